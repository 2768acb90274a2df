/*
 * Starts an offline game of the type mapped to the clicked view by firing the SNAP_GAME intent
 * action with GameType and IsOnlineGame extras, then closes the game type chooser held by Snap.
 */
package gr.valsalio.games.snap;

import android.content.Intent;
import android.view.View;

import java.util.Map;

final class GameTypeClickListener implements View.OnClickListener {
  final Snap snap;
  final Map typeByView;

  GameTypeClickListener(Snap snap, Map typeByView) {
    this.snap = snap;
    this.typeByView = typeByView;
  }

  @Override
  public final void onClick(View v) {
    // The clicked view must be a key of typeByView; a missing key gives null, and unboxing it
    // throws NullPointerException.
    int gameType = ((Integer) typeByView.get(v)).intValue();
    Intent gameIntent = new Intent("gr.valsalio.games.snap.SNAP_GAME");
    gameIntent.putExtra("GameType", gameType);
    gameIntent.putExtra("IsOnlineGame", false);
    snap.startActivity(gameIntent);
    snap.popup.dismiss();
  }
}
