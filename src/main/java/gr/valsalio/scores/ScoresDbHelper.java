/*
 * Defines the schema of the "Scores" database at version 1: Scores and Games hold one row per
 * recorded score or game, keyed by an autoincrement id, and Players and PlayerSelected hold
 * profiles keyed by internal name. SQLiteOpenHelper calls onCreate when the file is first created
 * and onUpgrade when the stored version is older.
 */
package gr.valsalio.scores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class ScoresDbHelper extends SQLiteOpenHelper {

	ScoresDbHelper(Context context) {
		super(context, "Scores", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {

		String sbsql;
		sbsql = "create table Scores (_id integer primary key autoincrement, ";
		sbsql += "game text not null, player text not null, date text, ";
		sbsql += "opponent text not null, points_won integer not null, ";
		sbsql += "points_lost integer not null); ";

		database.execSQL(sbsql);

		sbsql = "create table Games (_id integer primary key autoincrement, ";
		sbsql += "game text not null, player text not null, date text, ";
		sbsql += "opponent text not null, won integer not null, ";
		sbsql += "lost integer not null);";

		database.execSQL(sbsql);

		sbsql = "create table Players (name text primary key, ";
		sbsql += "display_name text not null);";

		database.execSQL(sbsql);

		// Same columns as Players; holds the selected profile's name and display name.
		sbsql = "create table PlayerSelected (name text primary key, ";
		sbsql += "display_name text not null);";

		database.execSQL(sbsql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		Log.w("ScoresDbAdapter",
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");

		// Upgrading drops all four tables and recreates them empty, so every profile, game and
		// score stored is lost.
		db.execSQL("DROP TABLE IF EXISTS Scores");
		db.execSQL("DROP TABLE IF EXISTS Games");
		db.execSQL("DROP TABLE IF EXISTS Players");
		db.execSQL("DROP TABLE IF EXISTS PlayerSelected");
		onCreate(db);
	}
}
