/*
 * Thin layer over the SQLite database built by ScoresDbHelper, with one method per insert, query,
 * update or delete on the Scores, Games, Players and PlayerSelected tables. open must be called
 * before any other method, since it creates the writable database they use, and close releases it
 * through the helper; callers open and close around each unit of work. Inserts return the new row
 * id or -1, updates and deletes the number of rows changed, and returned cursors must be closed by
 * the caller.
 */
package gr.valsalio.scores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ScoresDbAdapter {

	private final Context context;

	private ScoresDbHelper dbHelper;
	private SQLiteDatabase database;

	public ScoresDbAdapter(Context context) {
		this.context = context;
	}

	public final long insertPlayer(String name, String displayName) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("name", name);
		initialValues.put("display_name", displayName);

		return database.insert("Players", null, initialValues);
	}

	public final long insertGame(String game, String player, String opponent,
			int winLose) {

		int won;
		int lost;
		// The result is stored as flags: a win gives won=1 lost=0, a loss won=0 lost=1, a zero
		// score neither, so SUM(won) and SUM(lost) in getGameTotals count wins and losses.
		if (winLose > 0) {
			won = 1;
			lost = 0;
		} else if (winLose < 0) {
			won = 0;
			lost = 1;
		} else {
			won = 0;
			lost = 0;
		}

		// The pattern uses "HH", a 24-hour clock.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		ContentValues initialValues = new ContentValues();
		initialValues.put("game", game);
		initialValues.put("player", player);
		initialValues.put("opponent", opponent);
		initialValues.put("won", won);
		initialValues.put("lost", lost);
		// Formatted in the device's default time zone.
		initialValues.put("date", dateformat.format(new Date()));

		return database.insert("Games", null, initialValues);
	}

	public final long insertScore(String game, String player, String opponent,
			int pointsWon, int pointsLost) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		ContentValues initialValues = new ContentValues();
		initialValues.put("game", game);
		initialValues.put("player", player);
		initialValues.put("opponent", opponent);
		initialValues.put("points_won", pointsWon);
		initialValues.put("points_lost", pointsLost);
		initialValues.put("date", dateformat.format(new Date()));

		return database.insert("Scores", null, initialValues);
	}

	public final ScoresDbAdapter open() {
		// A new helper is made on each open; getWritableDatabase creates or upgrades the file on
		// first use.
		dbHelper = new ScoresDbHelper(context);
		database = dbHelper.getWritableDatabase();

		return this;
	}

	public final String findPlayerName(String displayName) {

		// Distinct query; if several profiles share the display name, the first returned row wins.
		// Returns null when none matches.
		Cursor query = database.query(true, "Players",
				new String[] { "name" }, "display_name=?",
				new String[] { displayName }, null, null,
				null, null);

		String name;

		if (query.moveToFirst()) {
			name = query.getString(0);
		} else {
			name = null;
		}

		query.close();

		return name;
	}

	public final int deleteScoresForPlayer(String playerName) {

		return database.delete("Scores", "player=?",
				new String[] { playerName });
	}

	public final long insertPlayerSelected(String name, String displayName) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("name", name);
		initialValues.put("display_name", displayName);

		return database.insert("PlayerSelected", null, initialValues);
	}

	public final void close() {
		// Closing the helper closes the database it opened.
		this.dbHelper.close();
	}

	public final int deleteGamesForPlayer(String playerName) {

		return database.delete("Games", "player=?",
				new String[] { playerName });
	}

	public final Cursor queryPlayers() {

		// Returns every column, name then display_name.
		return database.query(true, "Players", null, null, null, null,
				null, null, null);
	}

	public final int[] getScoreTotals(String game, String player) {

		int[] totals;

		// Column 0, the count, is not read; columns 1 and 2 give the summed points. E.g. rows (5,
		// 2) and (3, 4) yield {8, 6}.
		Cursor query = database
				.rawQuery(
						"SELECT COUNT(game) Total, SUM(points_won) PointsWon, SUM(points_lost) PointsLost FROM Scores WHERE player=? AND game=?",
						new String[] { player, game });

		if (query.moveToFirst()) {
			totals = new int[] { query.getInt(1), query.getInt(2) };
		} else {
			totals = new int[] { 0, 0 };
		}
		query.close();

		return totals;
	}

	public final int countPlayers() {

		// Counts by fetching every row and taking the cursor's row count.
		Cursor query = database.query(true, "Players", null, null, null, null,
				null, null, null);

		int count = query.getCount();
		query.close();

		return count;
	}

	public final int deletePlayer(String name) {

		return database.delete("Players", "name=?",
				new String[] { name });
	}

	public final int[] getGameTotals(String game, String player) {

		int[] totals;

		Cursor query = database
				.rawQuery(
						"SELECT COUNT(game) Total, SUM(won) GamesWon, SUM(lost) GamesLost FROM Games WHERE player=? AND game=?",
						new String[] { player, game });

		if (query.moveToFirst()) {
			// Columns 1 and 2 are the summed won and lost flags; e.g. won flags 1, 0, 1 give 2
			// wins.
			totals = new int[] { query.getInt(1), query.getInt(2) };
		} else {
			totals = new int[] { 0, 0 };
		}

		query.close();

		return totals;
	}

	public final int updatePlayerDisplayName(String name, String newDisplayName) {

		ContentValues newValues = new ContentValues();
		newValues.put("display_name", newDisplayName);

		return database.update("Players", newValues, "name=?",
				new String[] { name });
	}

	public final Cursor queryPlayerSelected() {

		return database.query(true, "PlayerSelected", null, null, null,
				null, null, null, null);
	}

	public final int updatePlayerSelected(String name, String newDisplayName) {

		ContentValues newValues = new ContentValues();
		newValues.put("display_name", newDisplayName);
		newValues.put("name", name);

		// No where clause: every PlayerSelected row is overwritten with the new name and display
		// name, and the result is how many rows that was.
		return database.update("PlayerSelected", newValues, null, null);
	}

}
