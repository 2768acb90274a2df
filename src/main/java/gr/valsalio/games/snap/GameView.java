package gr.valsalio.games.snap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import gr.valsalio.games.graphics.Sprite;
import gr.valsalio.games.snap.engine.GameCallback;
import gr.valsalio.games.snap.engine.GameCounters;
import gr.valsalio.games.snap.engine.GameState;
import gr.valsalio.games.snap.engine.GameStatus;
import gr.valsalio.games.snap.engine.GameType;
import gr.valsalio.games.snap.engine.RoundScore;
import gr.valsalio.scores.PlayerStats;
import gr.valsalio.scores.ProfileManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The table: the computer's cards at the top, the table pile in the middle, the player's hand at
 * the bottom and the live score. It runs each game through the engine and animates its moves.
 */
public final class GameView extends View implements GameCallback, Runnable {

    private static final int HAND_SIZE = 6;
    static final int TABLE_SIZE = 12;
    private static final int STEPS = 6;
    private static final int FRAME_MS = 40;

    final SnapGameActivity activity;

    // The engine of the current game, made anew by resetRound.
    GameState engine;

    // The cards on the table, oldest first.
    final List<Sprite> pileCards = new ArrayList<Sprite>();

    // The hand slot indexes whose cards are on their way to the table.
    final List<Integer> movingCards = new ArrayList<Integer>();

    // While true, a tap on a hand card plays it.
    boolean inputEnabled;

    // Runs once when the current animation ends.
    Runnable onAnimationEnd;

    // The tap targets of the player's hand, and the cards in them.
    final CardSlot[] slots = new CardSlot[HAND_SIZE];
    private final Sprite[] handCards = new Sprite[HAND_SIZE];

    // The player's card in flight, until it joins the table.
    private final List<Sprite> flying = new ArrayList<Sprite>();

    // How many cards the computer holds.
    private int opponentCount;

    // The session score; its mode is the stage of the current game.
    private RoundScore score;

    private boolean playerTurn;

    // Moves made since both sides last played.
    private int moves;

    // Set by OK on the "opponent plays first" message.
    private boolean messageHidden;

    private final CardBitmaps cardBitmaps = CardBitmaps.getInstance();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sprite backSprite;
    private int cardWidth;
    private int cardHeight;
    private int gap;
    private int tableY;
    private int tableStep;

    public GameView(Context context, AttributeSet attrs) {
	super(context, attrs);
	activity = (SnapGameActivity)context;
	textPaint.setColor(Color.WHITE);
    }

    // Starts a session of the given type with its first game.
    final void startGame(int type, boolean youFirst) {
	score = new RoundScore();
	score.setLevel(type);
	beginGame(youFirst);
    }

    // Starts the next game of the session; when the player starts it, the player's turn begins.
    final void nextGame() {
	beginGame(activity.youPlayFirst);
	if (activity.youPlayFirst) {
	    startPlayerTurn();
	}
    }

    // Clears the old table; ResetPileRunnable then resets the round.
    private void beginGame(boolean youFirst) {
	playerTurn = youFirst;
	moves = 0;
	messageHidden = false;
	inputEnabled = false;
	opponentCount = 0;
	Arrays.fill(handCards, null);
	score.setMode(GameStatus.DEALING);
	prepareClearAnimation();
	onAnimationEnd = new ResetPileRunnable(this);
	startClearAnimation();
    }

    // Makes a new engine; the deal is posted, so it happens once the view has its size.
    final void resetRound() {
	engine = activity.createController();
	post(new DealRunnable(this));
    }

    final void startPlayerTurn() {
	post(new EnableRunnable(this));
    }

    // The computer makes the game's first move, once the cards are dealt.
    final void hideMessage() {
	messageHidden = true;
	if (score.getMode() == GameStatus.PLAYING) {
	    post(new RefreshRunnable(this));
	}
    }

    final boolean isGameInProgress() {
	return score != null && score.getMode() != GameStatus.GAME_OVER;
    }

    // Starts the next move: true on the player's turn; otherwise the computer plays.
    final boolean makeMove() {
	if (playerTurn) {
	    return true;
	}
	engine.computerPlay();
	return false;
    }

    // The player has played: the computer moves next.
    final void continueTurn() {
	playerTurn = false;
	endMove();
    }

