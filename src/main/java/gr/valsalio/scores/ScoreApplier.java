/*
 * Replays the per-type totals held in a ScoreStore into a PlayerStats sink as single games, then
 * clears the store. Both setters must be called before hasScores or applyScores, since both
 * methods use store and applyScores also uses sink. The four types are indexes 0 to 3, mapped to
 * GameTypeRegistry.typeValues by the same index.
 */
package gr.valsalio.scores;

import gr.valsalio.games.snap.engine.GameTypeRegistry;

public final class ScoreApplier {
  private ScoreStore store;
  private PlayerStats sink;

  public final void setSink(PlayerStats sink) {
    this.sink = sink;
  }


  public final void setStore(ScoreStore store) {
    this.store = store;
  }


  /**
   * True once any type has a won or lost game; points with no games behind them do not count.
   */
  public final boolean hasScores() {
    for (int t = 0; t < 4; ++t) {
      if (store.getGamesWon(t) > 0 ||
          store.getGamesLost(t) > 0)
        return true;
    }

    return false;
  }


  public final void applyScores() {
    for (int t = 0; t < 4; ++t) {
      int wPt = store.getPointsWon(t);
      int lPt= store.getPointsLost(t);
      int wGa = store.getGamesWon(t);
      int lGa = store.getGamesLost(t);

      // Points are split over wGa won games, with the remainder going to the last one: 7 points
      // over 3 games give 2, 2 and 3.
      int wPtGaDiv = wGa > 0 ? wPt / wGa : 0;
      int wPtGaMod = wGa > 0 ? wPt % wGa : 0;

      int lPtGaDiv = lGa > 0 ? lPt / lGa : 0;
      int lPtGaMod = lGa > 0 ? lPt % lGa : 0;

      // Each won game records its share of points as won and a game result of 1, so points of a
      // type with no won games are not recorded.
      for (int i = 0; i < wGa; ++i) {
        int points = i == wGa - 1 ? wPtGaDiv + wPtGaMod : wPtGaDiv;
        sink.recordScore(GameTypeRegistry.typeValues[t], points, 0);
        sink.recordGame(GameTypeRegistry.typeValues[t], 1);
      }

      // Lost games mirror the won loop, putting points in the lost column and recording -1.
      for (int i = 0; i < lGa; ++i) {
        int points = i == lGa - 1 ? lPtGaDiv + lPtGaMod : lPtGaDiv;
        sink.recordScore(GameTypeRegistry.typeValues[t], 0, points);
        sink.recordGame(GameTypeRegistry.typeValues[t], -1);
      }
    }

    // save zeroes every counter, so a second applyScores call replays nothing.
    store.save();
  }

}
