/*
 * Finishes a card move: stops tracking the card as moving, adds its sprite to the table pile, then
 * has the engine play it.
 */
package gr.valsalio.games.snap;

import gr.valsalio.games.graphics.Sprite;

final class MoveCardRunnable implements Runnable {

    final GameView gameView;
    
    final int index;
    final Sprite sprite;
    final int target;
 
    MoveCardRunnable(GameView view, int index, Sprite sprite, int target) {
	this.gameView = view;
	this.index = index;
	this.sprite = sprite;
	this.target = target;
    }
    
	@Override
	public final void run() {
	    // Integer.valueOf makes this remove the element equal to index, not the element at that
	    // position.
	    gameView.movingCards.remove(Integer.valueOf(index));
	    gameView.pileCards.add(sprite);
	    gameView.engine.playCard(target);
	}
}
