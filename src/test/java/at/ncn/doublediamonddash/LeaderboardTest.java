/*
 * Tests two leaderboards. The Play Games one behind the highscore button is checked through the
 * started intent and the PlayGames log. The in-game Dialog list is built by rankedList from name
 * and score pairs and read row by row through its adapter.
 */
package at.ncn.doublediamonddash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import at.ncn.doublediamonddash.sync.Player;
import at.ncn.doublediamonddash.utils.Constants;
import at.ncn.doublediamonddash.utils.Dialog;
import at.ncn.doublediamonddash.utils.Session;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The Play Games leaderboard button and the ranked list of players. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	private static boolean submitted(long score) {
		// The score must be followed by a space, so 25 cannot match a message about 250.
		return ShadowLog.getLogsForTag("PlayGames").stream().anyMatch(log -> log.msg.startsWith("submitted " + score + " "));
	}

	@Test
	public void highscoreSignsInSubmitsTheCreditsAndOpensTheLeaderboardOncePerTap() throws Exception {
		MainActivity activity = Play.start();
		activity.findViewById(R.id.btn_highscore).performClick();

		Intent leaderboard = shadowOf(activity).getNextStartedActivity();
		assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
		// A second started activity would mean one tap opened the leaderboard twice.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(submitted(250));

		// With every symbol a seven, one spin wins. The submitted score then has to be the new
		// credits, 329, not the starting 250.
		Arrays.fill(Constants.items, R.drawable.s_seven);
		activity.findViewById(R.id.btn_spin).performClick();
		Play.idle(3000);
		assertTrue(submitted(329));
	}

	private static ListAdapter rankedList(String... nameScores) {
		// A plain Activity is enough to host the dialog.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Player> players = new ArrayList<Player>();
		for (int i = 0; i < nameScores.length; i += 2) {
			Player player = new Player();
			player.name = nameScores[i];
			player.score = Long.parseLong(nameScores[i + 1]);
			players.add(player);
		}
		new Dialog(activity, players).show();
		// The ListView is the second child of the vertical layout that holds mTxtRank.
		return ((ListView) ((ViewGroup) Dialog.mTxtRank.getParent()).getChildAt(1)).getAdapter();
	}

	private static String row(View row) {
		return ((TextView) row.findViewById(R.id.txt_rank)).getText() + " " + ((TextView) row.findViewById(R.id.txt_name)).getText()
				+ " " + ((TextView) row.findViewById(R.id.txt_score)).getText();
	}

	@Test
	public void playersAreRankedHighestFirstWithSharedRanksDecodedNamesAndTheOwnRank() {
		Session.init(Robolectric.buildActivity(Activity.class).get());
		// The stored name di differs from Di only in case, yet the own rank reads 2, so the match
		// ignores case.
		Session.setName("di");
		// The input is unsorted, with a tie and an encoded name. The expected rows put 1,500
		// first, give Al and Di the shared rank 2, skip to 4 for Cy, decode Bea%20B and group
		// thousands with a comma.
		ListAdapter list = rankedList("Cy", "100", "Al", "300", "Bea%20B", "1500", "Di", "300");
		String[] expected = {"1 Bea B 1,500", "2 Al 300", "2 Di 300", "4 Cy 100"};
		for (int i = 0; i < expected.length; i++) {
			View row = list.getView(i, null, null);
			assertEquals(expected[i], row(row));
			// Rows alternate: even indexes have blue text on the light background, odd ones white
			// text on the dark background.
			boolean even = i % 2 == 0;
			assertEquals(row.getContext().getColor(even ? R.color.blue : R.color.white),
					((TextView) row.findViewById(R.id.txt_name)).getCurrentTextColor());
			assertEquals(even ? R.drawable.list_lightblue : R.drawable.list_darkblue,
					shadowOf(row.getBackground()).getCreatedFromResId());
		}
		assertEquals("2", Dialog.mTxtRank.getText().toString());

		rankedList("Al", "300");
		// mTxtRank is static, so the new dialog replaces the earlier view. With no matching name
		// on the list, the own rank stays empty.
		assertEquals("", Dialog.mTxtRank.getText().toString());
	}
}
