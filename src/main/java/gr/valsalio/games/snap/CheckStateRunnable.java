/*
 * Decides the next step of play: vibrates when the engine reports the opponent snapped, then
 * clears the table if the opponent's pile is empty, drops the oldest pile card once the pile
 * reaches TABLE_SIZE, or otherwise passes the turn.
 */
package gr.valsalio.games.snap;

final class CheckStateRunnable implements Runnable {

    final GameView gameView;
    
    CheckStateRunnable(GameView view) {
	this.gameView = view;
    }

    @Override
    public final void run() {
	if (gameView.engine.isOpponentSnapped()) {
	    gameView.activity.vibrate();
	}
	if (gameView.engine.getOpponentPile().size() == 0) {
	    gameView.prepareClearAnimation();
	    // The follow-up is set before the animation starts, so it is in place when the animation
	    // ends.
	    gameView.onAnimationEnd = new ClearAndDealRunnable(this);
	    gameView.startClearAnimation();
	} else {
	    // At most 12 cards stay on the pile.
	    if (gameView.pileCards.size() >= GameView.TABLE_SIZE) {
		gameView.prepareAnimation();
		gameView.onAnimationEnd = new RemoveAndDealRunnable(this);
		gameView.startAnimation();
	    } else {
		gameView.nextTurn();
	    }
	}
    }
}
