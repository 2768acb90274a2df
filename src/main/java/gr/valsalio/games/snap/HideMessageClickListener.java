/*
 * Hides the message view in the game layout and tells the game view to hide its message too, so
 * both change on one click.
 */
package gr.valsalio.games.snap;

import android.view.View;

final class HideMessageClickListener implements View.OnClickListener {
  final SnapGameActivity activity;

  HideMessageClickListener(SnapGameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.gameLayout.findViewById(R.id.message_view).setVisibility(View.GONE);
    activity.gameView.hideMessage();
  }
}
