/*
 * Makes the profile tapped in the list the selected one: it writes it to PlayerSelected, reloads
 * stats for its internal name, updates the header and list, then closes the edit dialog.
 */
package gr.valsalio.scores;

import android.app.Dialog;
import android.view.View;

final class AppointProfileListener implements View.OnClickListener {
	
	final ProfileActivity activity;
	final Dialog dialog;

	AppointProfileListener(ProfileActivity profileActivity,Dialog dlg)
	{
		this.activity = profileActivity;
		this.dialog = dlg;
	}
	
	@Override
	public final void onClick(View view) {
		
		String playerName = activity.selectedProfile.getName();
		String profileDisplayName = activity.selectedProfile.getDisplayName();

		boolean success;

		// A false result means no row changed; stats and header then stay on the previous profile,
		// but the list is still refreshed and the dialog closed.
		success = activity.profileStore.updateSelectedProfile(playerName,
				profileDisplayName);

		if (success) {
			ProfileManager profileManager = ProfileManager.getInstance();

			// stats are stored under the player's internal name
			PlayerStats playerStats = profileManager.getPlayerStats();
			playerStats.loadStats(playerName);

			activity.currentProfileName = profileDisplayName;
			activity.currentProfileView.setText(activity.currentProfileName);

			activity.refreshProfiles();
		}

		activity.refreshProfiles();

		dialog.dismiss();
	}
}
