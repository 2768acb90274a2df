/*
 * Saves the display name typed in rename mode for the profile chosen in the list, showing the
 * dialog's error line if no Players row changed.
 */
package gr.valsalio.scores;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import gr.valsalio.games.snap.R;

final class RenameConfirmListener implements View.OnClickListener {
	
	final ProfileActivity activity;
	final EditText renamedProfileName;
	final Dialog dialog;
	
	RenameConfirmListener(ProfileActivity profileActivity, EditText nameEdit, Dialog dlg)
	{
		this.activity = profileActivity;
		this.renamedProfileName = nameEdit;
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View view) {
		String newDisplayName = renamedProfileName.getText().toString();

		// An empty name is ignored and rename mode stays open.
		if (newDisplayName.length() == 0) {
			return;
		}

		boolean success;

		success = activity.profileStore.renameProfile(
				activity.selectedProfile.getName(), newDisplayName);
		if (!success) {
			dialog.findViewById(R.id.rename_profile_error).setVisibility(
					View.VISIBLE);
		} else {
			// Dismissed first; the steps below use activity fields only, not the dialog.
			dialog.dismiss();

			// Compared with the old display name, since selectedProfile itself is not updated by
			// the rename.
			if (activity.currentProfileName.equals(activity.selectedProfile
					.getDisplayName())) {

				// Update top bar
				activity.currentProfileName = newDisplayName;
				activity.currentProfileView
						.setText(activity.currentProfileName);

				// Update selectedProfile table
				activity.profileStore.updateSelectedProfile(
						activity.profileStore.getSelectedProfile().getName(),
						activity.currentProfileName);
			}

			// Rebuilds the list so the row shows the new name.
			activity.refreshProfiles();
		}
	}
}