    // The computer has played: the player moves next.
    final void nextTurn() {
	playerTurn = true;
	endMove();
    }

    // Once both sides have played, the engine moves on to new hands or to the end of the game.
    private void endMove() {
	score.setFirstBonus(engine.getPlayerScore());
	score.setSecondBonus(engine.getOpponentScore());
	invalidate();
	if (++moves == 2) {
	    moves = 0;
	    engine.nextRound();
	    if (engine.isGameOver()) {
		endGame();
		return;
	    }
	    if (engine.isRoundOver()) {
		layoutHands();
	    }
	}
	post(new RefreshRunnable(this));
    }

    // Adds the game to the session, records a finished session and shows the result.
    private void endGame() {
	engine.collectPiles();
	int you = engine.getPlayerScore();
	int opponent = engine.getOpponentScore();
	score.addFirstScore(you);
	score.addSecondScore(opponent);
	score.setFirstBonus(0);
	score.setSecondBonus(0);
	score.setMode(GameStatus.GAME_OVER);
	int target = target(score.getLevel());
	score.setDone(score.getFirstScore() >= target || score.getSecondScore() >= target);

	GameCounters counters = new GameCounters();
	counters.setPlayerScore(you);
	counters.setOpponentScore(opponent);
	counters.setPlayerTotal(score.getFirstScore());
	counters.setOpponentTotal(score.getSecondScore());
	counters.setSessionOver(score.isDone());
	if (score.isDone()) {
	    PlayerStats stats = ProfileManager.getInstance().getPlayerStats();
	    stats.recordGame(score.getLevel(),
		    counters.getPlayerTotal() - counters.getOpponentTotal());
	    stats.recordScore(score.getLevel(), counters.getPlayerTotal(),
		    counters.getOpponentTotal());
	}
	invalidate();
	activity.showResultDialog(counters);
    }

    // The total that ends a session; a single game ends after its one game.
    private static int target(int type) {
	switch (type) {
	case GameType.POINTS_100:
	    return 100;
	case GameType.POINTS_200:
	    return 200;
	case GameType.POINTS_500:
	    return 500;
	default:
	    return 0;
	}
    }

    @Override
    public final void onRoundDealt() {
	for (Object card : engine.getOpponentPile()) {
	    Sprite sprite = cardSprite(((Integer)card).intValue());
	    sprite.x = tableX(pileCards.size());
	    sprite.y = tableY;
	    pileCards.add(sprite);
	}
	layoutHands();
	score.setMode(GameStatus.PLAYING);
	if (!playerTurn && messageHidden) {
	    post(new RefreshRunnable(this));
	}
    }

    // The computer's card goes from its hand to the table.
    @Override
    public final void onCardPicked(int card) {
	opponentCount--;
	Sprite sprite = cardSprite(card);
	sprite.x = slots[opponentCount].x;
	sprite.y = gap;
	sprite.moveTo(tableX(pileCards.size()), tableY, STEPS);
	pileCards.add(sprite);
	onAnimationEnd = new CheckStateRunnable(this);
	startAnimation();
    }

    // The player's card is on the table: a capture clears it, a full table loses its oldest card.
    @Override
    public final void onTurnChanged() {
	if (engine.getOpponentPile().isEmpty()) {
	    prepareClearAnimation();
	    onAnimationEnd = new ClearPileRunnable(this);
	    startClearAnimation();
	}
	else if (pileCards.size() >= TABLE_SIZE) {
	    prepareAnimation();
	    onAnimationEnd = new RemoveFirstRunnable(this);
	    startAnimation();
	}
	else {
	    continueTurn();
	}
    }

    // Lays out the player's new hand in the slots, and six backs for the computer.
    private void layoutHands() {
	List hand = engine.getPlayerHand();
	for (int i = 0; i < HAND_SIZE; i++) {
	    Sprite sprite = cardSprite(((Integer)hand.get(i)).intValue());
	    sprite.x = slots[i].x;
	    sprite.y = slots[i].y;
	    handCards[i] = sprite;
	}
	opponentCount = HAND_SIZE;
	invalidate();
    }

    private Sprite cardSprite(int card) {
	Sprite sprite = new Sprite(cardBitmaps.getCard(card), cardWidth, cardHeight);
	sprite.tag = Integer.valueOf(card);
	return sprite;
    }

