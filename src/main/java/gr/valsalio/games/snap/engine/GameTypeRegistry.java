/*
 * Pairs names with GameType values by position, so typeNames[i] names typeValues[i]; indexOfType
 * turns a value into that index, or -1 if unlisted.
 */
package gr.valsalio.games.snap.engine;

public final class GameTypeRegistry
{
  public static String[] typeNames = {
    "singleGame",
    "points100",
    "points200",
    "points500"
  };
  public static int[] typeValues = {
    GameType.SINGLE_GAME,
    GameType.POINTS_100,
    GameType.POINTS_200,
    GameType.POINTS_500
  };

  public static int indexOfType(int gameType) {
    int index;
    for (index = 0; index < typeValues.length; index++) {
      if (gameType == typeValues[index]) {
        break;
      }
    }
    if (index == typeValues.length) {
      index = -1;
    }
    return index;
  }
}
