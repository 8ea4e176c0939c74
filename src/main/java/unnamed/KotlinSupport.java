/*
 * Java entry points to Kotlin runtime helpers. areEqual is null-aware equality: two nulls are
 * equal, and otherwise first.equals(second) decides. lifecycleScope works here because
 * CompatActivity is a LifecycleOwner.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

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
		return LifecycleOwnerKt.getLifecycleScope(activity);
	}
}
