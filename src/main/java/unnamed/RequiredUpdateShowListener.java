/*
 * Must be set as the dialog's OnShowListener, because getButton returns the button only after the
 * dialog has shown. Each click then opens the response's store URL through the activity and leaves
 * the dialog open.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.example.mywebapplication.MainActivity;
import com.example.mywebapplication.network.AppVersionCheckResponse;

/**
 * Once the required-update dialog shows, its button opens the store and the dialog stays open.
 */
public final class RequiredUpdateShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
	public final AppAlertDialog dialog;
	public final MainActivity activity;
	public final AppVersionCheckResponse response;

	public RequiredUpdateShowListener(AppAlertDialog dialog, MainActivity activity, AppVersionCheckResponse response) {
		this.dialog = dialog;
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onShow(DialogInterface shownDialog) {
		// Replaces the button's own listener, which would dismiss the dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		activity.openStoreOrFallback(response.getStoreUrl());
	}
}
