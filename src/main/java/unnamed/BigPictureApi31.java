/*
 * Static wrappers for BigPictureStyle setters added in API 31: the big picture from an Icon,
 * showing it when collapsed, and its content description.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class BigPictureApi31 {
	private BigPictureApi31() {
	}

	public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
		style.bigPicture(icon);
	}

	public static void showBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
		style.showBigPictureWhenCollapsed(show);
	}

	public static void setContentDescription(Notification.BigPictureStyle style, CharSequence description) {
		style.setContentDescription(description);
	}
}
