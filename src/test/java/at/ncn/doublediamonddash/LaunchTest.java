/*
 * Checks a first launch on a fresh device. The counters show 250 credits, bet 1 and no winnings,
 * the slot layout holds three WheelViews, and a reminder alarm is set about a week ahead.
 */
package at.ncn.doublediamonddash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstLaunchShowsStarterCountersWheelsAndSchedulesTheReminder() throws Exception {
		MainActivity activity = Play.start();

		assertEquals("250", ((TextView) activity.findViewById(R.id.txt_credits)).getText().toString());
		assertEquals("1", ((TextView) activity.findViewById(R.id.txt_bet)).getText().toString());
		assertEquals("0", ((TextView) activity.findViewById(R.id.txt_winnings)).getText().toString());
		ViewGroup slots = activity.findViewById(R.id.layout_slot);
		assertEquals(3, slots.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertTrue(slots.getChildAt(i) instanceof WheelView);
		}
		// This is seven days in milliseconds from now. The alarm was set slightly before this line
		// runs, so one minute of difference is allowed either way.
		long inAWeek = System.currentTimeMillis() + 7L * 24 * 60 * 60 * 1000;
		long alarm = shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs();
		assertTrue(Math.abs(inAWeek - alarm) < 60000);
	}
}
