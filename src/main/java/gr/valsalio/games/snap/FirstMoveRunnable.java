/*
 * Runs the two steps of the first-move draw: on step 0 the opponent takes a card and its sprite is
 * animated in; on later steps the view redraws and tells the activity who plays first.
 */
package gr.valsalio.games.snap;

import gr.valsalio.games.graphics.Sprite;

final class FirstMoveRunnable implements Runnable {
    final FirstMoveView view;

    FirstMoveRunnable(FirstMoveView view) {
	this.view = view;
    }

    @Override
    public final void run() {
	if (view.step == 0) {
	    view.opponentCard = view.deck.get(0);

	    if (view.opponentCard == view.playerCard) {
		// The top card equals the player's pick, so the next card is taken to keep the two cards
		// different.
		view.opponentCard = view.deck.get(1);
	    }

	    Sprite cardSprite = new Sprite(view.cardBitmaps.getCard(view.opponentCard),
		    view.cardWidth, view.cardHeight);
	    cardSprite.x = view.startX + view.cardSpacing * 2;
	    cardSprite.y = view.startY;
	    cardSprite.tag = Integer.valueOf(view.opponentCard);
	    view.sprites.add(cardSprite);

	    view.startAnimation();
	    view.step++;
	}
	else {    
	    view.invalidate();
	    view.activity.setFirstPlayer(view.isPlayerFirst());
	}
    }
}
