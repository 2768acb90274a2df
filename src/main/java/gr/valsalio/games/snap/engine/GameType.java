package gr.valsalio.games.snap.engine;

/**
 * The game types. A single game is a session of one game; the three sessions end when a side's
 * total reaches 100, 200 or 500 points. SHORT_SESSION, MEDIUM_SESSION and LONG_SESSION are the
 * same three types under the names the game screen uses.
 */
public final class GameType
{
  public static final int SINGLE_GAME = 0;
  public static final int POINTS_100 = 1;
  public static final int POINTS_200 = 2;
  public static final int POINTS_500 = 3;

  public static final int SHORT_SESSION = POINTS_100;
  public static final int MEDIUM_SESSION = POINTS_200;
  public static final int LONG_SESSION = POINTS_500;

  private GameType() {
  }
}
