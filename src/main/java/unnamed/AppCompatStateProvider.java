/*
 * StateRegistry.saveTo asks this provider on every instance-state save and stores the new empty
 * Bundle under the provider's key.
 */
package unnamed;

import android.os.Bundle;

/**
 * The "androidx:appcompat" state provider. The activity uses a platform theme and keeps no
 * compat delegate state, so its Bundle is empty.
 */
public final class AppCompatStateProvider {
	public final CompatActivity activity;

	public AppCompatStateProvider(CompatActivity activity) {
		this.activity = activity;
	}

	public Bundle saveState() {
		return new Bundle();
	}
}
