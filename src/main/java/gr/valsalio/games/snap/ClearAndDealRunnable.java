/*
 * Follow-up to the clear animation that empties the table pile, then starts the next turn on the
 * shared game view.
 */
package gr.valsalio.games.snap;

final class ClearAndDealRunnable implements Runnable {
    
    final CheckStateRunnable checkState;
    
    ClearAndDealRunnable(CheckStateRunnable checkState) {
	this.checkState = checkState;
    }
    
	@Override
	public final void run() {
	    checkState.gameView.pileCards.clear();
	    checkState.gameView.nextTurn();
	}
}
