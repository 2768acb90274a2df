package gr.valsalio.games.snap.engine;

/**
 * Holds hand size, three scores and an active flag exactly as they are set; nothing is checked or
 * derived here.
 */
public final class GameCounters
{
  private int handSize;
  private int scoreA;
  private int scoreB;
  private int scoreC;
  private boolean active;

  public final void setHandSize(int handSize)
  {
    this.handSize = handSize;
  }

  public final void setActive(boolean active)
  {
    this.active = active;
  }

  public final boolean isActive()
  {
    return active;
  }

  public final int getHandSize()
  {
    return handSize;
  }

  public final void setScoreA(int scoreA)
  {
    this.scoreA = scoreA;
  }

  public final int getScoreA()
  {
    return scoreA;
  }

  public final void setScoreB(int scoreB)
  {
    this.scoreB = scoreB;
  }

  public final int getScoreB()
  {
    return scoreB;
  }

  public final void setScoreC(int scoreC)
  {
    this.scoreC = scoreC;
  }

  public final int getScoreC()
  {
    return scoreC;
  }
}
