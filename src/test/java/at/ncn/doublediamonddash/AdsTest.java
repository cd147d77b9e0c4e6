/*
 * Drives MainActivity under Robolectric through the paths where a video or an ad sits between the
 * player and a spin. Each test starts from Play.start. It answers the newest alert through answer,
 * then checks Session counters and the lines the services log, found by tag with logged.
 */
package at.ncn.doublediamonddash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import at.ncn.doublediamonddash.utils.Constants;
import at.ncn.doublediamonddash.utils.Session;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The video offers, their rewards, and the AdMob ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private MainActivity activity;

	@Before
	public void launch() throws Exception {
		activity = Play.start();
	}

	private String answer(int button) throws InterruptedException {
		// The title is read before the click so it can still be compared after the dialog closes.
		// The looper then runs the click's effects.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String title = shadowOf(dialog).getTitle().toString();
		dialog.getButton(button).performClick();
		Play.idle(0);
		return title;
	}

	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	@Test
	public void withNoCreditsASpinOffersAVideoThatRefillsTo100() throws Exception {
		// With no credits, a spin becomes the video offer: the button stays enabled, and declining
		// leaves credits at 0.
		Session.setCredits(0);
		activity.findViewById(R.id.btn_spin).performClick();
		assertTrue(activity.findViewById(R.id.btn_spin).isEnabled());
		assertEquals(activity.getString(R.string.zero_title), answer(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(0, Session.getCredits());

		activity.findViewById(R.id.btn_spin).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(100, Session.getCredits());
		assertTrue(logged("Analytics", "category=WatchedVideo"));
	}

	@Test
	public void aRecreatedGameIsRewardedOnceForAVideo() throws Exception {
		// Recreating swaps in a new activity instance. The reward must still be granted once, to
		// 100, and no doubling label may be logged.
		activity = Play.launched.recreate().get();
		Session.setCredits(0);
		activity.findViewById(R.id.btn_spin).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(100, Session.getCredits());
		assertFalse(logged("Analytics", "label=Doubled"));
	}

	@Test
	public void theNinthSpinsVideoDoublesWinsUntilTheTwentiethWhichBringsAnInterstitial() throws Exception {
		assertTrue(logged("AdMob", "banner loaded"));
		// SPIN_COUNT is a private static counter. Setting it to 8 makes the next tap the ninth
		// spin without eight real spins first.
		Field spinCount = MainActivity.class.getDeclaredField("SPIN_COUNT");
		spinCount.setAccessible(true);
		spinCount.setInt(null, 8);
		// With every position a seven, any stop is three of a kind, so the win does not depend on
		// where the wheels land.
		Arrays.fill(Constants.items, R.drawable.s_seven);
		activity.findViewById(R.id.btn_spin).performClick();
		assertEquals(activity.getString(R.string.video_title), answer(DialogInterface.BUTTON_POSITIVE));
		assertEquals(activity.getString(R.string.reward_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		Play.idle(3000);
		assertEquals(160, Session.getWinnings());

		activity.findViewById(R.id.btn_spin).performClick();
		// Jumping the counter to 19 puts the next spin on the twentieth. The expected winnings
		// there are 80, half the doubled 160, and an interstitial is logged.
		spinCount.setInt(null, 19);
		activity.findViewById(R.id.btn_spin).performClick();
		Play.idle(3000);
		assertEquals(80, Session.getWinnings());
		assertTrue(logged("AdMob", "interstitial"));
	}
}
