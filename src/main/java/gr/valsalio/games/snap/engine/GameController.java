/*
 * Runs one game between the player and the computer, each with its own CardPile holding a copy of
 * the shared pile. Each play goes to both sides, the acting side's snapWith or chooseCard and then
 * the other side's placeCard, so the copies stay alike. deal shuffles 52 cards, lays out 4 and
 * gives each side 6; nextRound counts turns, deals 12 more after every sixth call, and ends the
 * game after four rounds. deal must come before any other call.
 */
package gr.valsalio.games.snap.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GameController implements GameState
{
  private List deck;
  private int[] startCards;
  private CardPile playerPile;
  private CardPile opponentPile;
  private int round;
  private int turnCount;
  private GameCallback listener;
  private boolean roundChanged = false;
  private boolean opponentSnapped = false;
  private boolean gameOver;

  public GameController(GameCallback listener) {
    this.listener = listener;
  }

  /**
   * Copies deck positions from (inclusive) to to (exclusive); index fills the array while from
   * walks the deck.
   */
  private static int[] sliceCards(List deck, int from, int to) {
    int[] cards = new int[to - from];
    for (int index = 0; from < to; from++) {
      cards[index++] = ((Integer) deck.get(from)).intValue();
    }
    return cards;
  }

  @Override
  public final void deal()
  {
    gameOver = false;
    playerPile = new CardPile();
    opponentPile = new CardPile();
    deck = new ArrayList();
    for (int index = 0; index < 52; index++) {
      deck.add(Integer.valueOf(index));
    }
    Collections.shuffle(deck);

    startCards = sliceCards(deck, 0, 4);
    playerPile.setPile(startCards);
    opponentPile.setPile(startCards);
    round = 0;
    turnCount = 0;
    // round is 0 here, so hands come from positions 4–9 and 10–15, just after the four pile cards.
    int handStart = round * 12 + 4;
    playerPile.setHand(sliceCards(deck, handStart, handStart + 6));
    opponentPile.setHand(sliceCards(deck, handStart + 6, handStart + 12));
    listener.onRoundDealt();
  }

  @Override
  public final void playCard(int card)
  {
    playerPile.snapWith(card);
    opponentPile.placeCard(card);
    listener.onTurnChanged();
  }

  @Override
  public final void collectPiles()
  {
    // At most one side has snapped set, so only the last side to capture gains the leftover pile.
    playerPile.collectPile();
    opponentPile.collectPile();
  }

  @Override
  public final void computerPlay()
  {
    int card = opponentPile.chooseCard();
    // Read right after chooseCard, since the next play on this pile resets its singleSnap flag.
    opponentSnapped = opponentPile.isSingleSnap();
    playerPile.placeCard(card);
    listener.onCardPicked(card);
  }

  @Override
  public final void nextRound()
  {
    roundChanged = false;
    turnCount += 1;
    // Example: at round 1 the player gets positions 16–21 and the opponent 22–27; at round 4 the
    // deck is used up, so gameOver is set instead.
    if (turnCount == 6) {
      ++round;
      turnCount = 0;
      if (round < 4) {
        int handStart = round * 12 + 4;
        playerPile.setHand(sliceCards(deck, handStart, handStart + 6));
        opponentPile.setHand(sliceCards(deck, handStart + 6, handStart + 12));
        roundChanged = true;
      } else {
        gameOver = true;
      }
    }
  }

  @Override
  public final boolean isOpponentSnapped() {
    return opponentSnapped;
  }

  @Override
  public final boolean isGameOver()
  {
    return gameOver;
  }

  @Override
  public final boolean isRoundOver()
  {
    return roundChanged;
  }

  @Override
  public final boolean isPlayerSnapped() {
    return playerPile.isSnapped();
  }

  @Override
  public final List getOpponentPile() {
    return opponentPile.getPile();
  }

  @Override
  public final List getPlayerHand()
  {
    return playerPile.getHand();
  }

  @Override
  public final int getPlayerScore()
  {
    return playerPile.score();
  }

  @Override
  public final int getOpponentScore()
  {
    return opponentPile.score();
  }
}
