package unnamed;

import androidx.lifecycle.a;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class KotlinSupport {
	private KotlinSupport() {
	}

	// Throws "lateinit property NAME has not been initialized".
	public static void throwUninitialized(String name) {
		Intrinsics.throwUninitializedPropertyAccessException(name);
	}

	public static boolean areEqual(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	/**
	 * One main-thread scope per activity, cancelled when the activity is destroyed.
	 */
	public static CoroutineScope lifecycleScope(CompatActivity activity) {
		a lifecycle = activity.lifecycleRegistry;
		if (lifecycle.scope == null) {
			CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
			lifecycle.addObserver(state -> {
				if (state == LifecycleState.DESTROYED) {
					CoroutineScopeKt.cancel(scope, null);
				}
			});
			lifecycle.scope = scope;
		}
		return lifecycle.scope;
	}
}
