/*
 * Asks about this process's own pid and uid. Without the permission, the result is
 * PERMISSION_DENIED (-1).
 */
package unnamed;

import android.content.Context;
import android.os.Process;

public final class PermissionChecks {
	private PermissionChecks() {
	}

	// 0 (PERMISSION_GRANTED) when this process holds the permission.
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
