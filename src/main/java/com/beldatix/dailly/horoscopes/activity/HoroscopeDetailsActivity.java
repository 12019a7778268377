/*
 * Shows the horoscope for one sign and one time period, fetching it as XML and filling a scrolling
 * detail view, with six tabs to choose the period. onCreate reads the sign from the intent extras
 * and sets up ads unless the "adpurchased" preference is set. It then builds the pager and starts
 * a first fetch. Each tab selection sets period and calls scheduleFetch, which shows a progress
 * dialog after a delay and runs HoroscopeXmlTask; its callback onHoroscopeLoaded fills the views,
 * the share text and the text to be spoken. A static TextToSpeech engine reads descriptionText
 * aloud in chunks, and preference changes reapply font size and theme or switch the locale and
 * recreate the activity.
 */
package com.beldatix.dailly.horoscopes.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.window.ScreenSetup;

import com.horoscope.app.core.fragment.HoroscopePageFragment;
import com.horoscope.app.core.task.HoroscopeXmlTask;

import com.beldatix.dailly.horoscopes.R;
import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

import org.w3c.dom.Element;

public class HoroscopeDetailsActivity extends AppCompatActivity implements
		HoroscopeXmlTask.HoroscopeCallback, TextToSpeech.OnUtteranceCompletedListener, TextToSpeech.OnInitListener, Runnable,
		SharedPreferences.OnSharedPreferenceChangeListener {

	// DELCARE VARIABLES
	public  String[] signNames;
	public String[] periods;
	/**
	 * Drawables indexed by signId, so the order must match signNames, planets and gemstones,
	 * twelve entries from aries to pisces.
	 */
	public Integer[] signIcons = new Integer[]{R.drawable.aries_start, R.drawable.taurus_start,
			R.drawable.gemini_start, R.drawable.cancer_start,
			R.drawable.leo_start, R.drawable.virgo_start,
			R.drawable.libra_start, R.drawable.scorpio_start,
			R.drawable.sagittarius_start, R.drawable.capricorn_start,
			R.drawable.aquarius_start, R.drawable.pisces_start};
	/**
	 * Ruling planet label for each sign, indexed by signId in the same order as signIcons; some
	 * signs list two planets in one string.
	 */
	public String[] planets = new String[]{"Mars", "Venus", "Mercury", "Moon", "Sun", "Mercury", "Venus", "Pluto, Mars",
			"Jupiter", "Saturn", "Uranus, Saturn", "Neptune, Jupiter",};
	public String[] gemstones = new String[]{"Diamond", "Emerald", "Tiger's Eye & Emerald", "Ruby", "Carnelian",
			"Peridot", "Sapphire", "Topaz & opal", "Topaz", "Lapis lazuli", "Amethyst", "Moonstone"};
	public MainActivity mainActivity;
	public String textToSpeak;
	/**
	 * Static, so one engine is shared by every instance of this activity; onCreate builds it only
	 * while it is null, and onBackPressed, openPage and onDestroy shut it down and null it.
	 */
	public static TextToSpeech textToSpeech;
	/**
	 * True while descriptionText still has a part waiting to be spoken; onUtteranceCompleted
	 * speaks the next part only while it is set.
	 */
	public Boolean hasMoreText = false;
	/**
	 * Zero-based sign index into the label arrays; the query sends signId + 1, so index 0 goes out
	 * as s=1.
	 */
	public int signId;
	/**
	 * Tells openPage whether MainActivity is already running, in which case its pager is switched
	 * instead of a new one being started.
	 */
	public Boolean isMainActive = true;
	public int colorTheme = 0;
	public ScrollView scrollView;
	public SharedPreferences prefs = null;
	public int fontSize = 16;

	/**
	 * Shown as the fallback and spoken if the user presses speak before any response has been
	 * parsed.
	 */
	public String descriptionText = "No data. Please Try Again.";

	/**
	 * Static, so a dialog from one fetch can still be reached and dismissed by a later fetch, the
	 * timeout handler or the callback.
	 */
	public static ProgressDialog pdialog;
	public String fortimeText = "Date";

	/**
	 * Copy of the "numStartsApp" preference, raised by scheduleFetch for every fetch except the
	 * first one from onCreate.
	 */
	public int startCount;

	public BottomNavigationView  bottomNav;
	public PagerSlidingTabStrip tabStrip;
	public ViewPager viewPager;
	public TitlePagerAdapter titlePagerAdapter;
	public ImageView signIconView;
	public MenuItem menuItem;

	/**
	 * In-memory counter written to the "countads" preference on page changes; it starts at 0 for
	 * each activity instance.
	 */
	public int adCount;
	/**
	 * Package-named private preferences, separate from prefs, holding the "ad0" to "ad5" flags set
	 * when a rewarded ad closes.
	 */
	public SharedPreferences appPreferences;
	public InterstitialAd interstitialAd;
	public RewardedAd rewardedAd;

	/**
	 * Built in onHoroscopeLoaded and sent by the share menu item; it stays null until a response
	 * has been parsed.
	 */
	public String shareText;

	/**
	 * Period code sent as p in the query: tab position plus one, so 1 to 6. The default 2 matches
	 * the Today tab the pager opens on.
	 */
	public int period =2;


	/**
	 * Supplies the six period tabs; a tab's position is both its title index and, plus one, the
	 * period code used in the fetch.
	 */
	public class TitlePagerAdapter extends FragmentPagerAdapter {

		public final String[] titles = {"Yesterday", "Today", "Tomorrow", "Week", "Month", "Year"};


		public TitlePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a fresh page fragment and passes the tab index in its "position"
			// argument.
			Fragment fragment = new HoroscopePageFragment();
			Bundle args = new Bundle();
			args.putInt("position", position);
			fragment.setArguments(args);
			return fragment;
		}

	}




	/**
	 *
	 * On backbutton press
	 */
	@Override
	public void onBackPressed() {
		// Closing the drawer does not consume the press: speech is stopped and the activity still
		// goes back.
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		if(drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		}
		// If the engine is already null the stop call throws, and the catch lets the back press go
		// on.
		try {
			isSpeaking = false;
			textToSpeech.stop();
			textToSpeech.shutdown();
			textToSpeech = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

	/**
	 *
	 * On create
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenSetup.apply(this);

		setContentView(R.layout.activity_horoscope_details);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		appPreferences = getSharedPreferences(this.getPackageName(), MODE_PRIVATE);

		// With no purchase recorded, all three ad types are loaded here; when a purchase is
		// recorded, interstitialAd and rewardedAd stay null, and every later use checks the same
		// flag first.
		if(prefs.getInt("adpurchased", 0) == 0){

			interstitialAd = new InterstitialAd(HoroscopeDetailsActivity.this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
			interstitialAd.loadAd(new AdRequest.Builder().build());
			// Requests a new ad when this one closes, so a later showInterstitial has one to check.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}
			});

			// Results of this first rewarded load are ignored; callers check isLoaded before
			// showing it.
			rewardedAd = new RewardedAd(this, getResources().getString(R.string.admob_revard_id));
			RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
				@Override
				public void onRewardedAdLoaded() {

				}
				@Override
				public void onRewardedAdFailedToLoad(int errorCode) {

				}
			};
			rewardedAd.loadAd(new AdRequest.Builder().build(), loadCallback);

			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(new AdRequest.Builder().build());

		}

		try{   //receiving the sign from the calling activity
			Bundle bundle = getIntent().getExtras();
			// If the extras are missing, the exception leaves isMainActive at its default true and
			// signId falls back to 1.
			isMainActive = bundle.getBoolean("isMainActivityActive");
			signId = bundle.getInt("signID");
		} catch (Exception e){
			signId = 1;
			e.printStackTrace();
		}

		// Default language from resources; applyPreferences may replace it with the stored choice
		// a few steps later.
		language = getResources().getString(R.string.app_language);


		// Registered here and removed in onDestroy, so font, theme and language changes reach this
		// activity while it lives.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);

		signNames = getResources().getStringArray(R.array.preferences_mysign_entries);
		periods = getResources().getStringArray(R.array.fortimeperiod_array);

		//turn on text to speech API
		if(textToSpeech == null) {
			// The application context keeps the engine from holding this activity's context;
			// onInit is still called on this activity.
			textToSpeech = new TextToSpeech(getApplicationContext(), this);
		}

		//Initialisierungsroutine
		signIconView = (ImageView) findViewById(R.id.signIconImageView);
		bottomNav = (BottomNavigationView) findViewById(R.id.bottom_navigation_bar);
		bottomNav.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
		// Marks the forecast item as current, since this screen is the forecast page.
		bottomNav.setSelectedItemId(R.id.forecast);
		bottomNav.setOnNavigationItemSelectedListener(
				new BottomNavigationView.OnNavigationItemSelectedListener() {
					@Override
					public boolean onNavigationItemSelected(MenuItem item) {
						// comp and china leave for the matching MainActivity page, forecast stays
						// here, and any other item is ignored. A non-buyer gets an interstitial
						// after comp, forecast or china.
						int id = item.getItemId();
						if (id == R.id.comp) {
							openPage(1);
							if(prefs.getInt("adpurchased", 0) != 0){ return true;}
						} else if (id == R.id.forecast) {
							if(prefs.getInt("adpurchased",0) != 0){ return true;}
						} else if (id == R.id.china) {
							openPage(3);
							if(prefs.getInt("adpurchased", 0) != 0){ return true;}
						} else {
							return true;
						}

						showInterstitial();
						return true;
					}
				});


		scrollView = (ScrollView) findViewById(R.id.ScrollViewDetails01);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		applyPreferences(prefs);

		// A delay of 50 is the value scheduleFetch treats as the first load, so this fetch is not
		// counted in "numStartsApp".
		scheduleFetch(50);

		titlePagerAdapter = new TitlePagerAdapter(getSupportFragmentManager());

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(titlePagerAdapter);

		// Bind the tabs to the ViewPager
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setViewPager(viewPager);
		// Opens on Today; this runs before the page listener is attached, and period already
		// defaults to 2, so the first fetch matches this tab.
		viewPager.setCurrentItem(1);

		ImageView mSetingsButton = (ImageView) findViewById(R.id.settings);
		mSetingsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent thisintent = new Intent(HoroscopeDetailsActivity.this,
						SettingsActivity.class);
				startActivity(thisintent);
				overridePendingTransition(0, 0);
				// The activity closes when settings open, so a language or font change takes
				// effect when it is opened again.
				finish();

			}
		});

		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int position) {

				// Only non-buyers whose "testsub" value contains "a" or "b" go through the counter
				// that leads to the subscription screen.
				if(prefs.getInt("adpurchased", 0) == 0) {

					if (prefs.getString("testsub", "").contains("a")||prefs.getString("testsub", "").contains("b")) {


						// The stored count is compared, but the value written is this instance's
						// adCount. Starting from 0 and 0, three page changes store 1, 2 and 3, and
						// the fourth opens ActivitySub and stores 0.
						if (prefs.getInt("countads", 0) < 3) {
							adCount = adCount + 1;
							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("countads", adCount);

							editor.apply();
						} else {
							Intent thisintent = new Intent(HoroscopeDetailsActivity.this, ActivitySub.class);
							startActivity(thisintent);

							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("countads", 0);
							editor.apply();

						}
					}
				}



				// Every tab except Today (position 1) offers a rewarded ad to non-buyers. The
				// period is set and the fetch scheduled right after show, without waiting for the
				// ad to close.
				if (position == 0) {
					if(prefs.getInt("adpurchased", 0) == 0) {
						if (rewardedAd.isLoaded()) {
							RewardedAdCallback adCallback = new RewardedAdCallback() {
								@Override
								public void onRewardedAdClosed() {
									SharedPreferences.Editor editor = appPreferences.edit();
									// Once the ad closes, the flag for this tab is stored and
									// rewardedAd is replaced by a fresh instance that is already
									// loading.
									editor.putInt("ad0", 1);
									// Apply the edits!
									editor.apply();
									rewardedAd = createRewardedAd();
								}

								@Override
								public void onUserEarnedReward(RewardItem rewardItem) {

								}

								@Override
								public void onRewardedAdOpened() {

								}

								@Override
								public void onRewardedAdFailedToShow(int errorCode) {

								}
							};
							rewardedAd.show(HoroscopeDetailsActivity.this, adCallback);

							} else {
							Log.d("TAG", "The rewarded ad wasn't loaded yet.");
						}
					}
					// Yesterday maps to period 1; 300 is not the first-load value, so this fetch
					// increments "numStartsApp".
					period = 1;
					scheduleFetch(300);
				}
				// Today is the only tab that fetches without offering a rewarded ad.
				if(position == 1){period = 2; scheduleFetch(300);}

				if (position == 2) {

					if(prefs.getInt("adpurchased", 0) == 0) {
						if (rewardedAd.isLoaded()) {
							RewardedAdCallback adCallback = new RewardedAdCallback() {
								@Override
								public void onRewardedAdClosed() {
									SharedPreferences.Editor editor = appPreferences.edit();
									editor.putInt("ad2", 1);
									// Apply the edits!
									editor.apply();
									rewardedAd = createRewardedAd();
								}

								@Override
								public void onUserEarnedReward(RewardItem rewardItem) {

								}

								@Override
								public void onRewardedAdOpened() {

								}

								@Override
								public void onRewardedAdFailedToShow(int errorCode) {

								}
							};
							rewardedAd.show(HoroscopeDetailsActivity.this, adCallback);
						} else {
							Log.d("TAG", "The rewarded ad wasn't loaded yet.");
						}
					}
					period = 3;
					scheduleFetch(300);
				}
				if (position == 3) {
					if(prefs.getInt("adpurchased", 0) == 0) {
						if (rewardedAd.isLoaded()) {
							RewardedAdCallback adCallback = new RewardedAdCallback() {
								@Override
								public void onRewardedAdClosed() {
									SharedPreferences.Editor editor = appPreferences.edit();
									editor.putInt("ad3", 1);
									// Apply the edits!
									editor.apply();
									rewardedAd = createRewardedAd();
								}

								@Override
								public void onUserEarnedReward(RewardItem rewardItem) {

								}

								@Override
								public void onRewardedAdOpened() {

								}

								@Override
								public void onRewardedAdFailedToShow(int errorCode) {

								}
							};
							rewardedAd.show(HoroscopeDetailsActivity.this, adCallback);
						} else {
							Log.d("TAG", "The rewarded ad wasn't loaded yet.");
						}
					}
					period = 4;
					scheduleFetch(300);
				}

				if(position == 4){
					if(prefs.getInt("adpurchased", 0) == 0) {
						if (rewardedAd.isLoaded()) {
							RewardedAdCallback adCallback = new RewardedAdCallback() {
								@Override
								public void onRewardedAdClosed() {
									SharedPreferences.Editor editor = appPreferences.edit();
									editor.putInt("ad4", 1);
									// Apply the edits!
									editor.apply();
									rewardedAd = createRewardedAd();
								}

								@Override
								public void onUserEarnedReward(RewardItem rewardItem) {

								}

								@Override
								public void onRewardedAdOpened() {

								}

								@Override
								public void onRewardedAdFailedToShow(int errorCode) {

								}
							};
							rewardedAd.show(HoroscopeDetailsActivity.this, adCallback);
						} else {
							Log.d("TAG", "The rewarded ad wasn't loaded yet.");
						}
					}
					period = 5;
					scheduleFetch(300);
				}

				if(position == 5){
					if(prefs.getInt("adpurchased", 0) == 0) {
						if (rewardedAd.isLoaded()) {
							RewardedAdCallback adCallback = new RewardedAdCallback() {
								@Override
								public void onRewardedAdClosed() {
									SharedPreferences.Editor editor = appPreferences.edit();
									editor.putInt("ad5", 1);
									// Apply the edits!
									editor.apply();
									rewardedAd = createRewardedAd();
								}

								@Override
								public void onUserEarnedReward(RewardItem rewardItem) {

								}

								@Override
								public void onRewardedAdOpened() {

								}

								@Override
								public void onRewardedAdFailedToShow(int errorCode) {

								}
							};
							rewardedAd.show(HoroscopeDetailsActivity.this, adCallback);
						} else {
							Log.d("TAG", "The rewarded ad wasn't loaded yet.");
						}
					}
					period = 6;
					scheduleFetch(300);
				}


			}


		});

		Button moreinfoButton = (Button) findViewById(R.id.moreinfo);
		moreinfoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent thisintent1 = new Intent(HoroscopeDetailsActivity.this,
						SighnDetail.class);
				startActivity(thisintent1);

			}
		});


	}

	/**
	 *
	 * switch to the given page of the main activity, starting it if it is not active
	 */

	public void openPage(int id){

		// Either branch ends with speech stopped and this activity finished, so the user lands on
		// MainActivity showing page id.
		if(isMainActive){   //check if the main activity is active. if so, then go to the appropriate page
			try {
				mainActivity = MainActivity.getInstance();

				mainActivity.viewPager.setCurrentItem(id);

			} catch (Exception e){
				e.printStackTrace();
			}
		} else {   //if main activity is not running, then run it and pass the desired page so it opens there

			// The page id travels in the "activePageID" extra for the new MainActivity to open on.
			Intent intent = new Intent(this, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("activePageID", id);
			intent.putExtras(bundle);


			startActivity(intent);
			overridePendingTransition(0, 0);

		}

		// Speech is released before finish so the static engine does not keep talking after the
		// screen is gone.
		try {
			isSpeaking = false;
			textToSpeech.stop();
			textToSpeech.shutdown();
			textToSpeech = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
		 overridePendingTransition(0, 0);

	}


	/**
	 *
	 * preferences
	 */
	public void applyPreferences(SharedPreferences prefs) {
		// Font size is stored as a string; a non-numeric value throws NumberFormatException, which
		// onSharedPreferenceChanged catches.
		fontSize = Integer.valueOf(prefs.getString(getString(R.string.preferences_fontsize_key), getString(R.string.preferences_fontsize_default)));
		// Only the value 1 changes the look; any other value leaves the current status bar and
		// background as they are.
		colorTheme = prefs.getInt(getString(R.string.preferences_oldcolortheme_key), 0);
		// The stored value "xx" means the app's built-in language from resources.
		language	= prefs.getString(getString(R.string.preferences_language_key), getString(R.string.preferences_language_default));
		if(language.equals("xx")){
			language = getString(R.string.app_language);
		}

		// View changes are posted to the UI thread because this method also runs from the
		// preference-change listener.
		runOnUiThread(new Runnable() {
			public void run() {
				RelativeLayout signlayout = (RelativeLayout) findViewById(R.id.RelativeLayoutDetails01);

				TextView periodView = (TextView)findViewById(R.id.signName);
				periodView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
				periodView = (TextView)findViewById(R.id.period);
				periodView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
				periodView = (TextView)findViewById(R.id.fortime);
				// the date line is capped at 20
				periodView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize > 20 ? 20 : fontSize);
				periodView = (TextView)findViewById(R.id.signText);
				periodView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

				// Dark theme: the status bar color is set only on API 21 and up, where the window
				// supports it, while the background is set on all versions.
				if(colorTheme == 1){
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						getWindow().setStatusBarColor(Color.parseColor("#212121"));


					}
					scrollView.setBackgroundResource(R.drawable.bgrepeat);

				}



			} });




	}




	/**
	 *
	 * On destroy
	 */
	@Override
	public void onDestroy() {
		// Stops hearing preference changes, and releases the shared speech engine that holds this
		// activity as its init listener, so the next onCreate builds a new one.
		PreferenceManager.getDefaultSharedPreferences(getBaseContext()).unregisterOnSharedPreferenceChangeListener(this);
		if (textToSpeech != null) {
			isSpeaking = false;
			textToSpeech.shutdown();
			textToSpeech = null;
		}
		super.onDestroy();
	}


	/**
	 *
	 * Text to speech engine initialised
	 */
	@Override
	public void onInit(int status) {

		// The completion listener is set only on success; without it onUtteranceCompleted is never
		// called back, so only the first chunk of a long text gets spoken.
		if (status == TextToSpeech.SUCCESS) {
			textToSpeech.setOnUtteranceCompletedListener(this);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		try {
			// A language change reloads resources and recreates the activity; any other key just
			// reapplies font and theme.
			if(key.equals(getString(R.string.preferences_language_key))) {
				changeLanguage(this);

			} else {
				applyPreferences(sharedPreferences);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * For Text to Speech Engine
	 */
	@Override
	public void onUtteranceCompleted(String utteranceId) {
		Log.i("starsAPP", utteranceId);

		if(hasMoreText){

			isSpeaking = true;
			String toSpeak = textToSpeak;

			try {
				// Long text is split at the last period in its first 3999 characters. For 5000
				// characters with that period at index 3800, characters 0 to 3799 are spoken now,
				// and the remaining 1200, starting at the period, wait in textToSpeak.
				if(toSpeak.length() > 4000){
					int new4000last = toSpeak.substring(0,3999).lastIndexOf(".");
					hasMoreText = true;
					textToSpeak = toSpeak.substring(new4000last);
					toSpeak = toSpeak.substring(0, new4000last);
				}else {
					hasMoreText = false;
				}

				Log.d("starsAPP", "text2say: " + toSpeak.length());
				textToSpeech.setSpeechRate(0.8f);
				HashMap<String, String> params = new HashMap<>();
				// Tagging the utterance with an id is what makes the engine report its completion,
				// which calls this method again for the next chunk.
				params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "finish");
				// QUEUE_FLUSH drops anything still queued, so only the current chunk is spoken.
				textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, params);
				isSpeaking = true;
				// Starts run() on a new thread, which waits for isSpeaking to go false and then
				// resets the speak icon.
				new Thread(this).start();


			} catch (Exception e) {
				Log.e("TAG", "tts error " + e);
				Toast.makeText(HoroscopeDetailsActivity.this, getResources().getString(R.string.tts_error), Toast.LENGTH_LONG).show();
				Toast.makeText(HoroscopeDetailsActivity.this, getResources().getString(R.string.tts_error), Toast.LENGTH_LONG).show();
			}


		} else {
			hasMoreText = false;
			isSpeaking = false;
		}
	}


	/**
	 *
	 * Options menu: read the horoscope aloud, or share it
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.details_menu, menu);
		menuItem = menu.findItem(R.id.speak);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.speak) {
			if (isSpeaking) {
				// run() sees the flag and resets the icon.
				hasMoreText = false;
				// Clearing hasMoreText first means a completion callback arriving after the stop
				// ends the reading instead of speaking the next chunk.
				isSpeaking = false;
				textToSpeech.stop();
			} else {
				// Starts reading by loading the whole description and calling the completion
				// handler directly, which speaks the first chunk.
				menuItem.setIcon(R.drawable.ic_menu_sound_on);
				textToSpeak = descriptionText;
				hasMoreText = true;
				onUtteranceCompleted("start");
			}
			return true;
		}
		if (item.getItemId() == R.id.share) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// shareText is only set after a successful load.
			intent.putExtra(Intent.EXTRA_TEXT, shareText);
			startActivity(Intent.createChooser(intent, null));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 *
	 * fetch horoscope xml
	 */
	public void scheduleFetch(int delay) {


		// 50 is the value used by onCreate; any other delay counts as a user-driven fetch and
		// raises "numStartsApp" with a synchronous commit.
		if(delay != 50) {

			try {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				startCount = prefs.getInt("numStartsApp", 0);
				SharedPreferences.Editor editor = prefs.edit();
				startCount = startCount + 1;
				editor.putInt("numStartsApp", startCount);
				editor.commit();
			} catch (Exception e) {e.printStackTrace();}

		}


		// Created on the UI thread, so the delayed fetch and its dialog also run there.
		Handler handler = new Handler();

		handler.postDelayed(new Runnable() {
			public void run() {



				try {
					// A dialog still open from an earlier fetch is closed once this one shows.
					ProgressDialog earlierDialog = pdialog;
					pdialog = new ProgressDialog(HoroscopeDetailsActivity.this);
					pdialog.setMessage(getResources().getString(R.string.please_wait));
					pdialog.show();
					if (earlierDialog != null) earlierDialog.dismiss();
				} catch (Exception e) {
					Log.e("starsAPP", "Error pdialog.show(); " + e);
				}
				// The dialog is dismissed after 5 seconds whether or not the response has arrived.
				// An earlier fetch's timer is dropped, so it cannot close this dialog early.
				errorHandler.removeMessages(0);
				// Message 0 on errorHandler is the 5-second timeout for the progress dialog.
				errorHandler.sendEmptyMessageDelayed(0, 5000);

				// The current time in milliseconds goes into the query on each fetch, so
				// successive requests never share a URL.
				String time = "" + System.currentTimeMillis();
				String md5Key = null;
				try {
					scrollView.setVisibility(android.view.View.INVISIBLE);
					scrollView.scrollTo(0, 0);

					// The key is the MD5 of period followed by the one-based sign; period 2 with
					// signId 0 hashes the string "21".
					md5Key = md5Hex("" + period + "" + (signId+1));

					// Query parameters: period, one-based sign, language, key, request time and
					// app version.
					String query = "http://horoscope-feed.example/horoscope_xml.php?"
							+ "p=" + period
							+ "&s=" + (signId+1)
							+ "&lang=" + language
							+ "&key=" + md5Key
							+ "&time=" + time
							+ "&av=" + getResources().getString(R.string.app_version);
					Log.d("starsAPP", query);
					// The task reports back through onHoroscopeLoaded on this activity.
					new HoroscopeXmlTask(HoroscopeDetailsActivity.this)
							.execute(query);



				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}


			}
		}, delay);
	}

	public static String md5Hex(String s) throws NoSuchAlgorithmException
	{
		if(s==null)
		{
			return null;
		}

		// Hashes the string's bytes in the platform default charset; a null input returns null
		// before any digest is made.
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update (s.getBytes());
		// The BigInteger is built with sign 1 so the digest is read as positive; toString(16)
		// drops leading zeros, so a digest whose first byte is below 0x10 comes out shorter than
		// 32 digits, and the loop pads it back.
		String hash = new BigInteger (1, md.digest ()).toString (16);
		// pad with leading zeros to 32 hex digits
		while (hash.length() < 32) {
			hash = "0" + hash;
		}
		return hash;
	}



	/**
	 *
	 * Horoscope callback
	 */
	@Override
	public void onHoroscopeLoaded(final Element xml, final boolean isencrypted) {
		try {
			// The dialog is closed before parsing so it does not stay up while the views are
			// filled.
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}
		} catch (Exception e) {
			Log.e("starsAPP", "Error pdialog.dismiss() " + e);
		}
		// Parsing and view updates run on the UI thread, whatever thread the task calls back on.
		runOnUiThread(new Runnable() {
			public void run() {

				try {
					//creating vars from xml
					fortimeText = xml.getElementsByTagName("fortime").item(0).getChildNodes().item(0).getNodeValue();
					// Each value is the text of the first child of the first matching element; a
					// missing element throws, and the catch below shows a connection error.
					descriptionText = xml.getElementsByTagName("description").item(0).getChildNodes().item(0).getNodeValue();

					Element characts = (Element)xml.getElementsByTagName("characteristics").item(0);
					Element profile = (Element)xml.getElementsByTagName("profile").item(0);


					//creating horoscope text
					String periodname;
					TextView signNameView, fortimeView, signTextView, periodView;

					periodView = (TextView)findViewById(R.id.period);
					// These labels are all picked by signId, so each array must have an entry for
					// every sign index.
					periodView.setText(periods[signId]);

					signNameView = (TextView)findViewById(R.id.signName);
					signNameView.setText(signNames[signId]);





					signIconView.setImageResource(signIcons[signId]);

					periodView = (TextView)findViewById(R.id.planet);
					periodView.setText(planets[signId]);
					periodView = (TextView)findViewById(R.id.gemstone);
					periodView.setText(gemstones[signId]);


					// Periods 4, 5 and 6 get weekly, monthly and yearly labels; 1 to 3 (yesterday,
					// today, tomorrow) all count as daily.
					if(period == 4){
						periodname = getResources().getString(R.string.weekly);
					} else if(period == 5){
						periodname = getResources().getString(R.string.monthly);
					} else if(period == 6){
						periodname = getResources().getString(R.string.yearly);
					} else {
						periodname = getResources().getString(R.string.daily);
					}

					// Share text layout: period label, horoscope word, date, sign name, then the
					// description after three line breaks.
					shareText = periodname + " " + getResources().getString(R.string.horoscope) + " , " + fortimeText
							+ ", " + getResources().getString(R.string.for_sign) + " " +signNames[signId]+" \n\n\n "+ descriptionText;


					fortimeView = (TextView)findViewById(R.id.fortime);
					fortimeView.setText(fortimeText);
					signTextView = (TextView)findViewById(R.id.signText);
					signTextView.setText(descriptionText);

					// The scroll view was hidden when the fetch started and is shown again only
					// after a parse that succeeds; on failure it stays hidden.
					scrollView.setVisibility(android.view.View.VISIBLE);
				} catch(Exception e) {
					// Any failure while reading the XML or filling the views ends here, including
					// a response missing an expected element.
					Toast.makeText(HoroscopeDetailsActivity.this, getResources()
							.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
					e.printStackTrace();

				}



			}
		});



	}



	/**
	 *
	 * Thread to check when the android finished speaking
	 */
	@Override
	public void run() {

		// Busy-waits on a background thread until speech is stopped or the last chunk completes,
		// since isSpeaking is cleared only there.
		while(isSpeaking) {
			//wait
		}
		iconHandler.sendEmptyMessage(0);
	}

	/**
	 * Created on the thread that builds the activity, so the icon change from run() is done on the
	 * UI thread.
	 */
	public Handler iconHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			menuItem.setIcon(R.drawable.ic_menu_sound_off);
		}
	};
	/**
	 * Volatile so the busy loop in run() sees changes made on other threads.
	 */
	public volatile Boolean isSpeaking = false;

	/**
	 * Timeout for the progress dialog: dismisses it 5 seconds after a fetch starts even if no
	 * response has come.
	 */
	public Handler errorHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			try {
				if (pdialog.isShowing()) {
					pdialog.dismiss();
				}
			} catch (Exception e) {
				Log.e("starsAPP", "Error pdialog.dismiss() " + e);
			}
		}

	};


	/**
	 *
	 * change locale/language when user changes language in options
	 */
	public String language = "en";
	/**
	 * Rebuilds the activity in the stored language by updating the resource configuration's locale
	 * and calling recreate, after which onCreate reloads all string resources.
	 */
	public void changeLanguage(Context context) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Resources res = context.getResources();
		// "xx" means the language built into the app's resources.
		String lang = String.valueOf(sp.getString(res.getString(R.string.preferences_language_key), res.getString(R.string.preferences_language_default)));

		if(lang.equals("xx")){
			lang = context.getString(R.string.app_language);
		}

		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// Lower-cased before use, so a stored "DE" and "de" give the same locale.
		conf.locale = new Locale(lang.toLowerCase());
		res.updateConfiguration(conf, dm);

		Locale lc = Locale.getDefault();
		Log.d("starsAPP", lc + " language2 " + lang);

		recreate();
	}

	/**
	 * Called only for non-buyers, so interstitialAd is set; if no ad has loaded yet nothing is
	 * shown.
	 */
	public void showInterstitial() {
		// Show the ad if it's ready.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Returns a new rewarded ad that has already started loading; its load results are ignored,
	 * and callers check isLoaded before showing it.
	 */
	public RewardedAd createRewardedAd() {
		 RewardedAd rewardedAd = new RewardedAd(this,
				getResources().getString(R.string.admob_revard_id));

		RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
			}

			@Override
			public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {

			}
		};
		rewardedAd.loadAd(new AdRequest.Builder().build(), loadCallback);

		return rewardedAd;
	}


}
