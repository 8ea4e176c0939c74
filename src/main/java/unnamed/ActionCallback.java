/*
 * BackInvokedCallbackAdapter calls this for the back events that carry no BackEvent.
 */
package unnamed;

/**
 * A back callback without arguments.
 */
public interface ActionCallback {
	void invoke();
}
