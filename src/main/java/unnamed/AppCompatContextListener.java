/*
 * CompatActivity.onCreate calls each registered listener before the platform onCreate and passes
 * the activity itself as the context.
 */
package unnamed;

import android.content.Context;

/**
 * The "androidx:appcompat" context listener, run at the start of onCreate. With a platform theme
 * there is no compat delegate or view factory to install, so it has nothing to do.
 */
public final class AppCompatContextListener {
	public final CompatActivity activity;

	public AppCompatContextListener(CompatActivity activity) {
		this.activity = activity;
	}

	public void onContextAvailable(Context context) {
	}
}
