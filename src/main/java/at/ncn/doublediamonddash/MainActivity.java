/*
 * Runs a three-wheel slot machine screen. A spin takes the bet from the stored credits and scrolls
 * the wheels for different lengths of time. When the last wheel stops, the code reads the three
 * positions, applies any win, and plays a sound and a splash that match its size. Credits, bet,
 * winnings and high score live in Session, so every value on screen is read back from there. A
 * spin counter decides when interstitial and rewarded-video offers appear; a finished video either
 * refills empty credits to 100 or doubles wins for the next ten spins. While a win sound plays, a
 * button press or touch first ends the win display through handleWinnings.
 */
package at.ncn.doublediamonddash;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.ncn.doublediamonddash.adapters.SlotAdapter;
import at.ncn.doublediamonddash.gold.Credits;
import at.ncn.doublediamonddash.gold.GoldType;
import at.ncn.doublediamonddash.gold.Item;
import at.ncn.doublediamonddash.gold.Winnings;
import at.ncn.doublediamonddash.sync.RestoreAsync;
import at.ncn.doublediamonddash.utils.Alerts;
import at.ncn.doublediamonddash.utils.Constants;
import at.ncn.doublediamonddash.utils.Session;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.Random;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * Acts as the click listener for the four buttons and as the change and scroll listener for the
 * third wheel. BaseGameActivity supplies the games client used through getApiClient,
 * beginUserInitiatedSignIn and the sign-in callbacks.
 */
public class MainActivity extends BaseGameActivity implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {

    /**
     * Holds the AdColony video currently on offer. It is null until the setup branch in onCreate
     * runs, and it is replaced by a new instance after each show.
     */
    AdColonyV4VCAd ad;
    // UI components
	private TextView txtBet, txtCredit, txtWinning;
	/**
	 * These four buttons are enabled and disabled together by changeState while the wheels scroll.
	 */
	private ImageButton ibtnBetOne, ibtnBetMax, ibtnSpin, ibtnHighScore;
	private LinearLayout layout;
	/**
	 * The three win players loop until they are stopped, so checking whether any of them is
	 * playing is how onClick tells that a win is still on display.
	 */
	private MediaPlayer mSpinSound, mWinSound, mBigWinSound, mJackpotSound;
	private Credits mCredits;
    private Winnings mWinnings;
    private Item mItem;
    private ImageView imgWin;
    private Animation mAnimation;
    private AdView adView;
    private InterstitialAd interstitial;
    Tracker tracker;
	// variable 
	private boolean isScrolling;
    /**
     * With 20 and 60, an interstitial loads on spins 20, 40, 80, 100, 140 and so on, skipping
     * every multiple of 60, where the video offer appears instead.
     */
    private static final int ADMOB_COUNT = 20, VIDEO_COUNT = 60;
	/**
	 * Static, so the count survives recreation of the activity within the same process and is
	 * shared by every instance.
	 */
	private static int SPIN_COUNT = 0;
    /**
     * Set by the high-score button and read in onSignInSucceeded, which opens the leaderboard only
     * when this is true.
     */
    boolean showleaderboard = false;
    int choose_video = 0;

    final VunglePub vunglePub = VunglePub.getInstance();
    final AdConfig overrideConfig = new AdConfig();
    String vungle_app_id = "";
    boolean doublewinnings = false;
    /**
     * The value of SPIN_COUNT at which spinSlots switches doublewinnings off again; see
     * setDoubleWinnings for the arithmetic.
     */
    int doublewinnings_end = 0;
	boolean isNoti = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flag are applied before setContentView, as Android
		// requires for requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        
        isNoti = getIntent().getBooleanExtra("noti",false);
        
        Session.init(this);

		// remind the user in one week
		long alarmtime = System.currentTimeMillis()+(1000*60*60*24*7);

		// alarmtime is now plus 1000*60*60*24*7 = 604,800,000 ms, which still fits in an int
		// before being added to the long clock value. Session stores the same moment the alarm
		// below is set for.
		Session.setAlarmTime(alarmtime);

