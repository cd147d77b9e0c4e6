/*
 * Checks the payout rules by calling Winnings, Item and Credits directly, with the shared Session
 * state set by hand before each check. setUp must run Session.init on a built activity first,
 * because every test reads or writes Session. gold turns symbols into wheel positions, because
 * getGold takes positions and not drawable ids.
 */
package at.ncn.doublediamonddash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import at.ncn.doublediamonddash.gold.Credits;
import at.ncn.doublediamonddash.gold.GoldType;
import at.ncn.doublediamonddash.gold.Item;
import at.ncn.doublediamonddash.gold.Winnings;
import at.ncn.doublediamonddash.utils.Constants;
import at.ncn.doublediamonddash.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that spins rest on: what three symbols win, what a win pays, what a spin costs. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		Play.device();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Session.init(activity);
	}

	// The wheel position that shows the symbol.
	private static int at(int symbol) {
		for (int i = 0; ; i++) {
			if (Constants.items[i] == symbol) {
				return i;
			}
		}
	}

	private GoldType gold(int one, int two, int three) {
		return new Winnings(activity).getGold(at(one), at(two), at(three));
	}

	@Test
	public void threeOfAPayingSymbolWin() {
		Object[][] symbolGold = {
				{R.drawable.s_double_d, GoldType.WIN_800}, {R.drawable.s_seven, GoldType.WIN_80},
				{R.drawable.s_3bar, GoldType.WIN_40}, {R.drawable.s_2bar, GoldType.WIN_25},
				{R.drawable.s_1bar, GoldType.WIN_10}, {R.drawable.s_cherry, GoldType.WIN_10}};
		for (Object[] expected : symbolGold) {
			int symbol = (Integer) expected[0];
			assertEquals(expected[1], gold(symbol, symbol, symbol));
		}
		// Three blanks pay nothing: getGold gives null rather than a GoldType.
		assertNull(gold(R.drawable.s_blank, R.drawable.s_blank, R.drawable.s_blank));
	}

	@Test
	public void mixedSymbolsWinOnCherriesAndBars() {
		// Two cherries on the outer wheels pay 5, a lone cherry in the middle pays 2, and three
		// different bars pay 5, but a seven among bars pays nothing.
		assertEquals(GoldType.WIN_5, gold(R.drawable.s_cherry, R.drawable.s_blank, R.drawable.s_cherry));
		assertEquals(GoldType.WIN_2, gold(R.drawable.s_seven, R.drawable.s_cherry, R.drawable.s_blank));
		assertEquals(GoldType.WIN_5, gold(R.drawable.s_1bar, R.drawable.s_3bar, R.drawable.s_2bar));
		assertNull(gold(R.drawable.s_1bar, R.drawable.s_3bar, R.drawable.s_seven));
	}

	@Test
	public void winsPayByBetAndDoubleOnlyForBetsOneToThree() {
		Item item = new Item(activity);
		// Each row holds the bet, the doubled flag and the amount paid: the 80 win pays 80 × bet,
		// a doubled win at bet 2 pays 320, and bet 4 pays 0. Credits and winnings are reset for
		// each row, so one row's pay does not carry into the next.
		int[][] betDoubledPaid = {{1, 0, 80}, {2, 0, 160}, {3, 0, 240}, {2, 1, 320}, {4, 0, 0}};
		for (int[] expected : betDoubledPaid) {
			Session.setCredits(100);
			Session.setWinnings(0);
			Session.setBet(expected[0]);
			item.win80(expected[1] == 1);
			assertEquals(100 + expected[2], Session.getCredits());
			assertEquals(expected[2], Session.getWinnings());
		}
		Session.setCredits(0);
		Session.setBet(3);
		item.win800(false);
		// The 800 win at bet 3 pays 2500, not 3 × 800 = 2400.
		assertEquals(2500, Session.getCredits());
	}

	@Test
	public void aSpinCostsTheBetWithNoFloor() {
		// With 1 credit and a bet of 2, the result is 1 - 2 = -1, returned as text.
		Session.setCredits(1);
		Session.setBet(2);
		assertEquals("-1", new Credits(activity).reduceCredits());
	}
}
