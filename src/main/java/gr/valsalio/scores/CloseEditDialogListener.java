/*
 * Closes the edit-profile dialog passed in at construction; onItemClick rebuilds that dialog on
 * the next tap, so nothing in it is kept.
 */
package gr.valsalio.scores;

import android.app.Dialog;
import android.view.View;

final class CloseEditDialogListener implements View.OnClickListener {
	
	final ProfileActivity activity;
	final Dialog dialog;
	
	CloseEditDialogListener(ProfileActivity profileActivity,Dialog dlg)
	{
		this.activity = profileActivity;
		this.dialog = dlg;
	}
	
	@Override
	public final void onClick(View view) {
			dialog.dismiss();
	}
}
