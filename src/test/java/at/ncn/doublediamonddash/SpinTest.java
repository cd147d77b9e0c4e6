/*
 * Drives MainActivity through its buttons and touch events, then checks the text the counters
 * show, starting from 250 credits and a bet of 1. The tests wait with Play.idle or Play.finish
 * before they read a spin's result. Several tests fill Constants.items with one symbol, so every
 * wheel stop shows that symbol and the outcome is fixed.
 */
package at.ncn.doublediamonddash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import at.ncn.doublediamonddash.gold.GoldType;
import at.ncn.doublediamonddash.gold.Winnings;
import at.ncn.doublediamonddash.utils.Constants;
import at.ncn.doublediamonddash.utils.Session;
import kankan.wheel.widget.WheelView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bet one, spin, bet max and skipping the count-up, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SpinTest {
	private MainActivity activity;

	@Before
	public void launch() throws Exception {
		activity = Play.start();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void betOneRaisesTheBetAndWrapsAndTheSpinTakesIt() {
		tap(R.id.btn_betone);
		assertEquals("2", text(R.id.txt_bet));
		tap(R.id.btn_betone);
		assertEquals("3", text(R.id.txt_bet));
		tap(R.id.btn_betone);
		assertEquals("1", text(R.id.txt_bet));
		// A fourth tap sets the bet to 2, so the spin leaves 250 - 2 = 248.
		tap(R.id.btn_betone);
		tap(R.id.btn_spin);
		assertEquals("248", text(R.id.txt_credits));
	}

	@Test
	public void spinTurnsTheWheelsAndPaysWhatTheThreeSymbolsShow() throws Exception {
		// The three wheels carry the ids 1, 2 and 3.
		WheelView third = activity.findViewById(3);
		tap(R.id.btn_spin);
		assertEquals("249", text(R.id.txt_credits));
		// Spin stays disabled while the wheels turn, is still disabled after 2400 ms, and is
		// enabled again once the spin is finished.
		assertFalse(activity.findViewById(R.id.btn_spin).isEnabled());
		Play.idle(2400);
		assertFalse(activity.findViewById(R.id.btn_spin).isEnabled());
		Play.finish(activity);
		assertTrue(activity.findViewById(R.id.btn_spin).isEnabled());

		// These are the amounts at bet 1, indexed by GoldType ordinal, so their order must match
		// the enum's order from WIN_800 down to WIN_2; a null gold counts as 0.
		int[] paidAtBetOne = {800, 80, 40, 25, 10, 5, 2};
		GoldType gold = new Winnings(activity).getGold(((WheelView) activity.findViewById(1)).getCurrentItem(),
				((WheelView) activity.findViewById(2)).getCurrentItem(), third.getCurrentItem());
		int paid = gold == null ? 0 : paidAtBetOne[gold.ordinal()];
		assertEquals(249 + paid + "", text(R.id.txt_credits));
		assertEquals(paid + "", text(R.id.txt_winnings));
		// The first spin's win becomes the high score, which is 0 on a loss.
		assertEquals(paid, Session.getHighScore());
	}

	@Test
	public void winsShowTheSplashThatFitsTheAmount() throws Exception {
		// Each row holds the symbol on every wheel, the credits after the spin, and the splash
		// shown, or 0 for none. At bet 1: 250 - 1 + 80 = 329 with the big-win splash, 329 - 1 +
		// 800 = 1128 with the jackpot, and 1128 - 1 + 10 = 1137 with no splash.
		int[][] symbolCreditsSplash = {
				{R.drawable.s_seven, 329, R.drawable.splash_bigwin},
				{R.drawable.s_double_d, 1128, R.drawable.splash_jackpot},
				{R.drawable.s_1bar, 1137, 0}};
		ImageView splash = activity.findViewById(R.id.img_splash);
		for (int[] expected : symbolCreditsSplash) {
			Arrays.fill(Constants.items, expected[0]);
			tap(R.id.btn_spin);
			Play.idle(3000);
			assertEquals(expected[1], Session.getCredits());
			assertEquals(expected[2], splash.getDrawable() == null ? 0 : shadowOf(splash.getDrawable()).getCreatedFromResId());
			// This tap ends the count-up and leaves the bet at 1, so the next row starts from the
			// final credits.
			tap(R.id.btn_betone);
		}
	}

	@Test
	public void betMaxBetsThreeAndSpins() {
		tap(R.id.btn_betmax);
		assertEquals("3", text(R.id.txt_bet));
		// Bet max sets the bet to 3 and spins at once: 250 - 3 = 247.
		assertEquals("247", text(R.id.txt_credits));
		assertFalse(activity.findViewById(R.id.btn_spin).isEnabled());
	}

	@Test
	public void aTapOrATouchDuringTheCountUpShowsTheFinalCountersAtOnce() throws Exception {
		Arrays.fill(Constants.items, R.drawable.s_seven);
		tap(R.id.btn_spin);
		Play.idle(3000);
		// After 3000 ms the count-up is still running, so the winnings do not yet show 80.
		assertNotEquals("80", text(R.id.txt_winnings));
		// A tap during the count-up only skips it: the counters jump to their final values and the
		// bet stays 1. The next tap raises the bet.
		tap(R.id.btn_betone);
		assertEquals("80", text(R.id.txt_winnings));
		assertEquals("329", text(R.id.txt_credits));
		assertEquals("1", text(R.id.txt_bet));
		tap(R.id.btn_betone);
		assertEquals("2", text(R.id.txt_bet));

		tap(R.id.btn_spin);
		Play.idle(3000);
		assertNotEquals("160", text(R.id.txt_winnings));
		long now = SystemClock.uptimeMillis();
		// A touch anywhere on the activity also skips the count-up: 329 - 2 + 160 = 487.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("160", text(R.id.txt_winnings));
		assertEquals("487", text(R.id.txt_credits));
	}

	@Test
	public void aWinAfterTheGameWasLeftDuringAWinSoundPlaysAndCanBeSkipped() throws Exception {
		Arrays.fill(Constants.items, R.drawable.s_seven);
		tap(R.id.btn_spin);
		Play.idle(3000);
		// Pauses and resumes the activity after the first win and before the second spin. The skip
		// tap must still work afterwards and must still leave the bet unchanged.
		Play.launched.pause().resume();
		tap(R.id.btn_spin);
		Play.idle(3000);
		tap(R.id.btn_betone);
		assertEquals("80", text(R.id.txt_winnings));
		assertEquals("1", text(R.id.txt_bet));
	}
}
