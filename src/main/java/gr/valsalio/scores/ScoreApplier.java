package gr.valsalio.scores;

import gr.valsalio.games.snap.engine.GameTypeRegistry;

/**
 * Replays the stored totals into sink. setStore and setSink must be called before any other
 * method.
 */
public final class ScoreApplier {
  private ScoreStore store;
  private PlayerStats sink;

  public final void setSink(PlayerStats sink) {
    this.sink = sink;
  }


  public final void setStore(ScoreStore store) {
    this.store = store;
  }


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

      // Games are split over wPt records, with the remainder going to the last one: 7 games over 3
      // give 2, 2 and 3.
      int wGaPtDiv = wPt > 0 ? wGa / wPt : 0;
      int wGaPtMod = wPt > 0 ? wGa % wPt : 0;

      int lGaPtDiv = lPt > 0 ? lGa / lPt : 0;
      int lGaPtMod = lPt > 0 ? lGa % lPt : 0;

      for (int i = 0; i < wPt; ++i) {
        int points = i == wPt - 1 ? wGaPtDiv + wGaPtMod : wGaPtDiv;
        sink.recordScore(GameTypeRegistry.typeValues[t], points, 0);
        sink.recordGame(GameTypeRegistry.typeValues[t], 1);
      }

      for (int i = 0; i < lPt; ++i) {
        int points = i == lPt - 1 ? lGaPtDiv + lGaPtMod : lGaPtDiv;
        sink.recordScore(GameTypeRegistry.typeValues[t], 0, points);
        sink.recordGame(GameTypeRegistry.typeValues[t], -1);
      }
    }

    // After this the store holds zeros, so a second call records nothing.
    store.save();
  }

}
