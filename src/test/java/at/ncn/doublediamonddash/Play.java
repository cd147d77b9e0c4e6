/*
 * Plays the device around MainActivity under Robolectric and prints what a player would see.
 * device resets process-wide state, launch and start build the activity, and idle and finish
 * advance the main looper. The play test turns system properties into steps for perform and prints
 * each result with show. show remembers what it has already printed through seen and the counters,
 * so each dialog, toast, notification, log line and alarm change appears once.
 */
package at.ncn.doublediamonddash;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import at.ncn.doublediamonddash.sync.Player;
import at.ncn.doublediamonddash.utils.Constants;
import at.ncn.doublediamonddash.utils.Session;
import com.jirbo.adcolony.AdColony;
import gameserver.GameServer;
import kankan.wheel.widget.WheelView;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the device's part around the game and performs the steps named in -Dsteps, in
 * order, printing the screen after each, 1.5 s after it. -Dsaved=name:credits gives the game's server a
 * saved player for this device; -Dplayers=name:score,... are the players the leaderboard step shows;
 * -Dsymbol=s_seven (a drawable's name) rigs the wheels to show only that symbol.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Saved players are stored under this ANDROID_ID, so the restore request finds them.
	 */
	static final String DEVICE_ID = "play-device";
	static final Set<String> SERVICE_TAGS = Set.of("AdMob", "AdColony", "Vungle", "Analytics", "PlayGames");

	// The symbols as the game ships them; tests may show other ones, and the next device() puts these back.
	private static final int[] ITEMS = Constants.items.clone();

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Dialogs and notifications already printed, which later calls of show skip.
	 */
	private final Set<Object> seen = new HashSet<Object>();
	/**
	 * Indexes up to which show has already read the log and the toasts.
	 */
	private int logsSeen, toastsSeen;
	private long alarmSeen;

	/**
	 * The device's part: media that decodes, players that fail on a call their state doesn't allow, and an
	 * ANDROID_ID; and a fresh process's symbols and ad listeners.
	 */
	static void device() throws ReflectiveOperationException {
		// Copies the symbols back into the same array instead of assigning a new one, because the
		// game and SlotAdapter read Constants.items itself.
		System.arraycopy(ITEMS, 0, Constants.items, 0, ITEMS.length);
		// AdColony keeps its listeners in a static list that outlives an activity. Clearing it
		// stops listeners from earlier launches from reacting.
		Field listeners = AdColony.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		((List<?>) listeners.get(null)).clear();
		// Every data source decodes as 1000 ms of media, prepared with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The state behaviour is set in a task posted to the main looper, so it applies after the
		// player is created. From then on, a call its state does not allow fails as it would on a
		// device.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> new Handler(Looper.getMainLooper()).post(
				() -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)));
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
	}

	/** The latest launch, for a test to pause, recreate or destroy. */
	static ActivityController<MainActivity> launched;

	static MainActivity launch(Intent intent) {
		// setup runs create, start and resume. The controller is kept so later steps can pause,
		// stop or destroy this instance.
		launched = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return launched.get();
	}

	/** The device's part, then a launch that has settled. */
	static MainActivity start() throws Exception {
		device();
		MainActivity activity = launch(null);
		// Half a second of looper time lets work posted during launch run before anything is read.
		idle(500);
		return activity;
	}

	/** Runs the main looper for the given time of its clock, and waits a little for real threads. */
	static void idle(long millis) throws InterruptedException {
		// Moves the looper clock forward by millis and runs what falls due. The real sleep gives
		// background threads, such as the server request, time to post back, and the last idle
		// runs what they posted.
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
		Thread.sleep(60);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the wheels stop and the counters reach what the session holds. */
	static void finish(MainActivity activity) throws InterruptedException {
		idle(3000);
		TextView credits = activity.findViewById(R.id.txt_credits), winnings = activity.findViewById(R.id.txt_winnings);
		// Runs idle(0) up to 4000 times, about four minutes of sleeps at most, until both counters
		// show the session's values. After that it gives up without failing.
		for (int i = 0; i < 4000 && !(credits.getText().toString().equals(Session.getCredits() + "")
				&& winnings.getText().toString().equals(Session.getWinnings() + "")); i++) {
			idle(0);
		}
		idle(0);
	}

	@Test
	public void play() throws Exception {
		device();
		GameServer server = new GameServer(app.getString(R.string.sync_url));
		// Each entry is split at its last colon, so a:b:900 saves the name a:b with 900. Entries
		// without a colon, such as the single empty one from an unset property, are skipped.
		for (String saved : System.getProperty("saved", "").split(",")) {
			if (saved.contains(":")) {
				server.save(DEVICE_ID, saved.substring(0, saved.lastIndexOf(':')), Long.parseLong(saved.substring(saved.lastIndexOf(':') + 1)));
			}
		}
		server.start();
		if (System.getProperty("symbol") != null) {
			// The drawable id is looked up by its name, and every position of every wheel then
			// shows it.
			Arrays.fill(Constants.items, app.getResources().getIdentifier(System.getProperty("symbol"), "drawable", app.getPackageName()));
		}
		try {
			launch(null);
			idle(500);
			show("launch");
			for (String step : System.getProperty("steps", "").split(",")) {
				if (!step.isBlank()) {
					perform(step.trim());
					show(step.trim());
				}
			}
		} finally {
			// Stopped in finally, so a failing step still shuts the server.
			server.stop();
		}
	}

	private void perform(String step) throws Exception {
		MainActivity activity = launched.get();
		switch (step) {
			case "betone": tap(R.id.btn_betone); break;
			case "betmax": tap(R.id.btn_betmax); break;
			case "spin": tap(R.id.btn_spin); break;
			case "highscore": tap(R.id.btn_highscore); break;
			case "touch":
				long now = SystemClock.uptimeMillis();
				// A down and an up 50 ms apart at point 1,1 make a tap on whatever the window has
				// there.
				activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
				activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
				break;
			case "ok":
			case "cancel":
				Dialog dialog = ShadowDialog.getLatestDialog();
				// Only the newest dialog is answered, and only while it shows. ok takes the
				// positive button unless that button is hidden, in which case the negative one is
				// used.
				if (dialog instanceof AlertDialog && dialog.isShowing()) {
					View button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
					if (step.equals("cancel") || button.getVisibility() != View.VISIBLE) {
						button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
					}
					button.performClick();
				} else {
					System.out.println("  (no dialog on screen)");
				}
				break;
			// Returns before the 1.5 s idle below, since finish has already settled everything.
			case "wait": finish(activity); return;
			case "relaunch":
				// The old activity goes through its whole lifecycle before a new one is built.
				launched.pause().stop().destroy();
				launch(null);
				break;
			case "alarm":
				ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
				System.out.println("  alarm fires, set for " + Instant.ofEpochMilli(alarm.getTriggerAtMs()));
				// The alarm's PendingIntent is sent at once instead of waiting for its trigger
				// time.
				alarm.operation.send();
				break;
			case "open":
				List<Notification> notifications = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
				// Opening the newest notification only records an activity start. The current
				// activity is paused and stopped but not destroyed, and a new one is launched with
				// that intent.
				notifications.get(notifications.size() - 1).contentIntent.send();
				idle(0);
				Intent intent = shadowOf(app).getNextStartedActivity();
				launched.pause().stop();
				launch(intent);
				break;
			case "boot":
				// reset drops every scheduled alarm, so the boot receiver must schedule again.
				// Clearing alarmSeen makes the rescheduled reminder print even at an unchanged
				// time.
				ShadowAlarmManager.reset();
				alarmSeen = 0;
				app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
				break;
			case "leaderboard":
				List<Player> players = new ArrayList<Player>();
				for (String given : System.getProperty("players", "").split(",")) {
					Player player = new Player();
					// Split at the last colon, as the saved players are: a:b:1500 gives the name
					// a:b and the score 1500.
					player.name = given.substring(0, given.lastIndexOf(':'));
					player.score = Long.parseLong(given.substring(given.lastIndexOf(':') + 1));
					players.add(player);
				}
				new at.ncn.doublediamonddash.utils.Dialog(activity, players).show();
				break;
			default:
				System.out.println("  unknown step " + step);
		}
		idle(1500);
	}

	private void tap(int id) {
		View button = launched.get().findViewById(id);
		// A hidden or disabled button is reported, not clicked, so the run goes on.
		if (button.isEnabled() && button.getVisibility() == View.VISIBLE) {
			button.performClick();
		} else {
			System.out.println("  (button not there or disabled)");
		}
	}

	private void show(String step) throws Exception {
		MainActivity activity = launched.get();
		View screen = activity.getWindow().getDecorView();
		System.out.println(step + ": bet " + text(screen, R.id.txt_bet) + ", credits " + text(screen, R.id.txt_credits)
				+ ", winnings " + text(screen, R.id.txt_winnings)
				+ (activity.findViewById(R.id.btn_spin).isEnabled() ? "" : ", buttons disabled"));
		StringBuilder wheels = new StringBuilder("  wheels:");
		for (int id = 1; id <= 3; id++) {
			// The wheels are found by the view ids 1 to 3. Each wheel's current index is mapped
			// through Constants.items to the drawable's resource name.
			wheels.append(' ').append(app.getResources().getResourceEntryName(Constants.items[((WheelView) activity.findViewById(id)).getCurrentItem()]));
		}
		System.out.println(wheels);
		ImageView splash = activity.findViewById(R.id.img_splash);
		if (splash.getDrawable() != null) {
			System.out.println("  splash: " + app.getResources().getResourceEntryName(shadowOf(splash.getDrawable()).getCreatedFromResId()));
		}
		// Reports by name each MediaPlayer field of MainActivity whose player is playing.
		for (Field field : MainActivity.class.getDeclaredFields()) {
			field.setAccessible(true);
			if (field.getType() == MediaPlayer.class && field.get(activity) != null && ((MediaPlayer) field.get(activity)).isPlaying()) {
				System.out.println("  sound playing: " + field.getName());
			}
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// A dialog's title and message print once, when it is first seen. The leaderboard rows
			// print again after every step while it shows.
			if (seen.add(dialog)) {
				System.out.println("  dialog: " + shadowOf(dialog).getTitle()
						+ (dialog instanceof AlertDialog ? " | " + shadowOf((AlertDialog) dialog).getMessage() : ""));
			}
			if (dialog instanceof at.ncn.doublediamonddash.utils.Dialog && dialog.isShowing()) {
				System.out.println("  own rank: " + at.ncn.doublediamonddash.utils.Dialog.mTxtRank.getText());
				ListAdapter list = ((ListView) ((android.view.ViewGroup) at.ncn.doublediamonddash.utils.Dialog.mTxtRank.getParent()).getChildAt(1)).getAdapter();
				for (int i = 0; i < list.getCount(); i++) {
					View row = list.getView(i, null, null);
					System.out.println("    " + text(row, R.id.txt_rank) + ". " + text(row, R.id.txt_name) + " " + text(row, R.id.txt_score));
				}
			}
		}
		// Prints one line per toast shown since the last call.
		for (; toastsSeen < ShadowToast.shownToastCount(); toastsSeen++) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
			if (seen.add(notification)) {
				System.out.println("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
						+ " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
			}
		}
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
		// An alarm is printed only when its time changes, so an unchanged reminder is not repeated
		// after every step.
		if (alarm != null && alarm.getTriggerAtMs() != alarmSeen) {
			alarmSeen = alarm.getTriggerAtMs();
			System.out.println("  reminder set for " + Instant.ofEpochMilli(alarmSeen));
		}
		// Drains the started activities, so each is printed once.
		for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
			System.out.println("  opens: " + started.toUri(0));
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// Only log lines added since the last call are read.
		for (; logsSeen < logs.size(); logsSeen++) {
			if (SERVICE_TAGS.contains(logs.get(logsSeen).tag)) {
				System.out.println("  " + logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
			}
		}
	}

	private static CharSequence text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText();
	}
}
