/*
 * A base activity that drives a LifecycleRegistry from the platform callbacks, so lifecycle-aware
 * helpers work on a plain Activity. Going up, the state is set after super returns; going down, it
 * is set before super, so observers hear of a pause, stop or destroy before the platform acts on
 * it. Back presses go first to the BackDispatcher, and permission results go to the
 * ResultRegistry. Saved state goes to the StateRegistry after the platform has written its own
 * entries.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The activity base: a lifecycle that follows the platform callbacks, saved state providers,
 * context listeners, activity results and a back dispatcher.
 */
public class CompatActivity extends Activity implements LifecycleOwner {
	public final SavedStateController savedStateController = new SavedStateController();
	public final ResultRegistry resultRegistry = new ResultRegistry(this);
	public final AtomicInteger nextRequestCode = new AtomicInteger();
	public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
	private final ArrayList<AppCompatContextListener> contextListeners = new ArrayList<>();
	private final BackDispatcher backDispatcher = new BackDispatcher();

	public final void addContextAvailableListener(AppCompatContextListener listener) {
		contextListeners.add(listener);
	}

	@Override
	public Lifecycle getLifecycle() {
		return lifecycleRegistry;
	}

	public final BackDispatcher getBackDispatcher() {
		return backDispatcher;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Listeners run before super.onCreate, and a listener added after onCreate has started is
		// never called.
		for (AppCompatContextListener listener : contextListeners) {
			listener.onContextAvailable(this);
		}
		super.onCreate(savedInstanceState);
		lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
	}

	@Override
	protected void onStart() {
		super.onStart();
		lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
	}

	@Override
	protected void onPause() {
		lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
		super.onPause();
	}

	@Override
	protected void onStop() {
		lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Provider bundles go into outState after the platform's own entries, each under its
		// provider's key.
		savedStateController.registry.saveTo(outState);
	}

	@Override
	public void onBackPressed() {
		if (!backDispatcher.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// super runs first. dispatchResult then ignores any request code that the ResultRegistry
		// did not hand out.
		resultRegistry.dispatchResult(requestCode, grantResults);
	}
}
