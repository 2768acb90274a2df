package gr.valsalio.games.snap.engine;

/**
 * The stages of a game. None of them is 0, the mode a RoundScore has before any game.
 */
public final class GameStatus
{
  public static final int DEALING = 1;
  public static final int PLAYING = 2;
  public static final int ROUND_OVER = 3;
  public static final int GAME_OVER = 4;

  private GameStatus() {
  }
}
