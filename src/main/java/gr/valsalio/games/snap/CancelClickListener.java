/*
 * Dialog button handler for SnapGameActivity that cancels the dialog it belongs to when the button
 * is clicked.
 */
package gr.valsalio.games.snap;

import android.content.DialogInterface;

/* Click Listeners used by the SnapGameActivity class. */

final class CancelClickListener
	implements DialogInterface.OnClickListener {

	final SnapGameActivity activity;
	
	CancelClickListener(SnapGameActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
