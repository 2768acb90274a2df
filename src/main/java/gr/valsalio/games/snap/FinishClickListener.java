/*
 * Dialog button handler that closes SnapGameActivity by calling finish; the activity uses it as
 * the yes button of its leave-game dialog.
 */
package gr.valsalio.games.snap;

import android.content.DialogInterface;

final class FinishClickListener
	implements DialogInterface.OnClickListener {

	final SnapGameActivity activity;
	
	FinishClickListener(SnapGameActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
