/*
 * Declares what a screen drives: dealing, player and computer plays, turn advance and pile
 * collection, plus queries for snaps, game and round end, the opponent's pile, the player's hand
 * and scores.
 */
package gr.valsalio.games.snap.engine;

import java.util.List;

public interface GameState
{
  public abstract void deal();
  public abstract void playCard(int card);
  public abstract void collectPiles();
  public abstract void computerPlay();
  public abstract void nextRound();
  public abstract boolean isOpponentSnapped();
  public abstract boolean isGameOver();
  public abstract boolean isRoundOver();
  public abstract boolean isPlayerSnapped();
  public abstract List getOpponentPile();
  public abstract List getPlayerHand();
  public abstract int getPlayerScore();
  public abstract int getOpponentScore();
}
