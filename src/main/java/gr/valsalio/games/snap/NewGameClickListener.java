/*
 * Handles the result dialog's New button: shows an interstitial when an ad helper exists, closes
 * the dialog, and puts a reset first-move screen back in the content pane.
 */
package gr.valsalio.games.snap;

import android.view.View;
import android.widget.TextView;

/**
 * Closes the result dialog and shows the first move layout again.
 */
final class NewGameClickListener implements View.OnClickListener {

    final SnapGameActivity activity;
    
    NewGameClickListener(SnapGameActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	if (activity.adHelper != null) {
	    activity.getString(R.string.admob_intestitial_ad_unit_id);
	    activity.adHelper.showInterstitial();
	}

	activity.messageDialog.dismiss();

	activity.contentPane.removeAllViews();

	// Hiding OK and restoring the pick_a_card prompt returns the screen to its state before a
	// pick; setFirstPlayer shows them again later.
	activity.firstMoveView.reset();
	activity.firstMoveLayout.findViewById(R.id.message_button_ok)
		.setVisibility(View.GONE);
	((TextView)activity.firstMoveLayout.findViewById(R.id.first_move_message_text))
		.setText(R.string.pick_a_card);
	
	activity.contentPane.addView(activity.firstMoveLayout);
    }
}
