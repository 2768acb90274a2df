/*
 * Orders ranks by descending weight, as compare returns weights[r2] - weights[r1]; CardPile sorts
 * with it to put the rank to discard first.
 */
package gr.valsalio.games.snap.engine;

import java.util.Comparator;

final class RankComparator implements Comparator
{
  final CardPile owner;
  final int[] weights;

  RankComparator(CardPile owner, int[] weights)
  {
    this.owner = owner;
    this.weights = weights;
  }

  @Override
  public final int compare(Object o1, Object o2) {
    int r1 = ((Integer) o1).intValue();
    int r2 = ((Integer) o2).intValue();
    return weights[r2] - weights[r1];
  }
}
