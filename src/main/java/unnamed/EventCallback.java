/*
 * BackInvokedCallbackAdapter calls this for the started and progressed back events.
 */
package unnamed;

import android.window.BackEvent;

/**
 * A back callback that gets the gesture's BackEvent.
 */
public interface EventCallback {
	void invoke(BackEvent event);
}
