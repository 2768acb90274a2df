/*
 * Closes the Snap popup when a touch lands outside it and informs Snap; only that event is
 * consumed, and all others pass on.
 */
package gr.valsalio.games.snap;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener
	implements View.OnTouchListener {

	final Snap snap;
	
	DismissTouchListener(Snap snap) {
	    this.snap = snap;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// A touch outside the popup closes it.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			snap.popup.dismiss();
			snap.onPopupDismissed();
			return true;
		}
		return false;
	}
}
