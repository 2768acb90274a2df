/*
 * Profile operations over ScoresDbAdapter: listing, creating, renaming and deleting Players rows,
 * and reading or replacing the PlayerSelected row. setDbAdapter must be called first. Each method
 * opens the database, does its work and closes it again, so no connection stays open between
 * calls.
 */
package gr.valsalio.scores;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProfileStore {

	private ScoresDbAdapter dbAdapter;

	/**
	 * Column 0 is name and column 1 display_name, the Players column order; rows come back in the
	 * order the query yields them.
	 */
	public final List<Profile> getAllProfiles() {

		List<Profile> profiles = new ArrayList<Profile>();

		dbAdapter.open();

		Cursor cursor = dbAdapter.queryPlayers();

		while (cursor.moveToNext()) {

			Profile profile = new Profile();
			profile.setName(cursor.getString(0));
			profile.setDisplayName(cursor.getString(1));

			profiles.add(profile);
		}

		cursor.close();
		dbAdapter.close();

		return profiles;
	}

	public final void setDbAdapter(ScoresDbAdapter dbAdapter) {
		this.dbAdapter = dbAdapter;
	}

	/**
	 * Inserts only when PlayerSelected has no row, as on a new database: a profile with internal
	 * name "Default" and the given display name goes into both Players and PlayerSelected.
	 */
	public final void ensureDefaultProfile(String playerName) {

		dbAdapter.open();

		Cursor playerSelected = dbAdapter.queryPlayerSelected();

		boolean playerFound = playerSelected.moveToFirst();
		playerSelected.close();

		if (!playerFound) {
			dbAdapter.insertPlayerSelected("Default", playerName);
			dbAdapter.insertPlayer("Default", playerName);
		}

		dbAdapter.close();
	}

	/**
	 * Overwrites every PlayerSelected row; returns false when the table has no row to change.
	 */
	public final boolean updateSelectedProfile(String name, String displayName) {

		dbAdapter.open();
		int updatedPlayersCount = dbAdapter.updatePlayerSelected(name,
				displayName);
		dbAdapter.close();

		return updatedPlayersCount > 0;
	}

	/**
	 * Returns null when PlayerSelected is empty.
	 */
	public final Profile getSelectedProfile() {

		Profile profile = null;

		dbAdapter.open();

		Cursor cursor = dbAdapter.queryPlayerSelected();

		if (cursor.moveToFirst()) {
			profile = new Profile();
			profile.setName(cursor.getString(0));
			profile.setDisplayName(cursor.getString(1));
		}
		cursor.close();
		dbAdapter.close();

		return profile;
	}

	/**
	 * Returns null if the display name is already used or the insert fails with -1. Otherwise the
	 * internal name is the current time formatted as yyyyMMddHHmmssSSS, a 17-digit string.
	 */
	public final Profile createProfile(String displayName) {

		Profile profile = null;
		long playerInserted = -1L;

		dbAdapter.open();
		// The database is opened twice, once for the lookup and once for the insert.
		String existingPlayerName = dbAdapter.findPlayerName(displayName);
		dbAdapter.close();
		if (existingPlayerName == null) {

			SimpleDateFormat dateformat = new SimpleDateFormat(
					"yyyyMMddHHmmssSSS");
			String nowName = dateformat.format(new Date(System
					.currentTimeMillis()));

			dbAdapter.open();
			playerInserted = dbAdapter.insertPlayer(nowName, displayName);
			dbAdapter.close();

			if (playerInserted >= 0) {
				profile = new Profile();
				profile.setName(nowName);
				profile.setDisplayName(displayName);
			}
		}

		return profile;
	}

	/**
	 * Changes only Players; a caller renaming the selected profile must also update
	 * PlayerSelected, as RenameConfirmListener does.
	 */
	public final boolean renameProfile(String name, String displayName) {

		dbAdapter.open();
		int updatedPlayersCount = dbAdapter.updatePlayerDisplayName(name,
				displayName);
		dbAdapter.close();

		return updatedPlayersCount > 0;
	}

	/**
	 * Returns false when fewer than two profiles exist, when no profile is selected, or when name
	 * is the selected profile. Otherwise it removes the player row and that player's Games and
	 * Scores rows; the result reflects only the Players delete.
	 */
	public final boolean deleteProfile(String name) {

		boolean success;
		int deletedPlayerCount;

		dbAdapter.open();

		int countPlayers = dbAdapter.countPlayers();

		if (countPlayers < 2) {
			success = false;
		} else {

			String selectedPlayer = null;

			Cursor query = dbAdapter.queryPlayerSelected();

			if (query.moveToFirst()) {
				// Column 0 of PlayerSelected is the internal name, compared against name.
				selectedPlayer = query.getString(0);
			}
			query.close();

			if (selectedPlayer == null || selectedPlayer.equals(name)) {
				success = false;
			} else {
				deletedPlayerCount = dbAdapter.deletePlayer(name);
				dbAdapter.deleteGamesForPlayer(name);
				dbAdapter.deleteScoresForPlayer(name);

				success = (deletedPlayerCount > 0);
			}
		}
		dbAdapter.close();

		return success;
	}
}
