/*
 * Task that sets the game view's inputEnabled flag to true.
 */
package gr.valsalio.games.snap;

final class EnableRunnable implements Runnable {

    final GameView gameView;
    
    EnableRunnable(GameView view) {
	this.gameView = view;
    }

    @Override
    public final void run() {
	gameView.inputEnabled = true;
    }
}