    private int tableX(int position) {
	return gap + position * tableStep;
    }

    // The table moves up one place, the oldest card sliding under the next.
    final void prepareAnimation() {
	for (int i = 0; i < pileCards.size(); i++) {
	    pileCards.get(i).moveTo(tableX(Math.max(i - 1, 0)), tableY, STEPS);
	}
    }

    // The table's cards fly towards whoever took them.
    final void prepareClearAnimation() {
	int y = engine != null && engine.isPlayerSnapped() ? getHeight() : -cardHeight;
	for (Sprite sprite : pileCards) {
	    sprite.moveTo(sprite.x, y, STEPS);
	}
    }

    final void startAnimation() {
	post(this);
    }

    final void startClearAnimation() {
	startAnimation();
    }

    // One animation frame; when nothing moves any more, onAnimationEnd runs once.
    @Override
    public final void run() {
	boolean moving = false;
	for (Sprite sprite : pileCards) {
	    moving |= sprite.step();
	}
	for (Sprite sprite : flying) {
	    moving |= sprite.step();
	}
	invalidate();
	if (moving) {
	    postDelayed(this, FRAME_MS);
	}
	else {
	    flying.clear();
	    Runnable end = onAnimationEnd;
	    onAnimationEnd = null;
	    if (end != null) {
		end.run();
	    }
	}
    }

    // A tap on a hand card, while input is enabled, sends it to the table.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
	if (event.getAction() != MotionEvent.ACTION_DOWN || !inputEnabled) {
	    return false;
	}
	int x = (int)event.getX();
	int y = (int)event.getY();
	for (int i = 0; i < HAND_SIZE; i++) {
	    Sprite sprite = handCards[i];
	    CardSlot slot = slots[i];
	    if (sprite != null && x >= slot.x && x < slot.x + slot.width && y >= slot.y
		    && y < slot.y + slot.height) {
		inputEnabled = false;
		handCards[i] = null;
		movingCards.add(Integer.valueOf(i));
		flying.add(sprite);
		sprite.moveTo(tableX(pileCards.size()), tableY, STEPS);
		onAnimationEnd = new MoveCardRunnable(this, i, sprite,
			((Integer)sprite.tag).intValue());
		startAnimation();
		return true;
	    }
	}
	return false;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
	for (Sprite sprite : pileCards) {
	    sprite.draw(canvas);
	}
	for (Sprite sprite : handCards) {
	    if (sprite != null) {
		sprite.draw(canvas);
	    }
	}
	for (int i = 0; i < opponentCount; i++) {
	    backSprite.x = slots[i].x;
	    backSprite.y = gap;
	    backSprite.draw(canvas);
	}
	for (Sprite sprite : flying) {
	    sprite.draw(canvas);
	}
	if (score != null) {
	    canvas.drawText(score.describeSecond(), gap,
		    2 * gap + cardHeight + textPaint.getTextSize(), textPaint);
	    canvas.drawText(score.describeFirst(), gap, getHeight() - cardHeight - 2 * gap,
		    textPaint);
	}
    }

    // Sizes the cards, and places the hand slots and the table.
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
	cardWidth = w / (HAND_SIZE + 1);
	cardHeight = cardWidth * 3 / 2;
	if (cardHeight * 4 > h) {
	    cardHeight = h / 4;
	    cardWidth = cardHeight * 2 / 3;
	}
	cardBitmaps.init(getResources(), cardWidth, cardHeight);
	backSprite = new Sprite(cardBitmaps.getBack(), cardWidth, cardHeight);
	gap = (w - HAND_SIZE * cardWidth) / (HAND_SIZE + 1);
	for (int i = 0; i < HAND_SIZE; i++) {
	    CardSlot slot = new CardSlot(this, i);
	    slot.x = gap + i * (cardWidth + gap);
	    slot.y = h - cardHeight - gap;
	    slot.width = cardWidth;
	    slot.height = cardHeight;
	    slots[i] = slot;
	}
	tableY = (h - cardHeight) / 2;
	tableStep = (w - 2 * gap - cardWidth) / (TABLE_SIZE - 1);
	textPaint.setTextSize(cardHeight / 4f);
    }
}
