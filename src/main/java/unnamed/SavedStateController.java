/*
 * CompatActivity saves this registry's providers into the outgoing instance state.
 */
package unnamed;

/**
 * Holds the activity's saved state registry.
 */
public final class SavedStateController {
	public final StateRegistry registry = new StateRegistry();
}
