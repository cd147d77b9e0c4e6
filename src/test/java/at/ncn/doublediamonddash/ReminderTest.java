/*
 * Covers the work the game does outside a normal session: the reminder alarm and its notification,
 * rescheduling after boot, the rate prompt on the third launch, and restoring a saved player from
 * a local GameServer. Each test begins with Play.device, so symbols, ad listeners and the device
 * id are those of a new process.
 */
package at.ncn.doublediamonddash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import at.ncn.doublediamonddash.utils.Session;
import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The reminder, the boot, the rate alert and the restore. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void device() throws Exception {
		Play.device();
	}

	private static String credits(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.txt_credits)).getText().toString();
	}

	@Test
	public void theAlarmPostsTheReminderWhoseOpeningAdds250AndSaysSo() throws Exception {
		Play.launch(null);
		// The scheduled alarm's PendingIntent is fired by hand instead of moving the clock a week.
		// The looper run then lets it post the notification.
		shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
		Play.idle(0);
		Notification reminder = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.noti_title), reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

		reminder.contentIntent.send();
		Play.idle(0);
		// Tapping the notification only records an activity start. Launching with that intent
		// applies the reward: 250 on top of the starting 250.
		MainActivity opened = Play.launch(shadowOf(app).getNextStartedActivity());
		assertEquals("500", credits(opened));
		assertEquals(app.getString(R.string.freecredits_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Recreating with the same intent must not add the 250 a second time.
		assertEquals("500", credits(Play.launched.recreate().get()));
	}

	@Test
	public void bootSchedulesTheStoredAlarmAgain() throws Exception {
		Session.init(app);
		// Any fixed time works here; after boot the alarm must carry exactly the stored value.
		Session.setAlarmTime(1234567890L);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Play.idle(0);
		assertEquals(1234567890L, shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());
	}

	@Test
	public void theThirdLaunchAsksForARatingInsteadOfSettingUpAds() throws Exception {
		for (int launch = 1; launch <= 3; launch++) {
			// Each launch runs through destroy, so the three count as separate launches.
			Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		}
		// Three launches leave only two Analytics lines, because the third shows the rate alert in
		// place of that set-up.
		assertEquals(2, ShadowLog.getLogsForTag("Analytics").size());
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.rate_title), shadowOf(rate).getTitle());
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle(0);
		// The positive button opens the store page of this package.
		assertEquals("market://details?id=at.ncn.doublediamonddash", shadowOf(app).getNextStartedActivity().getDataString());

		Play.launch(null);
		// A fourth launch logs again, so the prompt takes that place on the third launch only.
		assertEquals(3, ShadowLog.getLogsForTag("Analytics").size());
	}

	@Test
	public void theFirstLaunchRestoresTheSavedPlayerAndKeepsTheStarterCreditsWithout() throws Exception {
		GameServer server = new GameServer(app.getString(R.string.sync_url));
		server.save(Play.DEVICE_ID, "Anna Lee", 1200);
		server.start();
		try {
			MainActivity activity = Play.launch(null);
			// The restore runs on a background thread, so the looper is run up to 50 times until
			// the credits text changes.
			for (int i = 0; i < 50 && !credits(activity).equals("1200"); i++) {
				Play.idle(0);
			}
			assertEquals("1200", credits(activity));
			assertEquals("Anna Lee", Session.getName());

			// A new device id and a launch count back at 1 make the next launch a first launch for
			// a device the server does not know.
			Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "unknown-device");
			Session.setAppCount(1);
			activity = Play.launch(null);
			Play.idle(1000);
			// The real sleep between looper runs gives a background request time to finish, so a
			// late restore would show before the check.
			Thread.sleep(500);
			Play.idle(0);
			assertEquals("250", credits(activity));
		} finally {
			// Stopped in finally, so a failing assertion still shuts the server.
			server.stop();
		}
	}
}
