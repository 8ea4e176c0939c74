/*
 * Builds an AppAlertDialog from the DialogParams a caller fills in first. create reads the params
 * once, so later changes do not reach a dialog that already exists.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogBuilder {
	public final Context context;
	public final DialogParams params = new DialogParams();

	public DialogBuilder(Context context) {
		this.context = context;
	}

	// A button without text is not shown.
	public AppAlertDialog create() {
		AppAlertDialog dialog = new AppAlertDialog(context);
		dialog.setTitle(params.title);
		dialog.setMessage(params.message);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
		// With a null listener, this button only dismisses the dialog.
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, (DialogInterface.OnClickListener) null);
		dialog.setCancelable(params.cancelable);
		return dialog;
	}
}
