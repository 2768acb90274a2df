/*
 * Positive button of the delete confirmation alert: deletes the profile chosen in the list,
 * refreshes the list only if a row went, and always closes the edit dialog.
 */
package gr.valsalio.scores;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final ProfileActivity activity;
	
	DeleteConfirmListener(ProfileActivity profileActivity) {
		
		this.activity = profileActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		
		// deleteProfile returns false for the selected profile or when fewer than two profiles
		// exist.
		boolean deleted = activity.profileStore.deleteProfile(activity.selectedProfile
				.getName());
		if (deleted) {
			activity.refreshProfiles();
		}
		
		activity.editDialog.dismiss();
	}
}
