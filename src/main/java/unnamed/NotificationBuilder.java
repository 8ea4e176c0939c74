/*
 * The caller fills in the fields, then build copies them into a platform Notification.Builder for
 * the given channel. The plain notification field only carries the small icon and the auto-cancel
 * flag from the setters to build.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Collects a notification's parts; the small icon goes in {@code notification.icon}.
 */
public final class NotificationBuilder {
	private static final int MAX_TEXT_LENGTH = 5120;

	public final Context context;
	public final String channelId;
	public final Notification notification = new Notification();
	public CharSequence contentTitle;
	public CharSequence contentText;
	public PendingIntent contentIntent;

	public NotificationBuilder(Context context, String channelId) {
		this.context = context;
		this.channelId = channelId;
	}

	public static CharSequence limitLength(CharSequence text) {
		// Text longer than 5120 chars is cut to its first 5120; null and shorter text come back
		// unchanged.
		if (text != null && text.length() > MAX_TEXT_LENGTH) {
			return text.subSequence(0, MAX_TEXT_LENGTH);
		}
		return text;
	}

	public void setAutoCancel(boolean autoCancel) {
		if (autoCancel) {
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		} else {
			notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
		}
	}

	public Notification build() {
		return new Notification.Builder(context, channelId)
				.setSmallIcon(notification.icon)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setContentIntent(contentIntent)
				.setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
				.build();
	}
}
