package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.a;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The activity base: a lifecycle that follows the platform callbacks, saved state providers,
 * context listeners, activity results and a back dispatcher.
 */
public class CompatActivity extends Activity {
	public final SavedStateController savedStateController = new SavedStateController();
	public final ResultRegistry resultRegistry = new ResultRegistry(this);
	public final AtomicInteger nextRequestCode = new AtomicInteger();
	public final a lifecycleRegistry = new a();
	private final ArrayList<AppCompatContextListener> contextListeners = new ArrayList<>();
	private final BackDispatcher backDispatcher = new BackDispatcher();

	public final void addContextAvailableListener(AppCompatContextListener listener) {
		contextListeners.add(listener);
	}

	public final BackDispatcher getBackDispatcher() {
		return backDispatcher;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		for (AppCompatContextListener listener : contextListeners) {
			listener.onContextAvailable(this);
		}
		super.onCreate(savedInstanceState);
		lifecycleRegistry.moveTo(LifecycleState.CREATED);
	}

	@Override
	protected void onStart() {
		super.onStart();
		lifecycleRegistry.moveTo(LifecycleState.STARTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleRegistry.moveTo(LifecycleState.RESUMED);
	}

	@Override
	protected void onPause() {
		lifecycleRegistry.moveTo(LifecycleState.STARTED);
		super.onPause();
	}

	@Override
	protected void onStop() {
		lifecycleRegistry.moveTo(LifecycleState.CREATED);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		lifecycleRegistry.moveTo(LifecycleState.DESTROYED);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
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
		resultRegistry.dispatchResult(requestCode, grantResults);
	}
}
