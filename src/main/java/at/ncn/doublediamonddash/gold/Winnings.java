/*
 * Maps three reel positions to a GoldType by looking up their drawables in Constants.items. It
 * also animates two counters in TextViews: a background thread counts up every 50 ms and posts
 * each value to a Handler, which writes it on the thread that created that Handler. playSound
 * counts from 0 to the session winnings and pauses the MediaPlayer when the shown value reaches
 * them. updateCredits counts from oldCredits to the current credits, so callers set oldCredits
 * first.
 */
package at.ncn.doublediamonddash.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import at.ncn.doublediamonddash.R;
import at.ncn.doublediamonddash.utils.Constants;
import at.ncn.doublediamonddash.utils.Session;

public class Winnings {
    
	private Handler mCreditHandler;
	private Runnable mCreditRunnable;
	private Thread mCreditThread;
	
    private Handler mWinHandler;
	private Runnable mWinRunnable;
	private Thread mWinThread;
	
	/**
	 * Start value for the credit count-up; the caller sets it before calling updateCredits, and it
	 * defaults to 0.
	 */
	public int oldCredits;
	
    public Winnings(Activity activity)
    {
    	Session.init(activity);
    }
    
	/**
	 * Three equal symbols are checked first, with three cherries paying WIN_10. Otherwise the
	 * order is two cherries, then all bars, then one cherry. For example, cherry-cherry-seven
	 * gives WIN_5, 1bar-3bar-2bar gives WIN_5, seven-cherry-2bar gives WIN_2, and a triple of an
	 * unlisted symbol gives null.
	 */
	public GoldType getGold(int slot01, int slot02, int slot03)
	{		
		// Each slot argument is an index into Constants.items, and an index out of range throws.
		int one = Constants.items[slot01];
		int two = Constants.items[slot02];
		int three = Constants.items[slot03];
		
		if(one == two && one == three)
		{
			switch (one) {
			case R.drawable.s_seven:
				return GoldType.WIN_80;
			case R.drawable.s_double_d:	
				return GoldType.WIN_800;
			case R.drawable.s_3bar:
				return GoldType.WIN_40;
			case R.drawable.s_2bar:
				return GoldType.WIN_25;				
			case R.drawable.s_1bar:
				return GoldType.WIN_10;				
			case R.drawable.s_cherry:
				return GoldType.WIN_10;			
			default:
				break;
			}
		}
		else
		{
			// Must come before singleCherry, which would also match two cherries and pay less.
			if(doubleCherry(one,two,three))
				return GoldType.WIN_5;
			
			if(anyBar(one,two,three))
				return GoldType.WIN_5;
			
			if(singleCherry(one,two,three))
				return GoldType.WIN_2;
		}		
		
		return null;
	}
	
	private boolean singleCherry(int one, int two, int three)
	{
		if(one == R.drawable.s_cherry || two == R.drawable.s_cherry || three == R.drawable.s_cherry)
			return true;
		else
			return false;
			
	}
	
	private boolean doubleCherry(int one, int two, int three)
	{
		// True when any pair of positions both show a cherry.
		if((one == two && one == R.drawable.s_cherry) || (one == three && one == R.drawable.s_cherry) || (two == three && two == R.drawable.s_cherry))
			return true;
		else
			return false;
	}
	
	/**
	 * True only when every reel shows some bar symbol, mixed or not; three identical bars never
	 * get here because the switch handles them.
	 */
	private boolean anyBar(int one, int two, int three)
	{
		boolean firstSlot = false;
		boolean secondSlot = false;
		boolean thirdSlot = false;
		
		if(one == R.drawable.s_2bar || one == R.drawable.s_1bar || one == R.drawable.s_3bar)
			firstSlot = true;
		if(two == R.drawable.s_2bar || two == R.drawable.s_1bar || two == R.drawable.s_3bar)
			secondSlot = true;
		if(three == R.drawable.s_2bar || three == R.drawable.s_1bar || three == R.drawable.s_3bar)
			thirdSlot = true;
		
		if(firstSlot == true && secondSlot == true && thirdSlot == true)
			return true;
		else
			return false;
	}
    
    @SuppressLint("HandlerLeak")
	public void playSound(final MediaPlayer player, final TextView textView)
	{
    	// The target is captured once, so later changes in Session don't move the end of this
    	// count.
    	final int win = Session.getWinnings();
    	// A count-up still running from an earlier win stops, so it can't post to the new handler.
    	if (mWinThread != null)
    		mWinThread.interrupt();
    	player.start();
    	    	
    	// The no-argument Handler binds to the calling thread's Looper, so this method must run on
    	// a thread that has one, such as the UI thread.
    	mWinHandler = new Handler()
		{
			@Override
			public void handleMessage(android.os.Message msg) 
			{
				try {
					int i = msg.getData().getInt("i");
					textView.setText(i + "");
					
					// Pauses once the displayed number equals the win; with a win of 0 the first
					// message already pauses the player.
					if(win == Integer.parseInt(textView.getText().toString()))
						player.pause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		mWinRunnable = new Runnable(){
			@Override
			public void run() {
				try {
					// Sends win + 1 values, 0 through win, about 50 ms apart, so a win of 40 takes
					// about two seconds. An interrupt during sleep throws, is caught, and ends the
					// loop.
					for(int i = 0; i <= win; i++){
						Thread.sleep(50);
						Bundle data = new Bundle();
						data.putInt("i", i);
						Message msg = mWinHandler.obtainMessage();
						msg.setData(data);
						mWinHandler.sendMessage(msg);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		mWinThread = new Thread(mWinRunnable);
		mWinThread.start();
	}
    
    @SuppressLint("HandlerLeak")
	public void updateCredits(final TextView textView)
    {
    	// Stops a count-up still running from an earlier call before the handler is replaced.
    	if (mCreditThread != null)
    		mCreditThread.interrupt();
    	mCreditHandler = new Handler()
		{
			@Override
			public void handleMessage(android.os.Message msg) 
			{
				try {
					int i = msg.getData().getInt("i");
					textView.setText(i + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		mCreditRunnable = new Runnable(){
			@Override
			public void run() {
				try {
					// The upper bound is re-read from Session on each pass. If oldCredits is
					// already above the credits, no message is sent and the text stays as it was.
					for(int i = oldCredits; i <= Session.getCredits(); i++){
						Thread.sleep(50);
						Bundle data = new Bundle();
						data.putInt("i", i);
						Message msg = mCreditHandler.obtainMessage();
						msg.setData(data);
						mCreditHandler.sendMessage(msg);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		mCreditThread = new Thread(mCreditRunnable);
		mCreditThread.start();
    }
    
    /**
     * Both getters return null until the matching animation has been started once.
     */
    public Thread getWinThread(){
		return mWinThread;
	}
    
    public Thread getCreditThread(){
		return mCreditThread;
	}
}
