/*
 * Keeps the current player's win/loss counts and point totals per game type in memory, read from
 * the Scores and Games tables. setDbAdapter must be called before loadStats, which fills four
 * slots from the database and remembers the player for later records. recordGame and recordScore
 * insert a row and then bump the matching slot, so the arrays follow the database without a
 * reload. Failures are logged and reported as a false result rather than thrown.
 */
package gr.valsalio.scores;

import android.database.SQLException;
import android.util.Log;

import gr.valsalio.games.snap.engine.GameTypeRegistry;

public class PlayerStats {

	private final String logTag = PlayerStats.class.getName();

	private String playerName;
	/**
	 * Every recorded game and score is written against this fixed opponent.
	 */
	private final String opponentName = "Computer";

	/**
	 * Slot i holds totals for GameTypeRegistry.typeNames[i], i from 0 to 3, the order loadStats
	 * reads them in.
	 */
	private int[] gamesWon = new int[4];
	private int[] gamesLost = new int[4];
	private int[] pointsWon = new int[4];
	private int[] pointsLost = new int[4];

	private ScoresDbAdapter dbAdapter;

	public PlayerStats() {
		for (int index = 0; index < 4; index++) {
			pointsWon[index] = 0;
			pointsLost[index] = 0;
			gamesWon[index] = 0;
			gamesLost[index] = 0;
		}
	}

	public final int getGamesWon(int type) {
		return gamesWon[type];
	}

	public final void setDbAdapter(ScoresDbAdapter dbAdapter) {
		this.dbAdapter = dbAdapter;
	}

	public final void loadStats(String player) {

		// Set before any query, so later records go to this player even if loading fails.
		this.playerName = player;

		try {

			dbAdapter.open();

			for (int index = 0; index < 4; index++) {

				String gameName = GameTypeRegistry.typeNames[index];

				// Both lookups return {won, lost}, copied into the won and lost slots for this
				// game type.
				int[] totals = dbAdapter.getScoreTotals(gameName, player);
				pointsWon[index] = totals[0];
				pointsLost[index] = totals[1];

				totals = dbAdapter.getGameTotals(gameName, player);
				gamesWon[index] = totals[0];
				gamesLost[index] = totals[1];
			}

			dbAdapter.close();

		} catch (SQLException ex) {
			Log.e(logTag, "Error initializing data: " + ex.getMessage());
		} catch (Exception ex) {
			Log.e(logTag, "Unexpected error initializing data: " +
					ex.getMessage());
		}
	}

	public final boolean recordGame(int type, int score) {

		boolean success = true;

		try {

			// The type code is mapped to a slot index before it names the game and picks the slot.
			int typeIndex = GameTypeRegistry.indexOfType(type);

			dbAdapter.open();
			dbAdapter.insertGame(GameTypeRegistry.typeNames[typeIndex], playerName,
					opponentName, score);
			dbAdapter.close();

			// A positive score counts as a win, a negative one as a loss and zero as neither,
			// matching insertGame's won/lost flags; e.g. score -3 adds one to gamesLost.
			if (score > 0) {
				gamesWon[typeIndex]++;
			} else if (score < 0) {
				gamesLost[typeIndex]++;
			}

		} catch (SQLException ex) {
			success = false;
			Log.e(logTag, "Error adding game: " + ex.getMessage());
		} catch (Exception ex) {
			success = false;
			Log.e(logTag, "Unexpected error adding game: " + ex.getMessage());
		}

		return success;
	}

	public final boolean recordScore(int type, int winningPoints,
			int losingPoints) {

		boolean success = true;

		try {

			int typeIndex = GameTypeRegistry.indexOfType(type);

			dbAdapter.open();

			dbAdapter.insertScore(GameTypeRegistry.typeNames[typeIndex], playerName,
					opponentName, winningPoints, losingPoints);

			dbAdapter.close();

			// Totals change only after the insert call returns; if anything before this throws,
			// the arrays stay as they were. E.g. 21 won and 15 lost add 21 and 15 to the slot.
			pointsWon[typeIndex] += winningPoints;
			pointsLost[typeIndex] += losingPoints;

		} catch (SQLException ex) {
			success = false;
			Log.e(logTag, "Error adding score: " + ex.getMessage());
		} catch (Exception ex) {
			success = false;
			Log.e(logTag, "Unexpected error adding score: " + ex.getMessage());			
		}

		return success;
	}

	public final int getGamesLost(int type) {
		return gamesLost[type];
	}

	public final int getPointsWon(int type) {
		return pointsWon[type];
	}

	public final int getPointsLost(int type) {
		return pointsLost[type];
	}
}
