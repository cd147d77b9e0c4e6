/*
 * Reads the stored alarm time from Session and schedules a wake-up broadcast to AlarmReceiver at
 * that wall-clock time, whatever broadcast triggered it.
 */
package at.ncn.doublediamonddash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import at.ncn.doublediamonddash.utils.Session;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		 
        // Session must be initialised before getAlarmTime can read the stored value.
        Session.init(context);
        long alarmtime = Session.getAlarmTime();

        Intent alarmintent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmintent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device, and an alarm time already in the past fires right away.
        am.set(AlarmManager.RTC_WAKEUP,alarmtime, pendingIntent);
	}

}
