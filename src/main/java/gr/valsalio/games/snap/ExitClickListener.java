package gr.valsalio.games.snap;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

    final SnapGameActivity activity;
    
    ExitClickListener(SnapGameActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	// When the session is over, Exit leaves at once; otherwise leaving must be confirmed through
	// dialog 0.
	if (activity.stats.isSessionOver()) {
	    activity.messageDialog.dismiss();
	    activity.finish();
	}
	else {
	    activity.showDialog(0);
	}
    }
}
