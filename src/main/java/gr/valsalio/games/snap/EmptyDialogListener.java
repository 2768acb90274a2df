/*
 * Dialog click handler whose onClick takes no action.
 */
package gr.valsalio.games.snap;

import android.content.DialogInterface;

final class EmptyDialogListener
	implements DialogInterface.OnClickListener {

	final Snap snap;
	
	EmptyDialogListener(Snap snap) {
	    this.snap = snap;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
