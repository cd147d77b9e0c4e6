/*
 * Turns an incoming broadcast into a notification that plays the default sound and, when tapped,
 * opens MainActivity with a boolean "noti" extra set to true. onReceive simply hands the context
 * to showNotification.
 */
package at.ncn.doublediamonddash;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			showNotification(context);
		}
		
		public void showNotification(Context context)
		{
			// The launcher bitmap is decoded on every alarm and used as the large icon; the small
			// status-bar icon is a separate drawable.
			Bitmap bm=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		    Intent intent = new Intent(context, MainActivity.class);
		    // Set Bundle
		    intent.putExtra("noti", true);
		    // With FLAG_UPDATE_CURRENT and request code 1, a later alarm reuses the same
		    // PendingIntent and only refreshes its extras.
		    PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		    NotificationCompat.Builder mBuilder =
			        new NotificationCompat.Builder(context)
			        .setSmallIcon(R.drawable.ic_seven)
			        .setLargeIcon(bm)
			        .setContentTitle(context.getResources().getString(R.string.noti_title))
			        .setContentText(context.getResources().getString(R.string.noti_text));

			// Set Content Intent
			mBuilder.setContentIntent(pIntent);
					
			// Set Notification
			mBuilder.setDefaults(Notification.DEFAULT_SOUND);
			// Auto-cancel removes the notification once the user taps it.
			mBuilder.setAutoCancel(true);
			// Because the id is always 1, each alarm replaces the previous notification instead of
			// adding another.
			NotificationManager mNotificationManager =
					    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// The id allows you to update the notification later on.
			mNotificationManager.notify(1, mBuilder.build());
		}	
}
