/*
 * Passes the notification permission name to the activity's activityLauncher whatever button index
 * which holds, so this listener belongs only on the accept button.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.mywebapplication.MainActivity;

/**
 * The rationale dialog's accept button: requests the notification permission.
 */
public final class RationaleAcceptListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	public RationaleAcceptListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.activityLauncher.launch("android.permission.POST_NOTIFICATIONS");
	}
}
