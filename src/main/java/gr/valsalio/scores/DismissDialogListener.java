/*
 * Closes the dialog it was built with, used as the new-profile form's close button, so nothing
 * typed there is saved.
 */
package gr.valsalio.scores;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	
	final ProfileActivity activity;
	final Dialog dialog;
	
	DismissDialogListener(ProfileActivity profileActivity,Dialog dlg) {
		this.activity = profileActivity;
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
