/*
 * A final AlertDialog subclass, which DialogBuilder.create fills in from DialogParams.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public final class AppAlertDialog extends AlertDialog {
	public AppAlertDialog(Context context) {
		super(context);
	}
}
