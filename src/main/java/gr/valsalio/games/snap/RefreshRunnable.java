/*
 * Asks the game view to make a move, and enables input only if makeMove returns true.
 */
package gr.valsalio.games.snap;

final class RefreshRunnable implements Runnable {

    final GameView gameView;
    
    RefreshRunnable(GameView view) {
	this.gameView = view;
    }
    
	@Override
	public final void run() {
	    gameView.inputEnabled = gameView.makeMove();
	}
}
