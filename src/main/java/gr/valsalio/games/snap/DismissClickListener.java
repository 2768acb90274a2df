package gr.valsalio.games.snap;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  final Snap snap;

  DismissClickListener(Snap snap) {
    this.snap = snap;
  }

  @Override
  public final void onClick(View v) {
    // Any click on the bound view closes the game type chooser held by Snap.
    snap.popup.dismiss();
  }
}
