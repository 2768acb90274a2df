/*
 * Keeps one side's cards: its copy of the face-up pile, its hand, the cards it has won and the
 * cards that won a one-card pile. Cards are ints 0–51 and a rank is card % 13; a card of the top
 * card's rank, or of rank 10, takes a non-empty pile. setPile must run first, since it creates the
 * lists that setHand and the play methods use. snapWith plays a chosen card, chooseCard picks one
 * itself, placeCard copies the other side's play, and score totals the result.
 */
package gr.valsalio.games.snap.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CardPile
{
  // Points for each captured card, indexed by card number
  private final int[] cardValues =
    {1, 0, 0, 0, 0, 0, 0, 0, 0, 1,
     1, 1, 1, 1, 1, 0, 0, 0, 0, 0,
     0, 0, 1, 1, 1, 1, 1, 0, 0, 0,
     0, 0, 0, 0, 0, 2, 1, 1, 1, 1,
     0, 0, 0, 0, 0, 0, 0, 0, 1, 1,
     1, 1};
  private boolean singleSnap;
  /**
   * True after this side's own capture, false after the other side's capture or a new deal;
   * collectPile reads it.
   */
  private boolean snapped;
  private List pile;
  private List hand;
  private List wonCards;
  private List bonusCards;
  private int[] rankCounts;

  private static int indexOf(int[] numbers, int term) {
    int index = 0;
    for (index = 0; index < numbers.length; index++) {
      if (numbers[index] == term) {
        break;
      }
    }
    if (index == numbers.length) {
      index = -1;
    }
    return index;
  }

  /**
   * Copies the other side's play onto this pile: a rank match or rank 10 empties the pile and this
   * side wins nothing, otherwise the card goes on top. Example: pile [5], card 18 (18 % 13 = 5)
   * clears the pile and sets singleSnap because it held one card.
   */
  public final void placeCard(int card)
  {
    singleSnap = false;
    // rankCounts counts every card this side has seen: the starting pile, its own hands and the
    // other side's plays. It is cleared only by setPile.
    this.rankCounts[(card % 13)] += 1;
    int pileSize = pile.size();
    if (pileSize > 0) {
      int topCard = ((Integer)pile.get(pileSize - 1)).intValue() % 13;
      if ((topCard == card % 13) || ((card % 13) == 10)) {
        if ((pileSize == 1) && (topCard == card % 13)) {
          singleSnap = true;
        }
        pile.clear();
        snapped = false;
      }
      else {
        pile.add(Integer.valueOf(card));
      }
    }
    else {
      pile.add(Integer.valueOf(card));
    }
  }

  /**
   * Resets the whole side for a new deal; rankCounts then counts the starting pile cards.
   */
  public final void setPile(int[] cards) {
    pile = new ArrayList();
    this.rankCounts = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    for (int index = 0; index < cards.length; index++) {
      int card = cards[index];
      pile.add(Integer.valueOf(card));
      this.rankCounts[(card % 13)] += 1;
    }
    snapped = false;
    singleSnap = false;
    wonCards = new ArrayList();
    bonusCards = new ArrayList();
    hand = new ArrayList();
  }

  public final boolean isSnapped()
  {
    return snapped;
  }

  /**
   * Returns the played card, or -1 if it is not in the hand, leaving all but singleSnap unchanged.
   * Example: pile [3, 16] has top rank 3, so card 29 (rank 3) moves 3, 16 and 29 to wonCards; no
   * bonus, as the pile held two cards.
   */
  public final int snapWith(int card)
  {
    singleSnap = false;
    int handIndex = -1;
    Iterator iterator = hand.iterator();
    for (int index = 0; iterator.hasNext(); index++) {
      if (((Integer) iterator.next()).intValue() == card) {
        handIndex = index;
        break;
      }
    }
    if (handIndex < 0) {
      card = -1;
    }
    else {
      int pileSize = pile.size();
      if (pileSize > 0) {
        if (((Integer) pile.get(pileSize - 1)).intValue() % 13 == card % 13) {
          iterator = this.pile.iterator();
          while (iterator.hasNext()) {
            Integer n = (Integer) iterator.next();
            this.wonCards.add(n);
          }
          this.wonCards.add(Integer.valueOf(card));
          if (pileSize == 1) {
            singleSnap = true;
            this.bonusCards.add(Integer.valueOf(card));
          }
          this.pile.clear();
          this.snapped = true;
        } else if (card % 13 == 10) {
          iterator = this.pile.iterator();
          while (iterator.hasNext()) {
            Integer n = (Integer) iterator.next();
            this.wonCards.add(n);
          }
          this.wonCards.add(Integer.valueOf(card));
          this.pile.clear();
          this.snapped = true;
        } else {
          this.pile.add(Integer.valueOf(card));
        }
      } else {
        this.pile.add(Integer.valueOf(card));
      }
      // handIndex is an int, so this removes by position, not by value.
      this.hand.remove(handIndex);
    }
    return card;
  }

  public final List getPile() {
    return this.pile;
  }

  public final void setHand(int[] cards) {
    this.hand.clear();
    for (int card : cards) {
      this.hand.add(Integer.valueOf(card));
      this.rankCounts[(card % 13)] += 1;
    }
  }

  public final List getHand() {
    return this.hand;
  }

  /**
   * Gives any cards left on the pile to the side whose snapped flag is set; the pile itself is
   * left in place.
   */
  public final void collectPile() {
    if (this.snapped) {
      Iterator iterator = this.pile.iterator();
      while (iterator.hasNext()) {
        int n = ((Integer) iterator.next()).intValue();
        this.wonCards.add(Integer.valueOf(n));
      }
    }
  }

  /**
   * Plays for the computer side: it first takes the pile with the first hand card of the top's
   * rank, then with a rank-10 card, and only otherwise discards. The hand must not be empty, or
   * hand.get(0) throws. handRanks is filled in hand order, so its indexes address hand directly.
   */
  public final int chooseCard() {
    this.singleSnap = false;
    int[] handRanks = new int[this.hand.size()];
    int index = 0;
    Iterator iterator = this.hand.iterator();
    while (iterator.hasNext()) {
      int card = ((Integer) iterator.next()).intValue();
      handRanks[index] = (card % 13);
      index++;
    }
    int chosenCard = -1;
    int pileSize = this.pile.size();
    if (pileSize > 0) {
      int topCard = ((Integer) this.pile.get(pileSize - 1)).intValue() % 13;
      index = indexOf(handRanks, topCard);
      if (index >= 0) {
        iterator = this.pile.iterator();
        while (iterator.hasNext()) {
          Integer n = (Integer) iterator.next();
          this.wonCards.add(n);
        }
        Integer theCard = (Integer) this.hand.get(index);
        this.wonCards.add(theCard);
        if (pileSize == 1) {
          this.bonusCards.add(theCard);
          this.singleSnap = true;
        }
        this.pile.clear();
        this.snapped = true;
        chosenCard = ((Integer) this.hand.get(index)).intValue();
        this.hand.remove(index);
      } else {
        index = indexOf(handRanks, 10);
        if ((index >= 0) && (pileSize > 0)) {
          iterator = this.pile.iterator();
          while (iterator.hasNext()) {
            Integer n = (Integer) iterator.next();
            this.wonCards.add(n);
          }
          Integer theCard = (Integer) this.hand.get(index);
          this.wonCards.add(theCard);
          this.pile.clear();
          this.snapped = true;
          chosenCard = ((Integer) this.hand.get(index)).intValue();
          this.hand.remove(index);
        }
      }
    }
    if (chosenCard < 0) {
      if (this.hand.size() > 1) {
        // Discard the hand card whose rank has the highest weight
        int[] weights = new int[13];
        // Weight is ten per card of that rank seen minus two per copy in hand; rank 10 is set to 0
        // so it sorts last. Example: ranks 3, 3, 7 in hand with rank 3 seen twice and rank 7 three
        // times give 16 and 28, so a rank-7 card is discarded.
        for (index = 0; index < 13; index++) {
          weights[index] = (this.rankCounts[index] * 10);
        }
        iterator = this.hand.iterator();
        while (iterator.hasNext()) {
          int card = ((Integer) iterator.next()).intValue();
          weights[(card % 13)] -= 2;
        }
        weights[10] = 0;
        List rankList = new ArrayList();
        for (int r : handRanks) {
          rankList.add(Integer.valueOf(r));
        }
        Collections.sort(rankList, new RankComparator(this, weights));

        index = indexOf(handRanks, ((Integer)rankList.get(0)).intValue());
        this.pile.add(this.hand.get(index));
      } else {
        index = 0;
        this.pile.add(this.hand.get(0));
      }
      chosenCard = ((Integer)this.hand.get(index)).intValue();
      this.hand.remove(index);
    }
    return chosenCard;
  }

  /**
   * Example: 30 won cards worth 4 by cardValues plus one bonus card of rank 3 score 4 + 3 + 10 =
   * 17.
   */
  public final int score() {
    int points = 0;
    Iterator iterator = this.wonCards.iterator();
    while (iterator.hasNext()) {
      int card = ((Integer) iterator.next()).intValue();
      points = points + this.cardValues[card];
    }
    if (this.wonCards.size() > 26)
    {
      points += 3;
    }
    iterator = this.bonusCards.iterator();
    while (iterator.hasNext()) {
      int card = ((Integer) iterator.next()).intValue();
      if (card % 13 == 10) {
        points += 20;
      } else {
        points += 10;
      }
    }
    return points;
  }

  public final boolean isSingleSnap() {
    return this.singleSnap;
  }
}
