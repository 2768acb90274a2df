/*
 * Drops the first table pile card, then continues the current turn instead of starting the next.
 */
package gr.valsalio.games.snap;

final class RemoveFirstRunnable implements Runnable {

    final GameView gameView;
    
    RemoveFirstRunnable(GameView view) {
	this.gameView = view;
    }

    @Override
    public final void run() {
	gameView.pileCards.remove(0);
	gameView.continueTurn();
    }
}
