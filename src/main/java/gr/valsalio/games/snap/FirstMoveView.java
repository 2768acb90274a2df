package gr.valsalio.games.snap;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import gr.valsalio.games.graphics.Sprite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Decides who plays first: the player picks one of the face-down cards, the computer draws one,
 * and the higher rank plays first.
 */
public final class FirstMoveView extends View implements Runnable {

    private static final int FACE_DOWN = 4;
    private static final int STEPS = 6;
    private static final int FRAME_MS = 40;
    private static final int DRAW_DELAY_MS = 500;

    final SnapGameActivity activity;

    // 0 until the computer's card is drawn.
    int step;

    // The shuffled card ids 0 to 51; face-down card i is deck.get(i).
    final List<Integer> deck = new ArrayList<Integer>();

    // The picked cards, -1 until picked.
    int playerCard;
    int opponentCard;

    final CardBitmaps cardBitmaps = CardBitmaps.getInstance();
    int cardWidth;
    int cardHeight;

    // Where the player's card lies face up; the computer's lies two spacings to its right.
    int startX;
    int startY;
    int cardSpacing;

    // The face-up cards.
    final List<Sprite> sprites = new ArrayList<Sprite>();

    private Sprite backSprite;
    private int rowX;
    private int rowY;
    private int rowStep;

    public FirstMoveView(Context context, AttributeSet attrs) {
	super(context, attrs);
	activity = (SnapGameActivity)context;
	for (int card = 0; card < 52; card++) {
	    deck.add(Integer.valueOf(card));
	}
	reset();
    }

    // Reshuffles and clears the pick.
    final void reset() {
	Collections.shuffle(deck);
	step = 0;
	playerCard = -1;
	opponentCard = -1;
	sprites.clear();
	invalidate();
    }

    // The higher rank plays first; the player does on equal ranks.
    final boolean isPlayerFirst() {
	return playerCard % 13 >= opponentCard % 13;
    }

    // The computer's card slides in from the face-down row; then FirstMoveRunnable runs again.
    final void startAnimation() {
	Sprite sprite = sprites.get(sprites.size() - 1);
	sprite.moveTo(sprite.x, sprite.y, STEPS);
	sprite.x = rowX;
	sprite.y = rowY;
	post(this);
    }

    @Override
    public final void run() {
	invalidate();
	if (sprites.get(sprites.size() - 1).step()) {
	    postDelayed(this, FRAME_MS);
	}
	else {
	    post(new FirstMoveRunnable(this));
	}
    }

    // A tap on a face-down card picks it, once; the computer draws after a pause.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
	int x = (int)event.getX();
	int y = (int)event.getY();
	if (event.getAction() != MotionEvent.ACTION_DOWN || playerCard >= 0 || y < rowY
		|| y >= rowY + cardHeight) {
	    return false;
	}
	int index = Math.max(0, Math.min((x - rowX) / rowStep, FACE_DOWN - 1));
	playerCard = deck.get(index).intValue();
	Sprite sprite = new Sprite(cardBitmaps.getCard(playerCard), cardWidth, cardHeight);
	sprite.x = startX;
	sprite.y = startY;
	sprite.tag = Integer.valueOf(playerCard);
	sprites.add(sprite);
	invalidate();
	postDelayed(new FirstMoveRunnable(this), DRAW_DELAY_MS);
	return true;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
	for (int i = 0; i < FACE_DOWN; i++) {
	    backSprite.x = rowX + i * rowStep;
	    backSprite.y = rowY;
	    backSprite.draw(canvas);
	}
	for (Sprite sprite : sprites) {
	    sprite.draw(canvas);
	}
    }

    // The face-up cards take the upper half, the face-down row the lower.
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
	cardWidth = w / 5;
	cardHeight = cardWidth * 3 / 2;
	if (cardHeight * 5 / 2 > h) {
	    cardHeight = h * 2 / 5;
	    cardWidth = cardHeight * 2 / 3;
	}
	cardBitmaps.init(getResources(), cardWidth, cardHeight);
	backSprite = new Sprite(cardBitmaps.getBack(), cardWidth, cardHeight);
	cardSpacing = cardWidth * 3 / 2;
	startX = (w - 2 * cardSpacing - cardWidth) / 2;
	startY = h / 4 - cardHeight / 2;
	rowStep = w / FACE_DOWN;
	rowX = (rowStep - cardWidth) / 2;
	rowY = h * 3 / 4 - cardHeight / 2;
    }
}