		Intent alarmintent = new Intent(this, AlarmReceiver.class);
    	// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every launch, so
    	// set() replaces the earlier alarm and each start pushes it a full week out again.
    	PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmintent, PendingIntent.FLAG_UPDATE_CURRENT);
    	
		AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, alarmtime, pendingIntent);

		// The 250 credits are added when the activity is first created with the "noti" extra, not
		// when it is recreated, and the dialog only informs the user.
		if(isNoti && savedInstanceState == null){
			int credits = Session.getCredits();
			Session.setCredits(credits + 250);
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 
			// set title
			alertDialogBuilder.setTitle(getResources().getString(R.string.freecredits_title));
		 
			// set dialog message
			alertDialogBuilder
				.setMessage(getResources().getString(R.string.freecredits_text))
				.setCancelable(false)
				.setNegativeButton(getResources().getString(R.string.freecredits_cancel),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						dialog.cancel();
					}
				});
		 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
		 
				// show it
				alertDialog.show();
				
		}
		

        mCredits = new Credits(this);
        mWinnings = new Winnings(this);
        mItem = new Item(this);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Constants.shuffelItems();
		// initUI must run before onResume, because populateUI and the spin-sound swap there use
		// the views and players it creates.
		initUI();

        int appCount = Session.getAppCount();
        // 250 Gold beim ersten Start und Wiederherstellung
        if (appCount == 1) {
            // On the first launch the balance is set to exactly 250, replacing whatever was
            // stored, and RestoreAsync is then started.
            Session.setCredits(250);
            new RestoreAsync(MainActivity.this).execute();
        }
        // On the third launch only the rating prompt is shown and the count is advanced. The
        // video, ad and analytics setup in the else branch does not run that time, so ad stays
        // null, which spinSlots checks before using it.
        if (appCount == 3){
            new Alerts(this).showRateAlert("");
            appCount++;
            Session.setAppCount(appCount);

        }else{
            appCount++;
            Session.setAppCount(appCount);

            // With zero automatic attempts, signing in is left to beginUserInitiatedSignIn from
            // the high-score button.
            getGameHelper().setMaxAutoSignInAttempts(0);
            Random rand = new Random();
            choose_video = rand.nextInt(2);
            AdColony.configure( this, getResources().getString(R.string.adcolony_options), getResources().getString(R.string.adcolony_appid) , getResources().getString(R.string.adcolony_zoneid));
            // Registered here and removed in onDestroy, so rewards reach this activity only while
            // it exists.
            AdColony.addV4VCListener(listener);
            ad = new AdColonyV4VCAd();

            vungle_app_id = getResources().getString(R.string.vungle_appid);
            vunglePub.init(this, vungle_app_id);

            // This incentivized config is passed to every Vungle play in vungleVideo; the reward
            // itself is handled in vungleListener.onVideoView.
            overrideConfig.setIncentivized(true);
            vunglePub.setEventListeners(vungleListener);

            // Get tracker.
            tracker = ((Analytics) getApplication()).getTracker(
                    Analytics.TrackerName.APP_TRACKER);

            // Set screen name.
            tracker.setScreenName("MainActivity");

            // Send a screen view.
            tracker.send(new HitBuilders.AppViewBuilder().build());
        }

	}



	/**
	 * Builds a new interstitial on each call and shows it from onAdLoaded, so it appears as soon
	 * as loading finishes, even if the wheels are still spinning. Nothing is shown unless loading
	 * succeeds.
	 */
	private void admobInterstitial(){
		interstitial = new InterstitialAd(MainActivity.this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial));

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});
	}

	/**
	 * Shows the current video, then swaps in a new instance, so later isReady checks refer to a
	 * fresh ad rather than the one just played.
	 */
	private void adcolonyVideo(){
        ad.show();
        ad = new AdColonyV4VCAd();

	}

    /**
     * Plays with the incentivized config, then initialises the SDK again with the same app id.
     */
    private void vungleVideo(){
        vunglePub.playAd(overrideConfig);
        vunglePub.init(this, vungle_app_id);
    }

    /**
     * Example: a reward at SPIN_COUNT 30 gives an end of 41. Spins 31 to 40 are paid doubled, and
     * spin 41 clears the flag in spinSlots before its result is read, so ten spins benefit. A
     * second reward during the period moves the end to eleven past the new count.
     */
    private void setDoubleWinnings() {
        doublewinnings = true;
        doublewinnings_end = SPIN_COUNT + 11;
        // Show alert to user
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle(getResources().getString(R.string.reward_title));

        // set dialog message
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.reward_text))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.reward_cancel),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    // AdColony video reward listener
    AdColonyV4VCListener listener = new AdColonyV4VCListener() {
        // Receives the outcome of an AdColony video. With zero or negative credits the reward sets
        // the balance to 100, replacing any negative value; otherwise it starts the
        // double-winnings period. Either way an analytics event is sent.
        @Override
        public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
            // Only set reward if the user watched the full ad
            if (reward.success()){
                if (Session.getCredits() <= 0) {
                    // 100 für das Aufladen des Guthabens
                    Session.setCredits( 100);

                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("WatchedVideo")
                            .setAction("Adolony")
                            .setLabel("ZeroCredits")
                            .setValue(1)
                            .build());

                }else{
                    setDoubleWinnings();
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("WatchedVideo")
                            .setAction("Adcolony")
                            .setLabel("Doubled")
                            .setValue(1)
                            .build());
                }

            }
        }

    };
    /**
     * Only onVideoView acts; the other Vungle callbacks are left empty.
     */
    private final EventListener vungleListener = new EventListener() {

        @Override
        public void onAdEnd(final boolean wasCallToActionClicked) {

        }

        @Override
        public void onAdStart() {

        }

        @Override
        public void onAdUnavailable(final String reason) {

        }

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis,int videoDurationMillis) {
            if (isCompletedView){
                // The work is posted to the UI thread because setDoubleWinnings builds and shows a
                // dialog, which has to happen there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Session.getCredits() <= 0) {
                            // 100 für das Aufladen des Guthabens
                            Session.setCredits(100);

                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("WatchedVideo")
                                    .setAction("Vungle")
                                    .setLabel("ZeroCredits")
                                    .setValue(1)
                                    .build());
                        }else{

                            setDoubleWinnings();
                            // Initialised again after a doubling reward, as vungleVideo does after
                            // each play.
                            vunglePub.init(MainActivity.this, vungle_app_id);

                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("WatchedVideo")
                                    .setAction("Vungle")
                                    .setLabel("Doubled")
                                    .setValue(1)
                                    .build());
                        }
                    }
                });

            }
        }

        @Override
        public void onAdPlayableChanged(final boolean isAdPlayable) {

        }
    };

	@Override
	protected void onResume() {
		super.onResume();
	    // Logs 'install' and 'app activate' App Events.
	    AppEventsLogger.activateApp(this);
	    
		// Refreshes the three text fields from Session, which picks up changes made while paused,
		// such as credits set by a video reward, since the reward listeners update only Session.
		populateUI();

            // A stopped MediaPlayer can't start again without being prepared, and onPause stops
            // the spin sound, so on each resume the old one is released and a fresh one created.
            mSpinSound.release();
            mSpinSound = MediaPlayer.create(this, R.raw.spinning);

            // The SDK resume calls pair with the pause calls in onPause.
            AdColony.resume(this);
        vunglePub.onResume();
	}
	
	@Override
	protected void onPause() 
    { 
        // The spin sound is stopped rather than paused, because onResume discards it and creates a
        // new one. The win players are only paused.
        if (mSpinSound.isPlaying()) {
        	mSpinSound.stop();
        }
        if (mWinSound.isPlaying()) {
        	mWinSound.pause();
        }
        if (mBigWinSound.isPlaying()) {
        	mBigWinSound.pause();
        }
        if (mJackpotSound.isPlaying()) {
            mJackpotSound.pause();
        }
	  	super.onPause();
	  	
	    // Logs 'app deactivate' App Event
	    AppEventsLogger.deactivateApp(this);
        AdColony.pause();
        vunglePub.onPause();

    } 

	@Override
	protected void onDestroy() {
		// A later reward must not reach this activity once it is gone.
		AdColony.removeV4VCListener(listener);
		// The reward listener is removed before the superclass teardown.
		super.onDestroy();
	}

	// initialisiert die oberfläche
	private void initUI() {
		// textviews
		txtBet     = (TextView) findViewById(R.id.txt_bet);
		txtCredit  = (TextView) findViewById(R.id.txt_credits);
		txtWinning = (TextView) findViewById(R.id.txt_winnings);
		// buttons
		ibtnBetOne   = (ImageButton) findViewById(R.id.btn_betone);
		ibtnBetMax   = (ImageButton) findViewById(R.id.btn_betmax);
		ibtnSpin 	 = (ImageButton) findViewById(R.id.btn_spin);
		ibtnHighScore= (ImageButton) findViewById(R.id.btn_highscore);
		
		// When the string resource isamazon is "1", the high-score button is hidden.
		if (getResources().getString(R.string.isamazon).equals("1")){
			ibtnHighScore.setVisibility(View.GONE);
		}
		// images
		imgWin = (ImageView) findViewById(R.id.img_splash);
		// adview
		adView = (AdView) findViewById(R.id.adView);
		// layout
		layout = (LinearLayout) findViewById(R.id.layout_slot);
		// wheels
		addSlot(1,false);
		addSlot(2,false);
		// Only wheel 3 gets the listeners. With the longest spin time (2600 ms) it stops last, so
		// onScrollingFinished reads all three wheels after every wheel has stopped.
		addSlot(3,true);
		
		// initListeners also creates the four media players, which onPause, onResume and onClick
		// expect to exist.
		initListeners();
		getAds();
		
	}
	
	// wird in onResume aufgerufen
	private void populateUI() {
		// Adding "" turns the ints into text, because setText with an int would be read as a
		// string resource id.
		txtBet.setText(Session.getBet() + "");
		txtCredit.setText(Session.getCredits() + "");
		txtWinning.setText(Session.getWinnings() + "");
	}
	
	// initialisiert die listener
	private void initListeners() {
		ibtnBetOne.setOnClickListener(this);
		ibtnBetMax.setOnClickListener(this);
		ibtnSpin.setOnClickListener(this);
		ibtnHighScore.setOnClickListener(this);
		initSounds();
	}
	
	// initialisiert die sounds
	private void initSounds() {
        mSpinSound  = MediaPlayer.create(this, R.raw.spinning);
        mWinSound   = MediaPlayer.create(this, R.raw.winning);
		mBigWinSound= MediaPlayer.create(this, R.raw.bigwin);
		mJackpotSound= MediaPlayer.create(this, R.raw.jackpot);
        
        // The win players loop, so a win sound plays until handleWinnings, spinSlots or onPause
        // stops it; the spin sound plays once.
        mWinSound.setLooping(true);
        mBigWinSound.setLooping(true);
        mJackpotSound.setLooping(true);
	}
	
	// liefert die anzeigen
	private void getAds() {
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
							  .addTestDevice("B67DFEF726C7621035FA3BE4E9B96A62") // test phone
							  .addTestDevice("2849D47B6B7591B582DAE3DAB0B0FB1B") // nexus 7 2012
							  .addTestDevice("E6CA0D3D48EBCE83049545DB4FA40176") // nexus 7 2013
							  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // EMULATOR
							  .build();
		// The listed test devices and the emulator receive test banners instead of live ones.
		adView.loadAd(adRequest);
	}
	 
	/**
	 * The given id becomes the wheel's view id, which getWheel later uses to find it. Each wheel
	 * is added to layout, so layout must already be assigned.
	 */
	private void addSlot(int id, boolean setListener) {
		// add wheel
		WheelView wheel = addWheel(id);
		wheel.setViewAdapter(new SlotAdapter(this));
    	// Each wheel starts on a random item from 0 to 9.
    	wheel.setCurrentItem((int) (Math.random() * 10));
    	if(setListener){
        	wheel.addChangingListener(this);
        	wheel.addScrollingListener(this);
    	}
    	
		wheel.setCyclic(true);
		// Disabled so the player can't drag the wheels; they move only through scroll() in
		// spinSlot, and setCyclic lets them wrap past the last item.
		wheel.setEnabled(false);
		// define layout params
		TableLayout.LayoutParams params = new TableLayout.LayoutParams
										  (TableLayout.LayoutParams.MATCH_PARENT,
				 						   TableLayout.LayoutParams.WRAP_CONTENT, 1);
		// add wheel to the layout
		layout.addView(wheel, params);
	}

	// Start spinning a slot
	private void spinSlot(int id, int time) {
		WheelView wheel = getWheel(id);
        // The distance is (int)(Math.random()*50) - 350, from -350 to -301 items, so each spin
        // covers 301 to 350 positions and stops on a random item. time is the scroll duration in
        // ms.
        wheel.scroll((int) (Math.random() * 50) - 350, time);
	}	
	
	/**
	 * Finds the wheel by the id set in addWheel, 1 to 3, searching the whole content view.
	 */
	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}
	
	private WheelView addWheel(int id) {
		WheelView wheelView = new WheelView(this);
		wheelView.setId(id);
		return wheelView;
	}
	
	// drückt auf spin um slots drehen zu lassen.
	private void spinSlots() {
		// With zero or negative credits nothing spins. A video offer is shown if one is ready,
		// otherwise a toast says that none is available.
		if(Session.getCredits() <= 0){

			// With no credits, an AdColony offer is preferred. A Vungle offer follows if one is
			// playable, and otherwise the toast appears.
			if(ad != null && ad.isReady()) {
				// Show alert to user
				showAdColonyAlertZero();


			}else if(!vunglePub.isAdPlayable()) {
                // No ads currently available.
                Toast.makeText(MainActivity.this, getResources().getString(R.string.zero_novideo), Toast.LENGTH_LONG).show();

            }else if(vunglePub.isAdPlayable()){
                showVungleAlertZero();
            }

		}

        else{
			
			// Clears the splash image left by the previous win.
			imgWin.setImageResource(0);
			
			if (mBigWinSound.isPlaying()) {
				mBigWinSound.stop();
			}
			if (mJackpotSound.isPlaying()) {
	              mJackpotSound.stop();
	        }
			
	        // The text returned by reduceCredits becomes the new balance. Winnings are reset to 0
	        // before the spin, so getResult starts from a fresh amount.
	        txtCredit.setText(mCredits.reduceCredits());
	        Session.setWinnings(0);
	        txtWinning.setText(Session.getWinnings() + "");
	
	        // Staggered durations of 1500, 2000 and 2600 ms make the wheels stop one after another
	        // from left to right.
	        spinSlot(1, 1500);
	        spinSlot(2, 2000);
	        spinSlot(3, 2600);
	        mSpinSound.start();
			//mitzählen wievielmal gedreht wurde
			SPIN_COUNT++;

			// Checked after the increment and before the wheels stop, so the spin that reaches
			// doublewinnings_end is already paid at the normal rate.
			if (SPIN_COUNT == doublewinnings_end)
			{
				doublewinnings = false;
			}

			//zusätzlich admob interstitial service anzeigen
			if (SPIN_COUNT % ADMOB_COUNT == 0 && SPIN_COUNT % VIDEO_COUNT != 0){
				// Spin 60 fails the second test, so only the video offer below can appear on
				// multiples of 60.
				admobInterstitial();
			}
				
			// beim 9. Dreh und danach alle VIDEO_COUNT Drehungen video service anzeigen
			if ((SPIN_COUNT == 9) || SPIN_COUNT % VIDEO_COUNT == 0) {
                if(vunglePub.isAdPlayable()){
                    showVungleAlert();
                }else  if(ad != null && ad.isReady()){
					// show interstitial
					showAdColonyAlert();

				}
			}
		}
	}

    // Show alert to user
    private void showAdColonyAlert() {
        // A non-cancelable offer: the positive button plays an AdColony video, whose reward
        // arrives later through listener; the negative button only closes the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
 
            // set title
            alertDialogBuilder.setTitle(getResources().getString(R.string.video_title));
 
            // set dialog message
            alertDialogBuilder
                .setMessage(getResources().getString(R.string.video_text))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.video_ok),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, show

                        // Offer V4VC ad to user
                        // Show ad 
                        adcolonyVideo();
                        
                    }
                })
                .setNegativeButton(getResources().getString(R.string.video_cancel),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });
 
                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
 
                // show it
                alertDialog.show();
    }

    // Show alert to user
    private void showVungleAlert() {
        // Same offer as showAdColonyAlert, but the positive button plays a Vungle video, rewarded
        // through vungleListener.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle(getResources().getString(R.string.video_title));

        // set dialog message
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.video_text))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.video_ok),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, show

                        // Offer V4VC ad to user
                        // Show ad
                        vungleVideo();

                    }
                })
                .setNegativeButton(getResources().getString(R.string.video_cancel),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    // Show alert to user
	private void showAdColonyAlertZero() {
		// The zero-credit version of the AdColony offer, shown from spinSlots only when the
		// balance is zero or below and an ad is ready.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
 
			// set title
			alertDialogBuilder.setTitle(getResources().getString(R.string.zero_title));
 
			// set dialog message
			alertDialogBuilder
				.setMessage(getResources().getString(R.string.zero_text))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.zero_ok),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// if this button is clicked, show
						
						// Offer V4VC ad to user
						// Show ad 
						adcolonyVideo();

					}
				})
				.setNegativeButton(getResources().getString(R.string.zero_cancel),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						dialog.cancel();
					}
				});
 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
 
				// show it
				alertDialog.show();
	}

    // Show alert to user
    private void showVungleAlertZero() {
        // The zero-credit version of the Vungle offer, shown only when no AdColony ad is ready and
        // a Vungle ad is playable.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle(getResources().getString(R.string.zero_title));

        // set dialog message
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.zero_text))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.zero_ok),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, show

                        // Offer V4VC ad to user
                        // Show ad
                        vungleVideo();

                    }
                })
                .setNegativeButton(getResources().getString(R.string.zero_cancel),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

	// aktiviert oder deaktiviert die Buttons
	private void changeState(boolean status) {
		// Called with false when wheel 3 starts scrolling and true when it stops, so no bet
		// change, second spin or sign-in can start in between.
		ibtnBetOne.setEnabled(status);
		ibtnBetMax.setEnabled(status);
		ibtnSpin.setEnabled(status);
		ibtnHighScore.setEnabled(status);
	}
	
	/**
	 * Reads the three wheel positions once wheel 3 has stopped. If mWinnings returns no GoldType,
	 * nothing changes, and the winnings stay at the 0 set in spinSlots.
	 */
	private void getResult() {
		// get slot items
		int slotOne   = getWheel(1).getCurrentItem();
	    int slotTwo   = getWheel(2).getCurrentItem();
	    int slotThree = getWheel(3).getCurrentItem();
	    
	    // check result
	    GoldType gold = mWinnings.getGold(slotOne, slotTwo, slotThree);
	    if(gold != null) {
	    	// The balance is stored in mWinnings before mItem applies the win, so mWinnings keeps
	    	// the amount from before this win.
	    	mWinnings.oldCredits = Session.getCredits();
	    	switch (gold) {
	        case WIN_800:
	          // Each win method receives the doubling flag, so whether a win is doubled is settled
	          // inside Item.
	          mItem.win800(doublewinnings);
	          break;
	        case WIN_80:
	          mItem.win80(doublewinnings);
	          break;
	        case WIN_40:
	          mItem.win40(doublewinnings);
	          break;
	        case WIN_25:
	          mItem.win25(doublewinnings);
	          break;
	        case WIN_10:
	          mItem.win10(doublewinnings);
	          break;
	        case WIN_5:
	          mItem.win5(doublewinnings);
	          break;
	        case WIN_2:
	          mItem.win2(doublewinnings);
	          break;
	        default:
	          break;
	      }

            // The high score grows by this spin's winnings on every win, while the leaderboard
            // below receives the current credit balance instead.
            int score = Session.getHighScore();
            score += Session.getWinnings();
            Session.setHighScore(score);
            mWinnings.updateCredits(txtCredit);
            // push current score to Play Games
            if (getApiClient().isConnected()){
                Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_double_diamond_dash_leaderboard), Session.getCredits());
            }else{
                Log.d("log", "not connected to submit");
            }

	      // Winnings from 80 to 240 get the big-win splash, and exactly 800, 1600 or 2500 get the
	      // jackpot splash. Any other amount, for example 40, plays only the normal win sound
	      // without a splash.
	      if (Session.getWinnings() >= 80 && Session.getWinnings() <= 240) {
				imgWin.setImageResource(R.drawable.splash_bigwin);
				imgWin.startAnimation(mAnimation);
				mWinnings.playSound(mBigWinSound, txtWinning);
	      }else if(Session.getWinnings() == 800) {
				imgWin.setImageResource(R.drawable.splash_jackpot);
				imgWin.startAnimation(mAnimation);
				mWinnings.playSound(mJackpotSound, txtWinning);

		  }else if(Session.getWinnings() == 1600) {
			  imgWin.setImageResource(R.drawable.splash_jackpot);
			  imgWin.startAnimation(mAnimation);
			  mWinnings.playSound(mJackpotSound, txtWinning);

		  }else if(Session.getWinnings() == 2500) {
			  imgWin.setImageResource(R.drawable.splash_jackpot);
			  imgWin.startAnimation(mAnimation);
			  mWinnings.playSound(mJackpotSound, txtWinning);

		  }else {
			  mWinnings.playSound(mWinSound, txtWinning);
		  }
	      
	   }
	}
		
	/**
	 * Cuts a win display short. It interrupts mWinnings' win and credit threads, shows the final
	 * Session values at once, and stops any playing player.
	 */
	private synchronized void handleWinnings() {
		
		if (mWinnings.getWinThread() != null) {
			mWinnings.getWinThread().interrupt();
		}
		if (mWinnings.getCreditThread() != null) {
			mWinnings.getCreditThread().interrupt();
		}
		txtWinning.setText(Session.getWinnings() + "");
		txtCredit.setText(Session.getCredits() + "");
		
		// Each stopped player is released and replaced, because a stopped MediaPlayer can't be
		// started again without being prepared. The looping flag is set again on the new win players.
		if (mSpinSound.isPlaying())   {
			mSpinSound.stop();
			mSpinSound.release();
			mSpinSound = MediaPlayer.create(this, R.raw.spinning);
	    }
		if (mWinSound.isPlaying()) {
			mWinSound.stop();
			mWinSound.release();
			mWinSound = MediaPlayer.create(getApplicationContext(), R.raw.winning);
			mWinSound.setLooping(true);
		}
		if (mBigWinSound.isPlaying()) {
			mBigWinSound.stop();
			mBigWinSound.release();
			mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
			mBigWinSound.setLooping(true);
		}
		if (mJackpotSound.isPlaying()) {
			  mJackpotSound.stop();
			  mJackpotSound.release();
			  mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
			  mJackpotSound.setLooping(true);
	          }
		// update credits
		txtWinning.setText(Session.getWinnings() + "");
		txtCredit.setText(Session.getCredits() + "");
	}
	
	@Override
	public void onClick(View v) {
		
		// In every button case, a press while a win sound plays only ends the display, so the
		// button's own action needs a second press.
		switch (v.getId()) {
		
		case R.id.btn_highscore:
				if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) {
					handleWinnings();
				} else {
                    // The flag tells onSignInSucceeded to open the leaderboard once signing in
                    // completes.
                    showleaderboard = true;
                    beginUserInitiatedSignIn();
				}
			break;
			
		case R.id.btn_betone:
				if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) {
					handleWinnings();
				} else {
					Session.setBet(txtBet);
				}
			break;
		
		case R.id.btn_betmax:
			if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) {
				handleWinnings();
			} else {
				// bet the maximum and spin
				Session.setBet(3);
				Session.setMax(true);
				txtBet.setText(Session.getBet() + "");
				spinSlots();
			}
			break;
		
		case R.id.btn_spin:
				if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) {
					handleWinnings();
				} else {
					spinSlots();
				}
			break;

		default:
			break;
		}
	}

    @Override
    public void onSignInSucceeded() {
        // The current credit balance is submitted on every successful sign-in, whether it came
        // from the button or elsewhere.
        if (getApiClient().isConnected()){
            Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_double_diamond_dash_leaderboard), Session.getCredits());
        }else{
            Log.d("log", "not connected to submit");
        }

        if (showleaderboard) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),getString(R.string.leaderboard_double_diamond_dash_leaderboard)), 2);
            // Cleared after opening, so later sign-ins don't open the leaderboard again; request
            // code 2 isn't handled in this class.
            showleaderboard = false;
        }
    }

    @Override
    public void onSignInFailed() {
        Log.d("log", "Sign in failed");
    }

    @Override
	public void onScrollingStarted(WheelView wheel) {
		// isScrolling stays true from the start of wheel 3's scroll until after getResult, so
		// onTouchEvent can't cut into a spin.
		isScrolling = true;
		changeState(false);
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		changeState(true);
		// The buttons are enabled before the result is read, and getResult may start a win sound,
		// so the next press ends that display first.
		getResult();
		isScrolling = false;
	}

	/**
	 * Required by OnWheelChangedListener; nothing is done per item change.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // a touch outside the buttons skips the winnings animation
	      if(!isScrolling) {
              handleWinnings();
	      }
	   // Returning false leaves the touch unconsumed after any win display has been ended.
	   return false;
	  }

}
