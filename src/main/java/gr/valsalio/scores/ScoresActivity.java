/*
 * Fills a list screen with the current profile's record by game type. onCreate reads PlayerStats
 * from the ProfileManager, builds one GameSummary per type with its name and its games and points
 * won and lost, and hands the list to a ScoresAdapter.
 */
package gr.valsalio.scores;

import android.app.ListActivity;
import android.os.Bundle;

import gr.valsalio.games.snap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current profile's games and points, one row per game type.
 */
public class ScoresActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		int[] typeNames = { R.string.single_game, R.string.short_session,
				R.string.medium_session, R.string.long_session };
		PlayerStats playerStats = ProfileManager.getInstance().getPlayerStats();

		List<GameSummary> scores = new ArrayList<GameSummary>();
		// The type index doubles as the PlayerStats key, so typeNames must stay in the order of
		// GameType: SINGLE_GAME 0, POINTS_100 1, POINTS_200 2, POINTS_500 3.
		for (int type = 0; type < typeNames.length; type++) {
			GameSummary summary = new GameSummary();
			summary.setName(getString(typeNames[type]));
			summary.setGamesWon(playerStats.getGamesWon(type));
			summary.setGamesLost(playerStats.getGamesLost(type));
			summary.setPointsWon(playerStats.getPointsWon(type));
			summary.setPointsLost(playerStats.getPointsLost(type));
			scores.add(summary);
		}

		setListAdapter(new ScoresAdapter(this, scores));
	}
}
