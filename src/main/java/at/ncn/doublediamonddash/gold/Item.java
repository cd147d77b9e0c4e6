/*
 * Each winN method adds a payout to the stored credits and records the same amount as the latest
 * winnings in Session. The payout depends on the bet (1, 2 or 3) and doubles when doublewinnings
 * is set. Credits are read, raised and written back in one call. Any other bet value leaves the
 * credits unchanged and the winnings at their previous value. Most tiers pay base times bet, but
 * win800 pays 2500 at bet 3.
 */
package at.ncn.doublediamonddash.gold;

import android.app.Activity;

import at.ncn.doublediamonddash.utils.Session;

public class Item {

	public Item(Activity activity)
	{
		Session.init(activity);
	}
	
	/**
	 * Example: bet 2 with doublewinnings adds 2 × 1600 = 3200 credits and sets winnings to 3200.
	 */
	public void win800(boolean doublewinnings)
	{
		int multi = 1;
		if(doublewinnings)
			multi = 2;

		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		// Bet values outside 1 to 3 match no case, so credits are written back unchanged and
		// winnings are not touched.
		switch (bet) 
		{
		case 1:
			credits = credits + (multi * 800);
			Session.setWinnings(multi * 800);
			break;
		case 2:
			credits = credits + (multi * 1600);
			Session.setWinnings(multi * 1600);
			break;
		// The top tier at bet 3 is 2500, not 3 × 800 = 2400.
		case 3:
			credits = credits + (multi * 2500);
			Session.setWinnings(multi * 2500);
			break;
		}
		
		// Runs even when no case matched and simply rewrites the value that was read.
		Session.setCredits(credits);
	}
	
	public void win80(boolean doublewinnings)
	{
		int multi = 1;
		if(doublewinnings)
			multi = 2;

		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
		case 1:
			credits = credits + (multi * 80);
			Session.setWinnings(multi * 80);
			break;
		case 2:
			credits = credits + (multi * 160);
			Session.setWinnings(multi * 160);
			break;
		case 3:
			credits = credits + (multi * 240);
			Session.setWinnings(multi * 240);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	public void win40(boolean doublewinnings)
	{
		int multi = 1;
		if(doublewinnings)
			multi = 2;

		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
		case 1:
			credits = credits + (multi * 40);
			Session.setWinnings(multi * 40);
			break;
		case 2:
			credits = credits + (multi * 80);
			Session.setWinnings(multi * 80);
			break;
		case 3:
			credits = credits + (multi * 120);
			Session.setWinnings(multi * 120);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	public void win25(boolean doublewinnings)
	{
		int multi = 1;
		if(doublewinnings)
			multi = 2;

		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
		case 1:
			credits = credits + (multi * 25);
			Session.setWinnings(multi * 25);
			break;
		case 2:
			credits = credits + (multi * 50);
			Session.setWinnings(multi * 50);
			break;
		case 3:
			credits = credits + (multi * 75);
			Session.setWinnings(multi * 75);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	public void win10(boolean doublewinnings)
	{
		int multi = 1;
		if(doublewinnings)
			multi = 2;

		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
		case 1:
			credits = credits + (multi * 10);
			Session.setWinnings(multi * 10);
			break;
		case 2:
			credits = credits + (multi * 20);
			Session.setWinnings(multi * 20);
			break;
		case 3:
			credits = credits + (multi * 30);
			Session.setWinnings(multi * 30);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	/**
	 * Example: bet 3 with doublewinnings adds 2 × 6 = 12.
	 */
	public void win2(boolean doublewinnings)
	{
		int multi = 1;
		if(doublewinnings)
			multi = 2;

		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
		case 1:
			credits = credits + (multi * 2);
			Session.setWinnings(multi * 2);
			break;
		case 2:
			credits = credits + (multi * 4);
			Session.setWinnings(multi * 4);
			break;
		case 3:
			credits = credits + (multi * 6);
			Session.setWinnings(multi * 6);
			break;
		}
		
		Session.setCredits(credits);
	}
	
	/**
	 * Example: bet 1 adds 5, or 10 when doublewinnings is set.
	 */
	public void win5(boolean doublewinnings)
	{
		int multi = 1;
		if(doublewinnings)
			multi = 2;

		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
		case 1:
			credits = credits + (multi * 5);
			Session.setWinnings(multi * 5);
			break;
		case 2:
			credits = credits + (multi * 10);
			Session.setWinnings(multi * 10);
			break;
		case 3:
			credits = credits + (multi * 15);
			Session.setWinnings(multi * 15);
			break;
		}
		
		Session.setCredits(credits);
	}
	
}
