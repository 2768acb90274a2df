/*
 * Drives the main menu activity under Robolectric and checks each screen it opens: the game-type
 * chooser popup, options, scores, help, and the one-time move of an old scores file into the
 * current profile. Each test builds the menu through startMenu and clicks through click, so
 * main-looper work a click posts has run before the assertions. follow then turns the next intent
 * the menu started into a running activity of the resolved class. Profiles and totals are read
 * back through ProfileManager's instance, and options and the help address go through the default
 * shared preferences.
 */
package gr.valsalio.games.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import gr.valsalio.scores.PlayerStats;
import gr.valsalio.scores.Profile;
import gr.valsalio.scores.ProfileManager;
import gr.valsalio.scores.ScoreStore;
import gr.valsalio.scores.ScoresActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Set by startMenu, and read by follow and every test, so startMenu has to run before either
     * is used.
     */
    private Snap snap;

    private void startMenu() {
	// setup takes the activity through create, start and resume, and idle then runs whatever was
	// posted to the main looper meanwhile, so anything the menu shows at startup is in place
	// before the test looks.
	snap = Robolectric.buildActivity(Snap.class).setup().get();
	shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
	// performClick runs the listener straight away; the idle that follows runs what the listener
	// posted, such as showing a dialog or dismissing the popup.
	view.performClick();
	shadowOf(Looper.getMainLooper()).idle();
    }

    // Starts the screen that the menu asked for, as Android resolves its intent.
    private Activity follow() throws Exception {
	// getNextStartedActivity removes the intent it returns, so each start is followed at most once
	// and a later call only sees later starts.
	Intent intent = shadowOf(snap).getNextStartedActivity();
	// Resolving through the package manager maps the intent to a class name through the manifest,
	// the way Android would, rather than trusting a component set on the intent.
	String name = snap.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	// The activity is built with the same intent so the extras the menu put on it, such as the
	// game type, reach the new screen.
	return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
		.setup().get();
    }

    private static String text(View root, int id) {
	// Assumes the id names a TextView, or a subclass such as Button; any other view makes the cast
	// throw.
	return ((TextView)root.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheMenuAndMakesTheDefaultProfileCurrent() {
	startMenu();
	// The ids are in the order of the expected label list, so the joined labels compare as one
	// string.
	int[] buttons = { R.id.play_button, R.id.options_button, R.id.profiles_button,
		R.id.scores_button, R.id.help_button };
	List<String> labels = new ArrayList<String>();
	for (int id : buttons) {
	    labels.add(text(snap.getWindow().getDecorView(), id));
	}
	assertEquals("[Play, Options, Profiles, Scores, Help]", labels.toString());
	// The profile's name is its key ("Default") and its display name is what the screens show
	// ("Player").
	Profile current = ProfileManager.getInstance().getProfileStore().getSelectedProfile();
	assertEquals("Default", current.getName());
	assertEquals("Player", current.getDisplayName());
	assertEquals(1, ProfileManager.getInstance().getProfileStore().getAllProfiles().size());
	// With no old scores file present, startup shows no notice dialog.
	assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void chooserStartsEachGameTypeAndCloses() throws Exception {
	startMenu();
	View play = snap.findViewById(R.id.play_button);
	// The popup's content view is fetched once and reused, since the same popup is shown again on
	// every press of Play.
	View chooser = snap.popup.getContentView();
	int[] buttons = { R.id.single_game_button, R.id.short_session_button,
		R.id.medium_session_button, R.id.long_session_button };
	// The loop index is both the chooser button's position and the GameType extra expected on the
	// started game, and gameTypes maps that index to the game's gameType.
	for (int type = 0; type < buttons.length; type++) {
	    click(play);
	    assertTrue(snap.popup.isShowing());
	    click(chooser.findViewById(buttons[type]));
	    assertFalse(snap.popup.isShowing());
	    SnapGameActivity game = (SnapGameActivity)follow();
	    assertEquals(type, game.getIntent().getIntExtra("GameType", -1));
	    // The default is true, so this only passes when the menu put the extra on the intent with
	    // the value false.
	    assertFalse(game.getIntent().getBooleanExtra("IsOnlineGame", true));
	    assertEquals(game.gameTypes[type], game.gameType);
	}
	click(play);
	click(chooser.findViewById(R.id.cancel_button));
	assertFalse(snap.popup.isShowing());
	// Null because each pass of the loop consumed its own intent through follow, and Cancel starts
	// nothing.
	assertNull(shadowOf(snap).getNextStartedActivity());

	click(play);
	// An ACTION_OUTSIDE event at a point off the popup stands for a tap outside it, which has to
	// dismiss the popup.
	chooser.getRootView().dispatchTouchEvent(
		MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
	assertFalse(snap.popup.isShowing());
    }

    @Test
    public void optionsStoreVibrationOffByDefault() throws Exception {
	startMenu();
	click(snap.findViewById(R.id.options_button));
	OptionsActivity options = (OptionsActivity)follow();
	CheckBoxPreference vibration = (CheckBoxPreference)options.findPreference("SnapVibration");
	assertFalse(vibration.isChecked());
	ListView list = options.getListView();
	// The first row of the preference list is the vibration checkbox; clicking it toggles the
	// preference.
	list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
	assertTrue(vibration.isChecked());
	// The click is saved to the default shared preferences, which is where the game reads the
	// setting.
	assertTrue(PreferenceManager.getDefaultSharedPreferences(snap).getBoolean("SnapVibration", false));
    }

    @Test
    public void scoresShowEachGameTypeWithTheCurrentProfilesTotals() throws Exception {
	startMenu();
	PlayerStats stats = ProfileManager.getInstance().getPlayerStats();
	// For game type 2 these record two won games (30 and 1) and one lost (-5); only recordScore
	// adds points, giving 200 + 50 = 250 won and 170 + 10 = 180 lost, so the differences are 1 and
	// 70.
	stats.recordGame(2, 30);
	stats.recordScore(2, 200, 170);
	stats.recordGame(2, 1);
	stats.recordScore(2, 50, 10);
	stats.recordGame(2, -5);
	click(snap.findViewById(R.id.scores_button));
	ScoresActivity scores = (ScoresActivity)follow();
	ListAdapter rows = scores.getListAdapter();
	// One row for each of the four game types, at the position of the type's index, so row 2 is
	// the medium session and row 0 the single game.
	assertEquals(4, rows.getCount());
	View row = rows.getView(2, null, scores.getListView());
	assertEquals("Medium session", text(row, R.id.score_game_type));
	assertEquals("Games won: 2", text(row, R.id.games_won));
	assertEquals("Games lost: 1", text(row, R.id.games_lost));
	assertEquals("Games difference: 1", text(row, R.id.games_total));
	assertEquals("Points won: 250", text(row, R.id.points_won));
	assertEquals("Points lost: 180", text(row, R.id.points_lost));
	assertEquals("Points difference: 70", text(row, R.id.points_total));
	assertEquals("Single game", text(rows.getView(0, null, scores.getListView()), R.id.score_game_type));
    }

    @Test
    public void helpLoadsTheBundledPageOrTheServerUrl() throws Exception {
	startMenu();
	click(snap.findViewById(R.id.help_button));
	WebViewActivity help = (WebViewActivity)follow();
	// With no server address in the preferences, help loads the page bundled in the app's assets.
	assertEquals("file:///android_asset/help.html",
		shadowOf((WebView)help.findViewById(R.id.webview)).getLastLoadedUrl());
	// Opening the asset checks that help.html really is bundled; closing it releases the stream.
	help.getAssets().open("help.html").close();

	// commit writes synchronously, so the help screen opened by the next click already reads the
	// new address.
	PreferenceManager.getDefaultSharedPreferences(snap).edit()
		.putString("server_url_preference", "http://localhost/help.html").commit();
	click(snap.findViewById(R.id.help_button));
	help = (WebViewActivity)follow();
	assertEquals("http://localhost/help.html",
		shadowOf((WebView)help.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void oldScoresMoveOnceIntoTheCurrentProfile() throws Exception {
	Context context = RuntimeEnvironment.getApplication();
	// The old file has one line for each of the four game types, each with four tab-separated
	// counts; the assertions below show their order as points won, points lost, games won, games
	// lost.
	FileOutputStream file = context.openFileOutput("scores.txt", Context.MODE_PRIVATE);
	file.write("7\t2\t3\t1\n0\t0\t0\t0\n50\t0\t2\t0\n0\t0\t0\t0\n".getBytes());
	// Written before startMenu, because the menu looks for the file as it starts.
	file.close();

	startMenu();
	// The move is announced with an alert dialog, and its positive button dismisses it.
	AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
	assertTrue(notice.isShowing());
	click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
	assertFalse(notice.isShowing());

	PlayerStats stats = ProfileManager.getInstance().getPlayerStats();
	// The first line, 7 2 3 1, gives the single game 3 wins, 1 loss, 7 points won and 2 lost; the
	// third line gives type 2 its 2 wins and 50 points.
	assertEquals(3, stats.getGamesWon(0));
	assertEquals(1, stats.getGamesLost(0));
	assertEquals(7, stats.getPointsWon(0));
	assertEquals(2, stats.getPointsLost(0));
	assertEquals(2, stats.getGamesWon(2));
	assertEquals(50, stats.getPointsWon(2));
	// The 7 points are split over the 3 won games, the remainder on the last.
	Cursor rows = context.openOrCreateDatabase("Scores", 0, null).rawQuery(
		"SELECT points_won FROM Scores WHERE game=? AND points_won>0 ORDER BY _id",
		new String[] { "singleGame" });
	// Rows are ordered by _id, which is insertion order, so 7 over 3 games gives 2 and 2, and the
	// remainder of 1 makes the last 3.
	List<Integer> split = new ArrayList<Integer>();
	while (rows.moveToNext()) {
	    split.add(rows.getInt(0));
	}
	rows.close();
	assertEquals("[2, 2, 3]", split.toString());
	// After the move the old store reports no wins, which is what stops a later start from
	// importing the same totals again.
	assertEquals(0, new ScoreStore(context).getGamesWon(0));

	// reset forgets the dialog recorded by the first start, so the null check below sees only what
	// the second start shows.
	ShadowAlertDialog.reset();
	// A second start shows no notice and leaves the single-game wins at 3, so the totals were
	// moved exactly once.
	startMenu();
	assertNull(ShadowAlertDialog.getLatestAlertDialog());
	assertEquals(3, ProfileManager.getInstance().getPlayerStats().getGamesWon(0));
    }
}
