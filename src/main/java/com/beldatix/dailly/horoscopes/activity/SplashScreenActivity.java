/*
 * Runs the launch screen. It sets up Firebase Remote Config, chooses the display locale, animates
 * and sizes the logo, routes to the next screen after a delay and schedules a daily broadcast.
 * Remote Config is set up by writing its fetch settings straight into the library's metadata
 * preferences and by parsing key/value pairs from the res/xml/test resource into its defaults
 * cache; a fetch is then chained, and its result reaches a RemoteConfigFetchListener on the main
 * thread. Navigation runs 3000 ms after onCreate and depends on the "firstrun", "testsub" and
 * "sighn" preferences. Each launch also sets an alarm for 9:00 that repeats daily and sends an
 * intent to AlertReceiver.
 */
package com.beldatix.dailly.horoscopes.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldatix.dailly.horoscopes.BirthSelect;
import com.beldatix.dailly.horoscopes.R;
import com.beldatix.dailly.horoscopes.other.AlertReceiver;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FetchResultContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SplashScreenActivity extends Activity {

    /**
     * The default Remote Config instance, set in onCreate. Its context, defaultConfigsCache and
     * fetchHandler are reached through this field later in the same method.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Assigned in onCreate before the delayed navigation is posted, and read from inside the
     * posted Runnable on the first-run path.
     */
    public SharedPreferences preferences = null;

    @Override
    public void onCreate( Bundle savedInstanceState ) {


        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_splashscreen );

        //remote config

        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        // The local config and the field both refer to the same default instance from the Remote
        // Config component.
        FirebaseRemoteConfig config = remoteConfig = firebaseApp.get( RemoteConfigComponent.class ).getDefault();

        // default settings: developer mode off, 60 s fetch timeout, default minimum fetch interval
        long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        ConfigMetadataClient metadataClient = config.metadataClient;
        // The three fetch settings are written under the lock held on metadataClient.settingsLock,
        // so other code holding that lock sees all three together.
        synchronized (metadataClient.settingsLock) {
            metadataClient.preferences.edit().putBoolean( "is_developer_mode_enabled", false ).putLong( "fetch_timeout_in_seconds", 60L )
                    .putLong( "minimum_fetch_interval_in_seconds", minimumFetchInterval ).apply();
        }

        // read the default key/value entries from res/xml/test
        Context context = remoteConfig.context;
        // Collects the default key/value pairs. If a key appears twice, the later value wins
        // because put replaces the earlier one.
        final HashMap<String, String> defaults = new HashMap<>();
        XmlResourceParser xml = null;
        try {
            Resources configResources = context.getResources();
            if (configResources == null) {
                Log.e( "FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML." );
            } else {
                xml = configResources.getXml( R.xml.test );
                // Parser state. tag is the name of the element whose text is expected next, and
                // key and value hold the text read inside the current entry until its closing tag.
                String tag = null;
                String key = null;
                String value = null;
                // Trace for <entry><key>k</key><value>v</value></entry>: START entry sets tag to
                // entry, START key sets tag to key, TEXT stores k, END key clears tag, the value
                // element stores v the same way, and END entry puts k→v and then resets key and
                // value.
                for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Only a closing entry tag commits a pair. An entry lacking either child
                        // is logged and dropped, and the reset stops its half-read text from
                        // carrying into the next entry.
                        if (xml.getName().equals( "entry" )) {
                            if (key != null && value != null) {
                                defaults.put( key, value );
                            } else {
                                Log.w( "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag." );
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing tag on every end tag means any text between a closing tag and
                        // the next start tag matches none of the branches, because of the tag !=
                        // null test.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        if (tag.equals( "key" )) {
                            key = xml.getText();
                        } else if (tag.equals( "value" )) {
                            value = xml.getText();
                        } else {
                            Log.w( "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML." );
                        }
                    }
                }
            }
        } catch (XmlPullParserException e) {
            Log.e( "FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e );
        } catch (IOException e) {
            Log.e( "FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e );
        } finally {
            // The parser holds an asset handle, closed on every path.
            if (xml != null) {
                xml.close();
            }
        }

        // This runs even when parsing failed partway. Pairs put into defaults before the exception
        // are still stored, and an empty map gives an empty config object.
        try {
            // building the config container may fail with a JSONException
            ConfigContainer.Builder containerBuilder = ConfigContainer.newBuilder();
            containerBuilder.configsJson = new JSONObject( defaults );
            ConfigContainer container = containerBuilder.build();
            // Stores the parsed pairs as the container in the default configs cache, which holds
            // the values Remote Config falls back to for keys with no fetched value.
            remoteConfig.defaultConfigsCache.put( container );
        } catch (JSONException e) {
            Log.e( "FirebaseRemoteConfig", "The provided defaults map could not be processed.", e );
        }

        // fetch with a one hour cache, none in developer mode
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // Reads back the developer-mode flag written above. apply() updates the in-memory
        // preferences at once, so this yields false and 3600 seconds is passed to
        // fetchIfCacheExpired.
        long cacheExpiration = fetchHandler.metadataClient.preferences.getBoolean( "is_developer_mode_enabled", false ) ? 0L : 3600L;
        // The fetch waits for the fetched-configs cache to load and then runs on the fetch
        // handler's executor. The next step converts the result on the main thread, and the
        // listener is also called there.
        Task<ConfigContainer> fetchTask = fetchHandler.fetchedConfigsCache.get().continueWithTask( fetchHandler.executor, task -> ConfigFetchHandler.fetchIfCacheExpired( fetchHandler, cacheExpiration, task ) );
        Task<Void> fetchedTask = fetchTask.continueWith( TaskExecutors.MAIN_THREAD, FetchResultContinuation.INSTANCE );
        RemoteConfigFetchListener fetchListener = new RemoteConfigFetchListener( this );
        fetchedTask.addOnCompleteListener( TaskExecutors.MAIN_THREAD, fetchListener );


        //hide StatusBar
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE );

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( SplashScreenActivity.this );
        // Language code from the default preferences. Both the key and the default value come from
        // string resources.
        String lang = prefs.getString( getResources().getString( R.string.preferences_language_key ), getResources().getString( R.string.preferences_language_default) );


        String language = String.valueOf( lang );

        Resources res = getResources();

        // The value "xx" is replaced by the app_language string resource before it is used as a
        // locale.
        if (language.equals( "xx" )) {
            language = getString( R.string.app_language );
        }

        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The lower-cased code becomes the locale of this Resources object through
        // updateConfiguration, so strings loaded from it afterwards use that language.
        conf.locale = new Locale( language.toLowerCase() );
        res.updateConfiguration( conf, dm );

        Log.d( "tag", Locale.getDefault() + " language3 " + language );

        Resources resources = getResources();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences( SplashScreenActivity.this );

        // Rotates the logo from 0 to 180 degrees about its own centre over 5000 ms at constant
        // speed. Navigation at 3000 ms ends the screen when the logo has turned about 108 degrees.
        RotateAnimation rotateAnimation = new RotateAnimation( 0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f );
        rotateAnimation.setDuration( 5000 );
        rotateAnimation.setInterpolator( new LinearInterpolator() );
        ImageView logoImageView = (ImageView) findViewById( R.id.logo );
        logoImageView.startAnimation( rotateAnimation );

        float scale = getDisplayDensity();
        Display display1 = ((WindowManager) getSystemService( WINDOW_SERVICE )).getDefaultDisplay();
        Point heightSize = new Point();
        display1.getRealSize( heightSize );
        // Height in dp is the real pixel height, which getRealSize measures including system bars,
        // divided by the density factor.
        float dpHeight = heightSize.y / getDisplayDensity();

        Display display = ((WindowManager) getSystemService( WINDOW_SERVICE )).getDefaultDisplay();
        Point widthSize = new Point();
        display.getRealSize( widthSize );
        float dpWidth = widthSize.x / getDisplayDensity();


        // Both dimensions must pass the threshold. Example: 1600×2560 px at density 2 gives
        // 800×1280 dp, so the logo becomes 350 dp, or 700 px square. At 1080×2340 px and density
        // 2.75 the width is about 393 dp, so neither branch applies and the layout's own size
        // stays.
        if (dpWidth > 700 && dpHeight > 700) {
            int height = (int) (350 * scale);

            LinearLayout.LayoutParams imageView = new LinearLayout.LayoutParams( height, height );
            logoImageView.setLayoutParams( imageView );
        } else if (dpWidth > 400 && dpHeight > 400) {

            int height = (int) (300 * scale);
            LinearLayout.LayoutParams imageView = new LinearLayout.LayoutParams( height, height );
            logoImageView.setLayoutParams( imageView );
        }


        preferences = PreferenceManager.getDefaultSharedPreferences( SplashScreenActivity.this );

        // A missing firstrun key counts as a first run. This class only reads the flag and never
        // writes it.
        if (preferences.getBoolean( "firstrun", true )) {
            final Handler handler = new Handler();

            handler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    final Intent intent;
                    String testSub = preferences.getString( "testsub","" );

                    // "testsub" defaults to an empty string, which contains no "z". Without a
                    // stored value, the first run therefore goes to BirthSelect.
                    if (testSub.contains( "z" )){
                        intent = new Intent( SplashScreenActivity.this, ActivitySub.class );


                    }else {
                         intent = new Intent( SplashScreenActivity.this, BirthSelect.class );

                    }
                    startActivity( intent );

                    // Calling finish() after startActivity removes the splash from the back stack,
                    // so pressing back on the next screen does not return here.
                    finish();
                }
            }, 3000 );

        } else{

            final Handler handler = new Handler();


            handler.postDelayed( new Runnable() {
                @Override
                public void run() {

                    String sighn = PreferenceManager.getDefaultSharedPreferences( SplashScreenActivity.this ).getString("sighn", "0");

                    Log.d("TesttTestt", sighn);
                    // A stored "100" sends the user to BirthSelect. Any other number goes to
                    // HoroscopeDetailsActivity as the int extra signID, and a non-numeric string
                    // makes parseInt throw inside this Runnable.
                    if (Integer.parseInt(sighn) == 100) {
                        Intent intent = new Intent( SplashScreenActivity.this, BirthSelect.class );

                        startActivity( intent );
                    }else {


                        Intent intent = new Intent( SplashScreenActivity.this, HoroscopeDetailsActivity.class );
                        Bundle b = new Bundle();
                        b.putInt( "signID", Integer.parseInt( sighn ) );
                        b.putBoolean( "isMainActivityActive", false );
                        intent.putExtras( b );
                        startActivity( intent );
                    }
                    finish();
                }
            }, 3000 );
        }

        // The target time is 9:00:00 today in the default time zone. Milliseconds keep their
        // current value because only hour, minute and second are set.
        Calendar calendar1 = Calendar.getInstance();

        calendar1.set( Calendar.HOUR_OF_DAY, 9 );

        calendar1.set( Calendar.MINUTE, 0 );

        calendar1.set( Calendar.SECOND, 0 );

        AlarmManager alarmManager = (AlarmManager) getSystemService( Context.ALARM_SERVICE );

        Intent intent = new Intent( this, AlertReceiver.class );

        // Request code 1 with the same intent on each launch yields a PendingIntent equal to the
        // one from earlier launches. Scheduling with it replaces the earlier alarm rather than
        // adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast( this, 1, intent, 0 );

        // If 9:00 has already passed, the first trigger moves to tomorrow. Launched at 10:30, it
        // fires the next day at 9:00; launched at 8:15, it fires the same day.
        if (calendar1.before( Calendar.getInstance() )) {

            calendar1.add( Calendar.DATE, 1 );

        }

        alarmManager.setExact( AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), pendingIntent );

        // setRepeating uses the same PendingIntent as setExact, and AlarmManager cancels an
        // existing alarm for an equal PendingIntent. The alarm left scheduled is therefore the
        // repeating one, starting at the same time and recurring every INTERVAL_DAY.
        alarmManager.setRepeating( AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent );

    }


    /**
     * Returns the display's density factor, the number of pixels per dp (1.0 at 160 dpi, 2.0 at
     * 320 dpi). It is used above both to turn pixel sizes into dp and to turn dp back into pixels.
     */
    public float getDisplayDensity() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics( displayMetrics );
        return displayMetrics.density;
    }
}
