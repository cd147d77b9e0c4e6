/*
 * Deducts the current bet from the stored credits and returns the new balance, read back from
 * Session, as a string.
 */
package at.ncn.doublediamonddash.gold;

import android.app.Activity;

import at.ncn.doublediamonddash.utils.Session;

public class Credits {

	public Credits(Activity activity)
    {
    	Session.init(activity);
    }

	public String reduceCredits()
	{
		int bet = Session.getBet();
		int credits = Session.getCredits();
		
		Session.setCredits(credits - bet);
		
		return Session.getCredits() + "";
	}
	
}
