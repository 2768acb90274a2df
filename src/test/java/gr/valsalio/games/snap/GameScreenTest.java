/*
 * Drives SnapGameActivity under Robolectric from the intent through the first-move pick, whole
 * games, result dialogs, sessions and the back key, checking the score the view draws, the
 * vibrator and the stats saved in the current profile. start writes the vibration preference
 * before the activity is built, and every tap or click is followed by settle, so each check sees
 * the state after all posted work and animation frames have run.
 */
package gr.valsalio.games.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import gr.valsalio.games.snap.engine.GameCounters;
import gr.valsalio.games.snap.engine.GameState;
import gr.valsalio.scores.PlayerStats;
import gr.valsalio.scores.ProfileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private SnapGameActivity activity;
    private PlayerStats stats;
    /**
     * Written to the SnapVibration preference by start; false unless a test sets it first.
     */
    private boolean vibration;
    /**
     * Counts player turns, over all games of a test, that followed a computer snap.
     */
    private int computerSnaps;

    @Before
    public void initProfiles() {
	ProfileManager.getInstance().init(RuntimeEnvironment.getApplication());
	stats = ProfileManager.getInstance().getPlayerStats();
    }

    /**
     * The type is the GameType number; a true online flag overrides it.
     */
    private void start(int type, boolean online) {
	PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
		.putBoolean("SnapVibration", vibration).commit();
	Intent intent = new Intent("gr.valsalio.games.snap.SNAP_GAME")
		.putExtra("GameType", type).putExtra("IsOnlineGame", online);
	activity = Robolectric.buildActivity(SnapGameActivity.class, intent).setup().get();
	settle();
    }

    // Runs the main looper until no task is left, animation frames included.
    private static void settle() {
	// Each pass runs the tasks queued so far, and animation frames post new delayed tasks as they
	// run, so it repeats until nothing is scheduled.
	do {
	    shadowOf(Looper.getMainLooper()).runToEndOfTasks();
	} while (!shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    private static void tap(View view, int x, int y) {
	// Only ACTION_DOWN is sent, as both game views ignore every other action.
	view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static void click(View view) {
	view.performClick();
	settle();
    }

    private static String text(Dialog dialog, int id) {
	return ((TextView)dialog.findViewById(id)).getText().toString();
    }

    private void back() {
	activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	settle();
    }

    // The texts the game view draws: the computer's score, then the player's.
    private List<String> drawnTexts() {
	final List<String> texts = new ArrayList<String>();
	// Only drawText is overridden, so the bitmap's size does not matter and the list keeps
	// onDraw's order.
	Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
	    @Override
	    public void drawText(String text, float x, float y, Paint paint) {
		texts.add(text);
	    }
	};
	activity.gameView.draw(canvas);
	return texts;
    }

    // Picks a face-down card, waits for the computer's, presses OK, and OK on its message. The
    // last game's final snap may have vibrated, so the vibrator starts this game cleared.
    private void pickAndStart() {
	ShadowVibrator.reset();
	FirstMoveView view = activity.firstMoveView;
	// FirstMoveView centres its face-down row on three quarters of the height, so this y falls
	// inside it.
	tap(view, view.getWidth() / 2, view.getHeight() * 3 / 4);
	settle();
	click(activity.firstMoveLayout.findViewById(R.id.message_button_ok));
	if (!activity.youPlayFirst) {
	    click(activity.gameLayout.findViewById(R.id.game_button_ok));
	}
    }

    // Plays the player's moves of one game, preferring a card that takes the table, and returns
    // the result dialog. On each turn it checks the live score, and that the computer's move
    // vibrated just when it was a single-card snap with vibration on; a taking card must leave
    // only the computer's answer on the table.
    private Dialog playGame(int youBefore, int opponentBefore, String suffix) {
	GameView view = activity.gameView;
	Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
	// The hand in its dealt order: layoutHands puts hand card i into slot i, and the hand shrinks
	// as cards are played, so a card of this list that is still held marks a filled slot.
	List<Integer> dealt = new ArrayList<Integer>();
	int deals = 0;
	// Four deals of six cards give the player 24 moves per game.
	for (int move = 0; move < 24; move++) {
	    GameState engine = view.engine;
	    assertTrue(view.inputEnabled);
	    List<String> texts = drawnTexts();
	    // Each text is the session total so far plus this game's live score, e.g. 37 before and 5
	    // now drawn as 42 with the suffix.
	    assertEquals((opponentBefore + engine.getOpponentScore()) + suffix, texts.get(0));
	    assertEquals((youBefore + engine.getPlayerScore()) + suffix, texts.get(1));
	    assertEquals(vibration && engine.isOpponentSnapped() ? 600 : 0,
		    shadowOf(vibrator).getMilliseconds());
	    if (engine.isOpponentSnapped()) {
		computerSnaps++;
	    }
	    ShadowVibrator.reset();

	    List hand = engine.getPlayerHand();
	    if (hand.size() == 6) {
		dealt = new ArrayList<Integer>(hand);
		deals++;
	    }
	    List table = engine.getOpponentPile();
	    // The rank of the newest table card, or -1 on an empty table, so no rank can match it.
	    int top = table.isEmpty() ? -1 : (Integer)table.get(table.size() - 1) % 13;
	    int slot = -1;
	    boolean takes = false;
	    for (int i = 0; i < 6; i++) {
		Integer card = dealt.get(i);
		// A rank 10 card also counts as taking, but only when the table has a card.
		boolean match = card % 13 == top || card % 13 == 10 && top >= 0;
		// Keeps the first held slot, then switches once to the first matching card; e.g. with slot
		// 2 the first match, slot goes 0, then 2, and later matches are ignored.
		if (hand.contains(card) && (slot < 0 || match && !takes)) {
		    slot = i;
		    takes = match;
		}
	    }
	    CardSlot target = view.slots[slot];
	    tap(view, target.x + target.width / 2, target.y + target.height / 2);
	    settle();
	    // The last move is skipped, as the game is over after it.
	    if (takes && move < 23) {
		assertTrue(engine.isPlayerSnapped());
		assertEquals(1, view.pileCards.size());
	    }
	}
	// Confirms a full game of four deals was played before the result.
	assertEquals(4, deals);
	assertFalse(view.isGameInProgress());
	return ShadowDialog.getLatestDialog();
    }

    @Test
    public void singleGamePlaysToItsResult() {
	start(0, false);
	pickAndStart();
	Dialog result = playGame(0, 0, "");
	GameState engine = activity.gameView.engine;
	int you = engine.getPlayerScore();
	int opponent = engine.getOpponentScore();
	assertEquals("This game: you " + you + ", opponent " + opponent, text(result, R.id.game_result));
	// Equal scores give the draw title.
	int title = you > opponent ? R.string.you_win : you < opponent ? R.string.you_lose : R.string.draw;
	assertEquals(activity.getString(title), text(result, R.id.title));
	assertEquals(View.GONE, result.findViewById(R.id.session_result).getVisibility());
	assertEquals(View.GONE, result.findViewById(R.id.message_button_next).getVisibility());
	// The finished game is recorded for the current profile.
	assertEquals(you, stats.getPointsWon(0));
	assertEquals(opponent, stats.getPointsLost(0));
	// target returns 0 for a single game, so the totals always reach it and the session is done,
	// which is why one game already reaches the stats.
	assertEquals(you > opponent ? 1 : 0, stats.getGamesWon(0));
	assertEquals(you < opponent ? 1 : 0, stats.getGamesLost(0));

	// New leads back to a fresh first-move screen with no pick and OK hidden.
	click(result.findViewById(R.id.message_button_new));
	assertFalse(result.isShowing());
	assertEquals(activity.firstMoveLayout, activity.contentPane.getChildAt(0));
	assertEquals(-1, activity.firstMoveView.playerCard);
	assertTrue(activity.firstMoveView.sprites.isEmpty());
	assertEquals(View.GONE,
		activity.firstMoveLayout.findViewById(R.id.message_button_ok).getVisibility());

	pickAndStart();
	// The session is done, so Exit finishes without asking.
	click(playGame(0, 0, "").findViewById(R.id.message_button_exit));
	assertTrue(activity.isFinishing());
    }

    @Test
    public void shortSessionRunsToItsTarget() {
	start(1, false);
	pickAndStart();
	boolean youFirst = activity.youPlayFirst;
	GameCounters counters = new GameCounters();
	// Plays games until a side's total reaches 100, passing the running totals so the drawn score
	// can be checked.
	while (true) {
	    Dialog result = playGame(counters.getPlayerTotal(), counters.getOpponentTotal(), " (100)");
	    counters = activity.stats;
	    assertEquals("Session: you " + counters.getPlayerTotal() + ", opponent "
		    + counters.getOpponentTotal(), text(result, R.id.session_result));
	    boolean over = counters.getPlayerTotal() >= 100 || counters.getOpponentTotal() >= 100;
	    assertEquals(over, counters.isSessionOver());
	    if (over) {
		break;
	    }
	    assertEquals(View.GONE, result.findViewById(R.id.title).getVisibility());
	    // Nothing is recorded while the session is still open.
	    assertEquals(0, stats.getPointsWon(1) + stats.getPointsLost(1));
	    click(result.findViewById(R.id.message_button_next));
	    // The assignment yields the new value, so this checks that the starting side swaps between
	    // games.
	    assertEquals(!youFirst, youFirst = activity.youPlayFirst);
	    if (!youFirst) {
		click(activity.gameLayout.findViewById(R.id.game_button_ok));
	    }
	}
	Dialog result = ShadowDialog.getLatestDialog();
	assertEquals(View.VISIBLE, result.findViewById(R.id.title).getVisibility());
	assertEquals(View.VISIBLE, result.findViewById(R.id.message_button_new).getVisibility());
	assertEquals(View.GONE, result.findViewById(R.id.message_button_next).getVisibility());
	// The finished session records its totals as points won and lost under type 1.
	assertEquals(activity.stats.getPlayerTotal(), stats.getPointsWon(1));
	assertEquals(activity.stats.getOpponentTotal(), stats.getPointsLost(1));
    }

    @Test
    public void exitBeforeTheSessionEndsAsksFirst() {
	// Type 3 has a 500-point target, which the test expects one game not to reach, so Exit asks
	// first.
	start(3, false);
	pickAndStart();
	Dialog result = playGame(0, 0, " (500)");
	click(result.findViewById(R.id.message_button_exit));
	AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
	// The negative answer closes only the confirmation and leaves the result dialog up.
	click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
	assertFalse(confirm.isShowing());
	assertFalse(activity.isFinishing());
	assertTrue(result.isShowing());
	click(result.findViewById(R.id.message_button_exit));
	click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
	assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksDuringAGameAndLeavesFromTheFirstMove() {
	start(0, false);
	pickAndStart();
	// Back in the middle of a game asks before leaving.
	back();
	assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	assertFalse(activity.isFinishing());

	// A new activity, still on the first-move screen, so back leaves at once.
	start(0, false);
	back();
	assertTrue(activity.isFinishing());
    }

    private void playUntilTheComputerSnaps() {
	start(0, false);
	// New games start until one has a computer snap, so playGame's vibration check meets a real
	// case; 30 games without one fail the test.
	for (int game = 0; computerSnaps == 0; game++) {
	    assertTrue(game < 30);
	    pickAndStart();
	    click(playGame(0, 0, "").findViewById(R.id.message_button_new));
	}
    }

    @Test
    public void computerSnapVibratesWhenVibrationIsOn() {
	// The two tests differ only in this preference, so playGame expects 600 ms with it on and none
	// with it off.
	vibration = true;
	playUntilTheComputerSnaps();
    }

    @Test
    public void computerSnapIsSilentWhenVibrationIsOff() {
	playUntilTheComputerSnaps();
    }

    @Test
    public void onlineGameIsAMediumSessionThatTheComputerStarts() {
	// The online flag wins over type 0: the game screen comes up at once with the computer to
	// move.
	start(0, true);
	GameView view = activity.gameView;
	assertEquals(activity.gameLayout, activity.contentPane.getChildAt(0));
	assertEquals(View.VISIBLE, activity.gameLayout.findViewById(R.id.message_view).getVisibility());
	// The player's text shows a score of 0 with the 200-point suffix of a medium session.
	assertEquals("0 (200)", drawnTexts().get(1));
	// Only the four dealt table cards lie there until the message is dismissed.
	assertEquals(4, view.pileCards.size());
	assertFalse(view.inputEnabled);

	click(activity.gameLayout.findViewById(R.id.game_button_ok));
	assertEquals(View.GONE, activity.gameLayout.findViewById(R.id.message_view).getVisibility());
	// OK lets the computer make its first move, which changes the table, and then hands the turn
	// to the player.
	assertNotEquals(4, view.pileCards.size());
	assertTrue(view.inputEnabled);
    }

    @Test
    public void firstMovePicksOnceAndTellsWhoStarts() {
	start(0, false);
	FirstMoveView view = activity.firstMoveView;
	View ok = activity.firstMoveLayout.findViewById(R.id.message_button_ok);
	assertEquals(activity.firstMoveLayout, activity.contentPane.getChildAt(0));
	assertEquals(View.GONE, ok.getVisibility());

	tap(view, view.getWidth() / 2, view.getHeight() * 3 / 4);
	int picked = view.playerCard;
	// A second tap is ignored, since playerCard is already set.
	tap(view, 0, view.getHeight() * 3 / 4);
	assertEquals(picked, view.playerCard);
	assertEquals(1, view.sprites.size());
	settle();
	assertNotEquals(picked, view.opponentCard);
	assertEquals(2, view.sprites.size());
	assertEquals(View.VISIBLE, ok.getVisibility());
	boolean youFirst = activity.youPlayFirst;
	assertEquals(activity.getString(youFirst ? R.string.you_play_first : R.string.opponent_play_first),
		((TextView)activity.firstMoveLayout.findViewById(R.id.first_move_message_text)).getText().toString());

	click(activity.firstMoveLayout.findViewById(R.id.message_button_ok));
	assertEquals(activity.gameLayout, activity.contentPane.getChildAt(0));
	assertEquals(youFirst, activity.gameView.inputEnabled);
	assertEquals(youFirst ? View.GONE : View.VISIBLE,
		activity.gameLayout.findViewById(R.id.message_view).getVisibility());
    }

    @Test
    public void higherRankPlaysFirstAndTheComputerNeverDrawsThePlayersCard() {
	start(0, false);
	FirstMoveView view = activity.firstMoveView;
	// Player's card, computer's card, who plays first: rank 12 over 0, 0 under 12, a tie.
	int[][] draws = { { 25, 13 }, { 0, 25 }, { 13, 0 } };
	boolean[] youFirst = { true, false, true };
	for (int i = 0; i < draws.length; i++) {
	    // reset reshuffles and clears the pick; the two cards are then moved to indexes 0 and 1.
	    view.reset();
	    view.deck.remove(Integer.valueOf(draws[i][0]));
	    view.deck.add(0, Integer.valueOf(draws[i][0]));
	    view.deck.remove(Integer.valueOf(draws[i][1]));
	    view.deck.add(1, Integer.valueOf(draws[i][1]));
	    // At x 0 the index is (0 - rowX) / rowStep, e.g. -10 / 100 = 0, so the player takes index
	    // 0 and the computer is expected to take index 1.
	    tap(view, 0, view.getHeight() * 3 / 4);
	    settle();
	    assertEquals(draws[i][1], view.opponentCard);
	    assertEquals(youFirst[i], activity.youPlayFirst);
	}
    }
}
