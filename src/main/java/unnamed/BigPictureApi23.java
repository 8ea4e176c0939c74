/*
 * A static wrapper for the Icon overload of BigPictureStyle.bigLargeIcon, which the platform added
 * in API 23.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class BigPictureApi23 {
	private BigPictureApi23() {
	}

	public static void setBigLargeIcon(Notification.BigPictureStyle style, Icon icon) {
		style.bigLargeIcon(icon);
	}
}
