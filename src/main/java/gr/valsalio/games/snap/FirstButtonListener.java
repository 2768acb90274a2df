/*
 * Button handler that makes Snap select whatever option its firstOption field holds at click time.
 */
package gr.valsalio.games.snap;

import android.view.View;

final class FirstButtonListener implements View.OnClickListener {

    final Snap snap;
    
    FirstButtonListener(Snap snap) {
	this.snap = snap;
    }
    
	@Override
	public final void onClick(View v) {
		snap.selectOption(snap.firstOption);
	}
}
