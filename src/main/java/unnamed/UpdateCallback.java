/*
 * Single-method callback that runVersionCheck calls before any recommended-update dialog shows.
 */
package unnamed;

/**
 * Told when the version check is over without a required update.
 */
public interface UpdateCallback {
	void onUpdateCheckFinished();
}
