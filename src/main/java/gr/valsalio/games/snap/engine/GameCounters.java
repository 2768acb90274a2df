package gr.valsalio.games.snap.engine;

/**
 * Holds both sides' points of one game, their session totals and whether the session is over,
 * exactly as they are set; nothing is checked or derived here.
 */
public final class GameCounters
{
  private int playerScore;
  private int opponentScore;
  private int playerTotal;
  private int opponentTotal;
  private boolean sessionOver;

  public final void setPlayerScore(int playerScore)
  {
    this.playerScore = playerScore;
  }

  public final void setSessionOver(boolean sessionOver)
  {
    this.sessionOver = sessionOver;
  }

  public final boolean isSessionOver()
  {
    return sessionOver;
  }

  public final int getPlayerScore()
  {
    return playerScore;
  }

  public final void setOpponentScore(int opponentScore)
  {
    this.opponentScore = opponentScore;
  }

  public final int getOpponentScore()
  {
    return opponentScore;
  }

  public final void setPlayerTotal(int playerTotal)
  {
    this.playerTotal = playerTotal;
  }

  public final int getPlayerTotal()
  {
    return playerTotal;
  }

  public final void setOpponentTotal(int opponentTotal)
  {
    this.opponentTotal = opponentTotal;
  }

  public final int getOpponentTotal()
  {
    return opponentTotal;
  }
}
