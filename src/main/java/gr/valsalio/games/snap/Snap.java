package gr.valsalio.games.snap;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import gr.valsalio.scores.ProfileManager;
import gr.valsalio.scores.ScoreApplier;
import gr.valsalio.scores.ScoreStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The main menu: Play opens the game type chooser; Options, Profiles, Scores and Help open their
 * screens.
 */
public class Snap extends Activity {

    // The game type chooser.
    PopupWindow popup;

    // The Play button, over which the chooser opens.
    View firstOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main);

	ProfileManager profileManager = ProfileManager.getInstance();
	profileManager.init(this);

	// Scores that an earlier version kept in a file move once into the current profile.
	ScoreApplier scoreApplier = new ScoreApplier();
	scoreApplier.setStore(new ScoreStore(this));
	scoreApplier.setSink(profileManager.getPlayerStats());
	if (scoreApplier.hasScores()) {
	    scoreApplier.applyScores();
	    new AlertDialog.Builder(this).setMessage(R.string.scores_moved)
	    .setPositiveButton(R.string.ok, new EmptyDialogListener(this)).show();
	}

	View chooser = LayoutInflater.from(this).inflate(R.layout.popup, null);
	int[] typeButtons = { R.id.single_game_button, R.id.short_session_button,
		R.id.medium_session_button, R.id.long_session_button };
	Map typeByView = new HashMap();
	GameTypeClickListener typeListener = new GameTypeClickListener(this, typeByView);
	for (int type = 0; type < typeButtons.length; type++) {
	    View button = chooser.findViewById(typeButtons[type]);
	    typeByView.put(button, Integer.valueOf(type));
	    button.setOnClickListener(typeListener);
	}
	chooser.findViewById(R.id.cancel_button).setOnClickListener(new DismissClickListener(this));
	popup = new PopupWindow(chooser, ViewGroup.LayoutParams.WRAP_CONTENT,
		ViewGroup.LayoutParams.WRAP_CONTENT);
	popup.setOutsideTouchable(true);
	popup.setTouchInterceptor(new DismissTouchListener(this));

	firstOption = findViewById(R.id.play_button);
	firstOption.setOnClickListener(new FirstButtonListener(this));
	findViewById(R.id.options_button).setOnClickListener(new OptionsClickListener(this));
	findViewById(R.id.profiles_button).setOnClickListener(new ProfilesClickListener(this));
	findViewById(R.id.scores_button).setOnClickListener(new ScoresClickListener(this));
	findViewById(R.id.help_button).setOnClickListener(new WebViewClickListener(this));
    }

    // Opens the game type chooser over the given view.
    final void selectOption(View anchor) {
	popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    // A touch outside closed the chooser: the Play button takes the focus back.
    final void onPopupDismissed() {
	firstOption.requestFocus();
    }
}
