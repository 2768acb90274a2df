/*
 * Delete button of the edit dialog: opens the yes/no alert, dialog 2, rather than deleting right
 * away.
 */
package gr.valsalio.scores;

import android.view.View;

final class DeleteProfileButtonListener implements View.OnClickListener {
	
	final ProfileActivity activity;

	DeleteProfileButtonListener(ProfileActivity profileActivity)
	{
		this.activity = profileActivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.showDialog(2);
	}
}
