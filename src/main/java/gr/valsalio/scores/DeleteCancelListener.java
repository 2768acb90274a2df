/*
 * Negative button of the delete confirmation alert: cancels the alert and leaves the profile and
 * the edit dialog untouched.
 */
package gr.valsalio.scores;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	
	final ProfileActivity activity;
	
	DeleteCancelListener(final ProfileActivity profileActivity) {
		this.activity = profileActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		
		dialog.cancel();
	}
}
