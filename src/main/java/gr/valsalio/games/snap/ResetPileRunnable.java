/*
 * Empties the table pile, then has the game view reset the round.
 */
package gr.valsalio.games.snap;

final class ResetPileRunnable implements Runnable {

    final GameView gameView;
    
    ResetPileRunnable(GameView view) {
	this.gameView = view;
    }

    @Override
    public final void run() {
	gameView.pileCards.clear();
	gameView.resetRound();
    }
}
