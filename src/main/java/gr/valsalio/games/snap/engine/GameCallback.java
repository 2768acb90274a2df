/*
 * Receives game events: round dealt, computer card picked, turn changed.
 */
package gr.valsalio.games.snap.engine;

public interface GameCallback
{
  public abstract void onRoundDealt();
  public abstract void onCardPicked(int card);
  public abstract void onTurnChanged();
}
