/*
 * Handles the confirm button of the new-profile dialog: it reads the typed name and the
 * make-current box, asks ProfileStore to create the profile, and then either shows the dialog's
 * error line or closes the dialog. When the box is checked and the selection update succeeds, the
 * activity's cached name, header and loaded stats switch to the new profile before the list is
 * refreshed.
 */
package gr.valsalio.scores;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import gr.valsalio.games.snap.R;

final class AddProfileConfirmListener implements View.OnClickListener {

	final ProfileActivity activity;
	final Dialog dialog;
	final EditText profileName;
	final CheckBox makeCurrentCheck;

	AddProfileConfirmListener(ProfileActivity profileActivity,
			EditText profileName, CheckBox makeCurrentCheck, final Dialog dlg) {

		this.activity = profileActivity;

		this.profileName = profileName;
		this.makeCurrentCheck = makeCurrentCheck;
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View view) {

		String displayName = profileName.getText().toString();
		boolean makeCurrent = makeCurrentCheck.isChecked();

		// An empty name does nothing and leaves the dialog open.
		if (displayName.length() == 0) {
			return;
		}

		Profile profile = activity.profileStore.createProfile(displayName);

		// createProfile returns null when the display name is already in use or the insert fails;
		// the dialog stays open so the user can change the name.
		if (profile == null) {
			dialog.findViewById(R.id.add_profile_error).setVisibility(
					View.VISIBLE);
		} else {

			if (makeCurrent) {
				String playerName = profile.getName();
				String profileDisplayName = profile.getDisplayName();

				boolean success = activity.profileStore.updateSelectedProfile(
						playerName, profileDisplayName);

				// If no PlayerSelected row changed, the dialog still closes but the header, stats
				// and list are left as they were.
				if (success) {
					ProfileManager profileManager = ProfileManager
							.getInstance();

					// stats are stored under the player's internal name
					PlayerStats playerStats = profileManager.getPlayerStats();
					playerStats.loadStats(playerName);

					activity.currentProfileName = profileDisplayName;
					activity.currentProfileView
							.setText(activity.currentProfileName);

					activity.refreshProfiles();
				}
			} else {
				activity.refreshProfiles();
			}

			dialog.dismiss();
		}
	}
}
