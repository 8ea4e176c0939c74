/*
 * Holds one shared MainThreadExecutor, handed to task listeners as their executor.
 */
package unnamed;

public final class TaskThreads {
	public static final MainThreadExecutor mainThread = new MainThreadExecutor();

	private TaskThreads() {
	}
}
