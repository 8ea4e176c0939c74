/*
 * Mutable fields read by DialogBuilder.create. Unset texts stay null, and cancelable defaults to
 * true, so back can close the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * What a dialog shows; the negative button only dismisses it.
 */
public final class DialogParams {
	public CharSequence title;
	public CharSequence message;
	public CharSequence positiveText;
	public DialogInterface.OnClickListener positiveListener;
	public CharSequence negativeText;
	public boolean cancelable = true;
}
