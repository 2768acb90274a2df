package gr.valsalio.games.snap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import gr.valsalio.ads.AdBannerController;
import gr.valsalio.ads.AdNetwork;
import gr.valsalio.games.snap.engine.GameController;
import gr.valsalio.games.snap.engine.GameCounters;
import gr.valsalio.games.snap.engine.GameState;
import gr.valsalio.games.snap.engine.GameType;

/**
 * An activity implementation that controls the game.
 * 
 */
public class SnapGameActivity extends Activity {

    // The layout that hosts the game view and its message.
    View gameLayout;

    // The layout in which the first move is decided.
    View firstMoveLayout;

    // The view that hosts all game elements.
    GameView gameView;

    // The view in which a card is picked to decide the first move.
    FirstMoveView firstMoveView;

    // The OK button of the game message.
    private Button gameOkButton;

    // If true the player makes the first move.
    boolean youPlayFirst;

    // The layout that hosts the game.
    FrameLayout contentPane;

    // The type of game that is currently active.
    int gameType;

    // If true the game is played against another opponent online.
    private boolean isOnlineGame;

    // The results of the game session.
    GameCounters stats;

    // If false the player is not notified by a vibration.
    private boolean vibrationEnabled;

    // The dialog that appears when the game is over and displays a
    // message.
    Dialog messageDialog;

    // The ad controller.
    AdBannerController adHelper;

    // An array that represents all game types.
    int[] gameTypes = { GameType.SINGLE_GAME, GameType.SHORT_SESSION,
	    GameType.MEDIUM_SESSION, GameType.LONG_SESSION };

    // Creates a controller for the game view.
    public final GameState createController() {
	// Built around the view found in onCreate; before onCreate has run the field is still null.
	return new GameController(gameView);
    }

    // Stores the given results and shows the result dialog.
    public final void showResultDialog(GameCounters stats) {
	// onCreateDialog reads this field, so it must be set before dialog 1 is rebuilt.
	this.stats = stats;
	// The platform caches a dialog after its first creation; removing it forces onCreateDialog to
	// rebuild the buttons and scores from the new stats.
	removeDialog(1);
	showDialog(1);
    }

    // Sets who plays first and shows the OK button with the matching
    // message.
    public final void setFirstPlayer(boolean youPlay) {
	// The OK button stays hidden from onCreate until a first player is known.
	youPlayFirst = youPlay;
	firstMoveLayout.findViewById(R.id.message_button_ok)
	.setVisibility(View.VISIBLE);
	((TextView)firstMoveLayout.findViewById(R.id.first_move_message_text))
	.setText(youPlayFirst ? R.string.you_play_first
		: R.string.opponent_play_first);
    }

    /**
     * Vibrates for 600 ms, and only when the SnapVibration preference read in onStart is on.
     */
    public final void vibrate() {
	if (vibrationEnabled) {
	    Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
	    vibrator.vibrate(600);
	}
    }

