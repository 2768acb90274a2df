/*
 * Task that asks the game view's engine to deal cards.
 */
package gr.valsalio.games.snap;

final class DealRunnable implements Runnable {

    final GameView gameView;
    
    DealRunnable(GameView view) {
	this.gameView = view;
    }
    
	@Override
	public final void run() {
	    gameView.engine.deal();
	}
}
