/*
 * Sends one request to the game server off the main thread and handles the result on the main
 * thread. doInBackground builds the URL from sync_url and the device's ANDROID_ID, reads the whole
 * body and parses name and score from JSON. onPostExecute stores them in Session and refreshes the
 * credits view. A non-200 status or any exception yields null, which onPostExecute ignores.
 */
package at.ncn.doublediamonddash.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import at.ncn.doublediamonddash.R;
import at.ncn.doublediamonddash.utils.Session;

/**
 * Asks the game's server for the player saved for this device and, where there is one, puts its
 * name and credits in place of the starter ones. Any error leaves everything as it was.
 */
public class RestoreAsync extends AsyncTask<Void, Void, Player> {

	private Activity mActivity;

	public RestoreAsync(Activity activity)
	{
		mActivity = activity;
	}

	@Override
	protected Player doInBackground(Void... params)
	{
		try {
			String id = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
			// The id is URL-encoded so any character in it survives as a query value.
			URL url = new URL(mActivity.getResources().getString(R.string.sync_url) + "?id=" + URLEncoder.encode(id, "utf-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;

				StringBuilder body = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
				// Lines are joined without their breaks, which JSON does not need.
				for (String line; (line = reader.readLine()) != null; )
					body.append(line);

				JSONObject json = new JSONObject(body.toString());
				Player player = new Player();
				// The name arrives URL-encoded, so it is decoded here. A missing key throws and
				// ends in null.
				player.name = URLDecoder.decode(json.getString("name"), "utf-8");
				player.score = json.getLong("score");
				return player;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Player player)
	{
		if (player == null)
			return;

		Session.setName(player.name);
		// The long score is narrowed to int, because credits are kept as an int.
		Session.setCredits((int) player.score);
		((TextView) mActivity.findViewById(R.id.txt_credits)).setText(Session.getCredits() + "");
	}
}
