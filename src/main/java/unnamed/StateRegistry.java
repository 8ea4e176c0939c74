/*
 * The LinkedHashMap keeps providers in registration order for saveTo. Registering a key again
 * replaces the earlier provider but keeps its place, and saveTo asks every provider again at each
 * save.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Providers of saved state by key; each provider's Bundle is saved under its key.
 */
public final class StateRegistry {
	private final LinkedHashMap<String, AppCompatStateProvider> providers = new LinkedHashMap<>();

	public void registerProvider(String key, AppCompatStateProvider provider) {
		providers.put(key, provider);
	}

	public void saveTo(Bundle outState) {
		for (Map.Entry<String, AppCompatStateProvider> entry : providers.entrySet()) {
			outState.putBundle(entry.getKey(), entry.getValue().saveState());
		}
	}
}
