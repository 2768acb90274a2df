/*
 * Tests the card engine without Android: CardPile's snapping, placing, collecting, scoring and
 * computer choice, GameController's cycle of deals and turns reported through a GameCallback, and
 * RoundScore's score text. The pile helper sets the table and hand directly, so each case starts
 * from a known position rather than a random deal.
 */
package gr.valsalio.games.snap.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EngineTest {

    // A pile with the given table cards and hand.
    private static CardPile pile(int[] table, int... hand) {
	// The table cards are given as an array and the hand as varargs, so any number of hand cards
	// can follow the table.
	CardPile pile = new CardPile();
	pile.setPile(table);
	pile.setHand(hand);
	return pile;
    }

    @Test
    public void rankMatchTakesThePile() {
	CardPile pile = pile(new int[] { 0, 14 }, 27, 5);
	// 3 takes nothing here, so snapWith returns -1; a taking card is returned as played.
	assertEquals(-1, pile.snapWith(3));
	assertEquals(27, pile.snapWith(27));
	assertTrue(pile.getPile().isEmpty());
	assertTrue(pile.isSnapped());
	// Not a single snap, because the table held two cards when 27 took it.
	assertFalse(pile.isSingleSnap());
	assertEquals(Arrays.asList(5), pile.getHand());

	// 5 finds an empty table, so it is laid down rather than taking.
	pile.snapWith(5);
	assertEquals(Arrays.asList(5), pile.getPile());
	pile.placeCard(18);
	assertTrue(pile.getPile().isEmpty());
	// placeCard plays for the other side, so it clears isSnapped while its take of the lone 5 sets
	// isSingleSnap.
	assertFalse(pile.isSnapped());
	assertTrue(pile.isSingleSnap());
    }

    @Test
    public void rankTenTakesAnyTableButAnEmptyOne() {
	CardPile pile = pile(new int[] { 1, 2 }, 10, 23);
	// The 10 takes 1 and 2 although neither matches it.
	pile.snapWith(10);
	assertTrue(pile.getPile().isEmpty());
	assertTrue(pile.isSnapped());
	// On an empty table even 23 takes nothing and is laid down.
	pile.snapWith(23);
	assertEquals(Arrays.asList(23), pile.getPile());

	pile.placeCard(36);
	assertTrue(pile.getPile().isEmpty());
	assertTrue(pile.isSingleSnap());
	pile = pile(new int[] { 4 }, 0);
	pile.placeCard(10);
	// Taking the lone 4 with a 10 empties the table but, unlike 36 taking 23 above, counts as no
	// single snap.
	assertFalse(pile.isSingleSnap());
	assertTrue(pile.getPile().isEmpty());
    }

    @Test
    public void scoreCountsCardValuesSingleSnapBonusesAndTheMajority() {
	CardPile pile = pile(new int[] { 3 }, 16, 22);
	pile.snapWith(16);
	assertTrue(pile.isSingleSnap());
	// Cards 3 and 16 are worth nothing; the snap's bonus is 10.
	assertEquals(10, pile.score());

	pile = pile(new int[] { 36 }, 49, 0);
	pile.snapWith(49);
	// 36 is worth 1 and 49 is worth 1; a single snap with a rank 10 earns 20.
	assertEquals(22, pile.score());

	int[] table = new int[26];
	for (int card = 0; card < 26; card++) {
	    table[card] = card;
	}
	pile = pile(table, 38);
	// The 38 takes all 26 table cards at once, so the pile holds 27 cards.
	pile.snapWith(38);
	// 27 cards: 0, 9 to 14, 22 to 25 and 38 are worth 1 each, and the majority 3.
	assertEquals(12 + 3, pile.score());
    }

    @Test
    public void collectPileGoesToTheLastSideThatTook() {
	CardPile pile = pile(new int[] { 1 }, 14);
	// 14 takes the lone 1 as a single snap, and 9 and 24 are then laid down without taking
	// anything.
	pile.snapWith(14);
	pile.placeCard(9);
	pile.placeCard(24);
	pile.collectPile();
	// 14, 9 and 24 are worth 1 each; the single snap 10.
	assertEquals(13, pile.score());

	pile = pile(new int[] { 1 }, 14);
	pile.snapWith(14);
	pile.placeCard(9);
	pile.placeCard(35);
	pile.placeCard(24);
	pile.collectPile();
	// 11 is just 14's point and the bonus: 9 and 24 no longer count here once the other side's 35
	// has taken after this pile's snap.
	assertEquals(11, pile.score());
    }

    @Test
    public void computerMatchesThenPlaysATenThenDiscards() {
	CardPile pile = pile(new int[] { 2, 7 }, 10, 20, 33);
	// Matching comes first: 20 is chosen because it takes a table card, which also sets isSnapped.
	assertEquals(20, pile.chooseCard());
	assertTrue(pile.isSnapped());
	pile.placeCard(4);
	// With nothing to match, the 10 is played to take the 4.
	assertEquals(10, pile.chooseCard());
	// Only 33 is left, and on the empty table it is simply laid down.
	assertEquals(33, pile.chooseCard());
	assertEquals(Arrays.asList(33), pile.getPile());

	// Discards the rank seen most often, and keeps a rank 10.
	pile = pile(new int[] { 1, 14, 3 }, 27, 23, 5);
	pile.placeCard(40);
	assertEquals(27, pile.chooseCard());
    }

    @Test
    public void gameRunsFourDealsOfSixCardsThenEnds() {
	final List<String> events = new ArrayList<String>();
	GameController game = new GameController(new GameCallback() {
	    // Each callback appends a label, so the list records the order and count of engine events.
	    public void onRoundDealt() {
		events.add("dealt");
	    }

	    public void onCardPicked(int card) {
		events.add("picked");
	    }

	    public void onTurnChanged() {
		events.add("played");
	    }
	});
	game.deal();
	assertEquals(Arrays.asList("dealt"), events);
	// The first deal puts four cards in the opponent pile.
	assertEquals(4, game.getOpponentPile().size());
	List<Integer> deals = new ArrayList<Integer>();
	for (int turn = 1; turn <= 24; turn++) {
	    // The hand shrinks by one card a turn and is refilled every sixth: turn 1 expects 6 cards,
	    // turn 6 expects 1, and turn 7 expects 6 again.
	    assertEquals(7 - (turn - 1) % 6, game.getPlayerHand().size() + 1);
	    game.playCard(((Integer)game.getPlayerHand().get(0)).intValue());
	    game.computerPlay();
	    assertFalse(game.isGameOver());
	    // nextRound redeals when the hand has run out, and isRoundOver is then true with a fresh
	    // hand of six; after turn 24 there is no redeal and the game is over.
	    game.nextRound();
	    if (game.isRoundOver()) {
		deals.add(turn);
		assertEquals(6, game.getPlayerHand().size());
	    }
	}
	assertEquals(Arrays.asList(6, 12, 18), deals);
	assertTrue(game.isGameOver());
	assertEquals(49, events.size());
    }

    @Test
    public void roundScoreDescribesTotalsWithTheirTarget() {
	RoundScore score = new RoundScore();
	// Before a level is set there is nothing to describe, so null comes back.
	assertNull(score.describeFirst());
	score.setLevel(GameType.POINTS_200);
	score.setMode(GameStatus.PLAYING);
	score.addFirstScore(40);
	score.setFirstBonus(10);
	// setFirstBonus replaces the earlier bonus instead of adding to it, giving 40 + 5 = 45.
	score.setFirstBonus(5);
	score.addSecondScore(7);
	assertEquals("45 (200)", score.describeFirst());
	assertEquals("7 (200)", score.describeSecond());
	// A single game has no target, so the bracketed 200 is dropped.
	score.setLevel(GameType.SINGLE_GAME);
	assertEquals("45", score.describeFirst());
    }
}
