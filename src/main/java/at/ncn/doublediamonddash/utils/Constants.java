package at.ncn.doublediamonddash.utils;

import java.util.Random;

import at.ncn.doublediamonddash.R;

public class Constants {

	/**
	 * The symbols on each wheel; Winnings.getGold reads the wheels' positions as indexes into it.
	 */
	public static int[] items = {
		R.drawable.s_double_d,
		R.drawable.s_seven, R.drawable.s_seven,
		R.drawable.s_3bar, R.drawable.s_3bar,
		R.drawable.s_2bar, R.drawable.s_2bar,
		R.drawable.s_1bar, R.drawable.s_1bar,
		R.drawable.s_cherry, R.drawable.s_cherry,
		R.drawable.s_blank, R.drawable.s_blank, R.drawable.s_blank
	};

	// Shuffles items in place.
	public static void shuffelItems()
	{
		Random random = new Random();
		for (int i = items.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int item = items[i];
			items[i] = items[j];
			items[j] = item;
		}
	}
}
