/*
 * Button handler that starts the activity registered for the gr.valsalio.games.snap.PROFILES
 * intent action from the Snap screen.
 */
package gr.valsalio.games.snap;

import android.content.Intent;
import android.view.View;

final class ProfilesClickListener
	implements View.OnClickListener {

	final Snap snap;
	
	ProfilesClickListener(Snap snap) {
	    this.snap = snap;
	}
	
	@Override
	public final void onClick(View v) {
		Intent i = new Intent("gr.valsalio.games.snap.PROFILES");
		snap.startActivity(i);
	}
}
