/*
 * Holds two sides' scores and bonuses, a done flag, a mode and a game type level, and formats each
 * side's score as text. Scores grow through the add methods while the bonus setters replace the
 * bonus. describeFirst and describeSecond return null unless the mode is one of the four statuses
 * in isScoring; otherwise they give score plus bonus, with a points suffix for the three points
 * levels.
 */
package gr.valsalio.games.snap.engine;

public final class RoundScore
{
  private int secondScore = 0;
  private int firstScore = 0;
  private int secondBonus = 0;
  private int firstBonus = 0;
  private boolean done;
  private int mode;
  private int level;

  private boolean isScoring()
  {
    return mode == GameStatus.DEALING || mode == GameStatus.PLAYING ||
           mode == GameStatus.ROUND_OVER || mode == GameStatus.GAME_OVER;
  }

  public final void addFirstScore(int score) {
    firstScore += score;
  }

  public final void setDone(boolean done)
  {
    this.done = done;
  }

  public final boolean isDone()
  {
    return done;
  }

  public final int getFirstScore()
  {
    return firstScore;
  }

  public final void addSecondScore(int score) {
    secondScore += score;
  }

  public final int getSecondScore()
  {
    return secondScore;
  }

  public final void setFirstBonus(int bonus) {
    firstBonus = bonus;
  }

  public final int getMode() {
    return mode;
  }

  public final void setSecondBonus(int bonus) {
    secondBonus = bonus;
  }

  public final int getLevel() {
    return level;
  }

  public final void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * Example: firstScore 42, firstBonus 10 and level POINTS_200 give "52 (200)"; a level outside
   * the switch adds no suffix.
   */
  public final String describeFirst() {
    String firstStr = null;
    if (isScoring()) {
      firstStr = String.valueOf(firstScore + firstBonus);
      switch (level) {
        default:
          break;
        case GameType.POINTS_100:
          firstStr += " (100)";
          break;
        case GameType.POINTS_200:
          firstStr += " (200)";
          break;
        case GameType.POINTS_500:
          firstStr += " (500)";
          break;
      };
    }
    return firstStr;
  }

  public final void setLevel(int level)
  {
    this.level = level;
  }

  /**
   * Same as describeFirst, using the second side's score and bonus.
   */
  public final String describeSecond() {
    String secondStr = null;
    if (isScoring()) {
      secondStr = String.valueOf(secondScore + secondBonus);
      switch (level) {
        default:
          break;
        case GameType.POINTS_100:
          secondStr += " (100)";
          break;
        case GameType.POINTS_200:
          secondStr += " (200)";
          break;
        case GameType.POINTS_500:
          secondStr += " (500)";
          break;
      };
    }
    return secondStr;
  }
}
