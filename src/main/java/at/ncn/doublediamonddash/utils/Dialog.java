package at.ncn.doublediamonddash.utils;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import at.ncn.doublediamonddash.R;
import at.ncn.doublediamonddash.adapters.LeaderBoardAdapter;
import at.ncn.doublediamonddash.sync.Player;

/**
 * The leaderboard: the player's own rank above the ranked list of players.
 */
public class Dialog extends android.app.Dialog {

	// Set by LeaderBoardAdapter when the player is on the list.
	public static TextView mTxtRank;

	public Dialog(Activity activity, List<Player> players)
	{
		super(activity);
		setTitle(R.string.leaderboard_title);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		mTxtRank = new TextView(activity);
		layout.addView(mTxtRank);
		ListView list = new ListView(activity);
		layout.addView(list);
		setContentView(layout);

		// The adapter writes the own rank into mTxtRank, so that view must exist first.
		list.setAdapter(new LeaderBoardAdapter(activity, players));
	}
}
