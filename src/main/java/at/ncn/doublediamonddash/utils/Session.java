/*
 * Wraps a private SharedPreferences file named session, with a static getter and setter per key.
 * Each setter writes one key and commits it at once. Each getter falls back to a default when the
 * key was never written.
 */
package at.ncn.doublediamonddash.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

/**
 * The player's stored state, kept in one SharedPreferences file; init must run before any get or set.
 */
public class Session {

	private static SharedPreferences mPrefs;

	public static void init(Context context)
	{
		// The application context is used, so the static field does not hold the activity or
		// service that called init.
		mPrefs = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	public static long getAlarmTime()
	{
		return mPrefs.getLong("alarmtime", 0);
	}

	public static void setAlarmTime(long alarmtime)
	{
		// commit writes before returning, so a read straight after sees the new value.
		mPrefs.edit().putLong("alarmtime", alarmtime).commit();
	}

	public static int getCredits()
	{
		return mPrefs.getInt("credits", 0);
	}

	public static void setCredits(int credits)
	{
		mPrefs.edit().putInt("credits", credits).commit();
	}

	// The first launch reads 1.
	public static int getAppCount()
	{
		return mPrefs.getInt("appcount", 1);
	}

	public static void setAppCount(int appcount)
	{
		mPrefs.edit().putInt("appcount", appcount).commit();
	}

	public static int getBet()
	{
		// A bet that was never stored reads 1, the lowest step of the cycle in setBet(TextView).
		return mPrefs.getInt("bet", 1);
	}

	public static void setBet(int bet)
	{
		mPrefs.edit().putInt("bet", bet).commit();
	}

	/**
	 * Raises the bet by one, from 3 back to 1, and shows it.
	 */
	public static void setBet(TextView textView)
	{
		// Cycles 1 to 2, 2 to 3 and 3 back to 1; for bet 3, 3 % 3 + 1 = 1.
		int bet = getBet() % 3 + 1;
		setBet(bet);
		textView.setText(bet + "");
	}

	public static int getWinnings()
	{
		return mPrefs.getInt("winnings", 0);
	}

	public static void setWinnings(int winnings)
	{
		mPrefs.edit().putInt("winnings", winnings).commit();
	}

	public static int getHighScore()
	{
		return mPrefs.getInt("highscore", 0);
	}

	public static void setHighScore(int highscore)
	{
		mPrefs.edit().putInt("highscore", highscore).commit();
	}

	public static void setMax(boolean max)
	{
		mPrefs.edit().putBoolean("max", max).commit();
	}

	public static String getName()
	{
		// Empty until a name is stored or restored.
		return mPrefs.getString("name", "");
	}

	public static void setName(String name)
	{
		mPrefs.edit().putString("name", name).commit();
	}
}
