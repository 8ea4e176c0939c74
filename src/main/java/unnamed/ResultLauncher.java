/*
 * Binds a key and a contract to the registry, so callers pass only the input. The key must already
 * hold a request code from registerKey.
 */
package unnamed;

/**
 * Launches the request of one registered result key.
 */
public final class ResultLauncher {
	public final ResultRegistry registry;
	public final String key;
	public final ResultContract contract;

	public ResultLauncher(ResultRegistry registry, String key, ResultContract contract) {
		this.registry = registry;
		this.key = key;
		this.contract = contract;
	}

	public void launch(Object input) {
		registry.launch(key, contract, input);
	}
}
