/*
 * Follow-up to the pile animation: drops the oldest pile card at index 0, then starts the next
 * turn.
 */
package gr.valsalio.games.snap;

final class RemoveAndDealRunnable implements Runnable {

    final CheckStateRunnable checkState;
    
    RemoveAndDealRunnable(CheckStateRunnable checkState) {
	this.checkState = checkState;
    }
    
	@Override
	public final void run() {
	    checkState.gameView.pileCards.remove(0);
	    checkState.gameView.nextTurn();
	}
}
