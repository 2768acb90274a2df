/*
 * Button handler that starts the activity registered for the gr.valsalio.games.snap.WEB_VIEW
 * intent action from the Snap screen.
 */
package gr.valsalio.games.snap;

import android.content.Intent;
import android.view.View;

final class WebViewClickListener
	implements View.OnClickListener {

	final Snap snap;
	
	WebViewClickListener(Snap snap) {
	    this.snap = snap;
	}
	
	@Override
	public final void onClick(View v) {
		Intent i = new Intent("gr.valsalio.games.snap.WEB_VIEW");
		snap.startActivity(i);
	}
}