    /**
     * If the player starts, the message is hidden and the player's turn begins; otherwise the
     * message is shown and no turn is started here.
     */
    final void updateMessage() {
	if (youPlayFirst) {
	    gameLayout.findViewById(R.id.message_view)
	    .setVisibility(View.GONE);
	    gameView.startPlayerTurn();
	}
	else {
	    gameLayout.findViewById(R.id.message_view).setVisibility(View.VISIBLE);
	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// Both layouts are inflated once and swapped in and out of contentPane; only offline games
	// show the first-move layout here.
	firstMoveLayout = LayoutInflater.from(this).inflate(R.layout.first_move,
	null);
	firstMoveView = (FirstMoveView)firstMoveLayout
	.findViewById(R.id.first_move_view);
	Button btn = (Button)firstMoveLayout
	.findViewById(R.id.message_button_ok);
	btn.setVisibility(View.GONE);
	btn.setOnClickListener(new StartGameClickListener(this));

	gameLayout = LayoutInflater.from(this).inflate(R.layout.game, null);
	gameView = (GameView)gameLayout.findViewById(R.id.game_view);
	gameOkButton = (Button)gameLayout.findViewById(R.id.game_button_ok);
	gameOkButton.setOnClickListener(new HideMessageClickListener(this));

	setContentView(R.layout.table);
	contentPane = (FrameLayout)this.findViewById(R.id.contentPane);
	Bundle extras = getIntent().getExtras();
	// For offline games GameType is an index into gameTypes, so it must be 0 to 3; for example, 2
	// gives MEDIUM_SESSION.
	isOnlineGame = extras.getBoolean("IsOnlineGame");
	if (!isOnlineGame) {
	    gameType = gameTypes[extras.getInt("GameType")];
	    contentPane.addView(firstMoveLayout);
	}
	else {
	    // Online games skip the first-move step: they are always a medium session with the
	    // opponent starting.
	    gameType = GameType.MEDIUM_SESSION;
	    youPlayFirst = false;
	    gameView.startGame(gameType, youPlayFirst);
	    contentPane.addView(gameLayout);
	    updateMessage();
	}

	// No banner layout is given; here the controller serves interstitials.
	adHelper = new AdBannerController(this, null);
	adHelper.addNetwork(AdNetwork.AdMob);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
	// Dialog 0 confirms leaving a game in progress; dialog 1 shows the result held in stats.
	switch (id) {
	case 0:
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder
	    .setMessage(R.string.finish_game_alert_text)
	    .setCancelable(false)
	    .setPositiveButton(R.string.yes,
		    new FinishClickListener(this))
		    .setNegativeButton(R.string.no,
			    new CancelClickListener(this));
	    return builder.create();
	case 1:
	    messageDialog = new Dialog(this);
	    messageDialog.setCancelable(false);
	    messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    messageDialog.setContentView(R.layout.game_message);
	    Button nextButton = (Button)messageDialog.findViewById(R.id.message_button_next);
	    Button newButton = (Button)messageDialog.findViewById(R.id.message_button_new);
	    Button exitButton = (Button)messageDialog.findViewById(R.id.message_button_exit);
	    // Next appears only in session game types while the session goes on; otherwise New is
	    // offered.
	    if (gameType != GameType.SINGLE_GAME && !stats.isSessionOver()) {
		nextButton.setVisibility(View.VISIBLE);
		newButton.setVisibility(View.GONE);
	    }
	    else {
		nextButton.setVisibility(View.GONE);
		newButton.setVisibility(View.VISIBLE);
	    }
	    nextButton.setOnClickListener(new NextClickListener(this));
	    newButton.setOnClickListener(new NewGameClickListener(this));
	    exitButton.setOnClickListener(new ExitClickListener(this));
	    TextView titleView = (TextView)messageDialog.findViewById(R.id.title);
	    TextView gameResult = (TextView)messageDialog.findViewById(R.id.game_result);
	    TextView sessionResult = (TextView)messageDialog.findViewById(R.id.session_result);
	    // The title appears only when the session is over: a higher player total gives you_win,
	    // a lower one gives you_lose, and equal totals give draw.
	    if (stats.isSessionOver()) {
		titleView.setVisibility(View.VISIBLE);
		if (stats.getPlayerTotal() > stats.getOpponentTotal()) {
		    titleView.setText(R.string.you_win);
		} else if (stats.getPlayerTotal() < stats.getOpponentTotal()) {
		    titleView.setText(R.string.you_lose);
		} else {
		    titleView.setText(R.string.draw);
		}
	    }
	    else {
		titleView.setVisibility(View.GONE);
	    }
	    // Session totals are shown only for session game types.
	    if (gameType != GameType.SINGLE_GAME) {
		sessionResult.setVisibility(View.VISIBLE);
		sessionResult.setText(String.format(
			getResources().getString(R.string.game_result),
			stats.getPlayerTotal(), stats.getOpponentTotal()));
	    }
	    else {
		sessionResult.setVisibility(View.GONE);
	    }
	    gameResult.setText(String.format(
		    getResources().getString(R.string.single_game_result),
		    stats.getPlayerScore(), stats.getOpponentScore()));
	    return messageDialog;
	default:
	    return null;
	}
    }

    /**
     * Invoked when the user presses the BACK key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back during a game opens the confirm dialog instead of leaving; key repeats are ignored, so
	// one hold opens one dialog.
	if (keyCode == KeyEvent.KEYCODE_BACK
		&& event.getRepeatCount() == 0 && gameView.isGameInProgress()) {
	    showDialog(0);
	    return false;
	}
	return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
	super.onPause();
    }

    @Override
    protected void onResume() {
	super.onResume();
	// An interstitial is requested on every resume so one can be ready when Next or New is
	// pressed.
	adHelper.loadInterstitial(getString(R.string.admob_intestitial_ad_unit_id));
    }

    @Override
    public void onStart() {
	super.onStart();
	SharedPreferences sharedPreferences = PreferenceManager
	.getDefaultSharedPreferences(getBaseContext());
	// Read on every start so a changed setting applies on return; it defaults to off.
	vibrationEnabled = sharedPreferences.getBoolean(
		"SnapVibration", false);
    }

    @Override
    public void onStop() {
	super.onStop();
    }
}
