/*
 * Empties the table pile, then continues the current turn rather than starting a new one.
 */
package gr.valsalio.games.snap;

final class ClearPileRunnable implements Runnable {
    final GameView gameView;

    ClearPileRunnable(GameView view) {
	this.gameView = view;
    }

    @Override
    public final void run() {
	gameView.pileCards.clear();
	gameView.continueTurn();
    }
}
