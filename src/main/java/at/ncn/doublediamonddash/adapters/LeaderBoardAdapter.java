/*
 * Prepares a leaderboard list and renders it as alternating blue rows. The constructor sorts the
 * caller's list in place by descending score, gives each player a rank in which ties share a
 * number, and URL-decodes names. It also writes the rank of the player whose name matches the
 * Session name into Dialog.mTxtRank. getView then binds name, US-formatted score and rank,
 * recycling rows through a ViewHolder.
 */
package at.ncn.doublediamonddash.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.ncn.doublediamonddash.R;
import at.ncn.doublediamonddash.sync.Player;
import at.ncn.doublediamonddash.utils.Dialog;
import at.ncn.doublediamonddash.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter{

	/**
	 * Caches the row's three TextViews so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView txtName;
		TextView txtScore;
		TextView txtRank;
	}

	private LayoutInflater mInflater;
	private List<Player> mPlayers;
	private Resources mRes;
	private NumberFormat mFormat;

	public LeaderBoardAdapter(Activity activity, List<Player> players) {
		mPlayers = players;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRes = activity.getResources();
		mFormat = DecimalFormat.getInstance(Locale.US);

		// Sort Items (highest player first)
		Collections.sort(mPlayers, new Comparator<Player>() {
			@Override
			public int compare(Player lhs, Player rhs) {
				// Sorts highest score first: rhs 120 and lhs 80 gives 40, so lhs goes after rhs.
				return (int) (rhs.score - lhs.score);
			}
		});
		
		// Stays 0 when no name matches, because real ranks start at 1.
		int playerRank = 0;

		for (int i = 0; i < mPlayers.size(); i++) {
			Player player = mPlayers.get(i);
			
			Player playerPrevious = null;
			try {
				// For the first player get(-1) throws; the exception is caught and playerPrevious
				// stays null.
				playerPrevious = mPlayers.get(i - 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Scores are compared after the int cast, so values that differ only in a fractional
			// part count as ties.
			int currentScore = (int) player.score;
			int preScore = 0;

			try{
				// When playerPrevious is null the exception is caught and preScore stays 0, so the
				// null check below is what keeps the first player from copying a rank.
				preScore = (int) playerPrevious.score;
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Equal scores share the rank of the previous player
			if (playerPrevious != null && preScore == currentScore) {
				try{
					mPlayers.get(i).rank = playerPrevious.rank;
				} catch (Exception e){

				}
			} else {
				// Non-tied players are ranked by position, so scores 500, 500, 300 get ranks 1, 1,
				// 3.
				mPlayers.get(i).rank = i + 1;
			}

			try {
				// Decodes in place; getView and the Session name comparison both see the decoded
				// name.
				mPlayers.get(i).name = URLDecoder.decode(mPlayers.get(i).name, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// The match ignores case, and if several players match, the last one's rank is kept.
			if(mPlayers.get(i).name.equalsIgnoreCase(Session.getName()))
			{
				playerRank = mPlayers.get(i).rank;
			}
		}
		
		// With no match, the rank label keeps whatever text it had.
		if(playerRank != 0)
		{
			Dialog.mTxtRank.setText(playerRank + "");
		}
	}

	@Override
	public int getCount() {
		return mPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlayers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			// Inflated without a parent; the list attaches the row itself.
			convertView = mInflater.inflate(R.layout.list_player, null);
			holder = new ViewHolder();

			holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
			holder.txtScore = (TextView) convertView
					.findViewById(R.id.txt_score);
			holder.txtRank = (TextView) convertView.findViewById(R.id.txt_rank);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Player player = mPlayers.get(position);

		holder.txtName.setText(player.name);
		holder.txtScore.setText(mFormat.format(player.score));
		holder.txtRank.setText(player.rank + "");

		// Colours are set on every call because a recycled row keeps the colours of its previous
		// position. Even positions are blue on light blue, odd positions white on dark blue.
		if (position % 2 == 0) {
			holder.txtName.setTextColor(mRes.getColor(R.color.blue));
			holder.txtScore.setTextColor(mRes.getColor(R.color.blue));
			holder.txtRank.setTextColor(mRes.getColor(R.color.blue));
			convertView
					.setBackgroundResource(R.drawable.list_lightblue);
		} else {
			holder.txtName.setTextColor(mRes.getColor(R.color.white));
			holder.txtScore.setTextColor(mRes.getColor(R.color.white));
			holder.txtRank.setTextColor(mRes.getColor(R.color.white));
			convertView
					.setBackgroundResource(R.drawable.list_darkblue);
		}
		
		return convertView;
	}

}
