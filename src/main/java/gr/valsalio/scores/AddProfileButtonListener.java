/*
 * Handles the add-profile button by showing dialog 0, which ProfileActivity builds as the
 * new-profile form.
 */
package gr.valsalio.scores;

import android.view.View;

final class AddProfileButtonListener implements View.OnClickListener {
	
	final ProfileActivity activity;
	
	AddProfileButtonListener(ProfileActivity profileActivity) {
		
		this.activity = profileActivity;
	}
	
	@Override
	public final void onClick(View view) {
		
		// Removing first makes onCreateDialog build a fresh form instead of reusing the last one
		// with its old text.
		activity.removeDialog(0);
		activity.showDialog(0);
	}
}
