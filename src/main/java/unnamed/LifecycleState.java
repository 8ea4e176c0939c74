package unnamed;

/**
 * Lifecycle states in order; DESTROYED comes first, below every live state.
 */
public enum LifecycleState {
	DESTROYED,
	INITIALIZED,
	CREATED,
	STARTED,
	RESUMED
}
