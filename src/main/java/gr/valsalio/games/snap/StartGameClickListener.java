/*
 * Starts a game in the game view with the activity's chosen type and turn order, swaps the content
 * pane to show only the game layout, then refreshes the message.
 */
package gr.valsalio.games.snap;

import android.view.View;

final class StartGameClickListener implements View.OnClickListener {
  final SnapGameActivity activity;

  StartGameClickListener(SnapGameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.gameView.startGame(activity.gameType, activity.youPlayFirst);
    activity.contentPane.removeAllViews();
    activity.contentPane.addView(activity.gameLayout);
    activity.updateMessage();
  }
}
