/*
 * Maps string keys to request codes in both directions, so a permission request can go out with an
 * int code and its result can be traced back to its key. Results reach only a started observer;
 * any other result is dropped, not queued.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Gives each result key a request code, launches requests under it, and hands each result to the
 * observer of its key while that observer's owner is started.
 */
public final class ResultRegistry {
	public final LinkedHashMap keyToContainers = new LinkedHashMap();
	final HashMap<String, ResultLifecycleObserver> startedObservers = new HashMap<>();
	private final HashMap<String, Integer> keyToCode = new HashMap<>();
	private final HashMap<Integer, String> codeToKey = new HashMap<>();
	private final Activity activity;
	private int nextCode = 1;

	public ResultRegistry(Activity activity) {
		this.activity = activity;
	}

	public void registerKey(String key) {
		// Registering an existing key keeps its first code. New keys take 1, 2, 3 and so on, and a
		// code is never reused after unregister.
		if (!keyToCode.containsKey(key)) {
			keyToCode.put(key, nextCode);
			codeToKey.put(nextCode, key);
			nextCode++;
		}
	}

	void launch(String key, ResultContract contract, Object input) {
		contract.launch(activity, input, keyToCode.get(key));
	}

	public void dispatchResult(int requestCode, int[] grantResults) {
		String key = codeToKey.get(requestCode);
		ResultLifecycleObserver observer = key == null ? null : startedObservers.get(key);
		if (observer != null) {
			observer.callback.onActivityResult(observer.contract.parseResult(grantResults));
		}
	}

	void unregister(String key) {
		Integer code = keyToCode.remove(key);
		codeToKey.remove(code);
		startedObservers.remove(key);
		keyToContainers.remove(key);
	}
}
