/*
 * Handles the result dialog's Next button: shows an interstitial when possible, closes the dialog,
 * flips who plays first, and starts the next game.
 */
package gr.valsalio.games.snap;

import android.view.View;

final class NextClickListener implements View.OnClickListener {

    final SnapGameActivity activity;
    
    NextClickListener(SnapGameActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	if (activity.adHelper != null) {
	    activity.getString(R.string.admob_intestitial_ad_unit_id);
	    activity.adHelper.showInterstitial();
	}

	activity.messageDialog.dismiss();

	// After the flip, updateMessage runs only when the opponent leads, so its message view is
	// shown; when the player leads, no call is made.
	if (activity.youPlayFirst) {
	    activity.youPlayFirst = false;
	    activity.gameView.nextGame();
	    activity.updateMessage();
	}
	else {
	    activity.youPlayFirst = true;
	    activity.gameView.nextGame();
	}
    }
}
