package gr.valsalio.games.snap;

/**
 * A card slot is the area of the table designed to fit a card.
 */
final class CardSlot {

    final GameView gameView;
	
    /**
     * The index is set here; x, y, width and height stay zero until assigned.
     */
    CardSlot(GameView view, int i) {
	this.gameView = view;
	this.index = i;
    }

    /** The index of this card slot. */
    int index;

    /** The X position of the card slot. */
    int x;

    /** The Y position of the card slot. */
    int y;

    /** The width of the area where a card should be placed in. */
    int width;

    /** The height of the area where a card should be placed in. */
    int height;
}
