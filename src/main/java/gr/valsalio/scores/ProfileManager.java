/*
 * Process-wide holder that wires one ScoresDbAdapter into a ProfileStore and a PlayerStats. init
 * must be called with a Context before the getters return anything: it builds the objects, makes
 * sure a selected profile exists, and loads stats for that profile's internal name.
 */
package gr.valsalio.scores;

import android.content.Context;

import gr.valsalio.games.snap.R;

public final class ProfileManager {

	private static ProfileManager instance = null;

	private ProfileStore profileStore;
	private ScoresDbAdapter dbAdapter;
	private PlayerStats playerStats;

	private ProfileManager() {
	}

	/**
	 * Created on the first call and the same object returned afterwards.
	 */
	public static ProfileManager getInstance() {
		if (instance == null) {
			instance = new ProfileManager();
		}
		return instance;
	}

	public final PlayerStats getPlayerStats() {
		return playerStats;
	}

	public final void init(Context context) {

		dbAdapter = new ScoresDbAdapter(context);

		playerStats = new PlayerStats();

		profileStore = new ProfileStore();
		profileStore.setDbAdapter(dbAdapter);
		profileStore.ensureDefaultProfile(context.getResources().getString(
				R.string.default_player_name));
		Profile selectedProfile = profileStore.getSelectedProfile();

		playerStats.setDbAdapter(dbAdapter);
		// Stats are keyed by internal name, not display name.
		playerStats.loadStats(selectedProfile.getName());
	}

	public final ProfileStore getProfileStore() {
		return profileStore;
	}
}
