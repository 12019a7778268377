/*
 * Robolectric tests of the details screen, run against the horoscope server that AppHost starts.
 * They cover the loaded horoscope and sign facts, per-tab fetches and their counters, when the
 * subscription screen opens, answers lacking the expected elements, the bottom bar, reading aloud
 * in chunks and sharing, the more-info screen, and md5Hex. setUp clears the static text-to-speech
 * field, so no engine carries over from an earlier test.
 */
package com.beldatix.dailly.horoscopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.beldatix.dailly.horoscopes.activity.ActivitySub;
import com.beldatix.dailly.horoscopes.activity.HoroscopeDetailsActivity;
import com.beldatix.dailly.horoscopes.activity.MainActivity;
import com.beldatix.dailly.horoscopes.activity.SighnDetail;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Calendar;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeDetailsActivityTest {

    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        HoroscopeDetailsActivity.textToSpeech = null;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    HoroscopeDetailsActivity open(int signId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoroscopeDetailsActivity.class)
                .putExtra("signID", signId).putExtra("isMainActivityActive", false);
        HoroscopeDetailsActivity activity = Robolectric.buildActivity(HoroscopeDetailsActivity.class, intent).setup().get();
        // waitFor pumps the main looper until the fetch posts its text; without it the assertions
        // would run against an empty screen.
        AppHost.waitFor(() -> text(activity, R.id.signText).length() > 0);
        return activity;
    }

    static String text(HoroscopeDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailsShowTodaysHoroscopeFromTheServer() throws Exception {
        HoroscopeDetailsActivity activity = open(4);

        assertEquals("Leo", text(activity, R.id.signName));
        assertEquals("23 July – 22 August", text(activity, R.id.period));
        assertEquals("Sun", text(activity, R.id.planet));
        assertEquals("Carnelian", text(activity, R.id.gemstone));
        assertTrue(text(activity, R.id.signText), text(activity, R.id.signText).contains("Leo"));
        // The expected date uses English names: weekday, then the day without padding, month and
        // year.
        String today = String.format(Locale.ENGLISH, "%1$tA, %1$te %1$tB %1$tY", Calendar.getInstance());
        assertEquals(today, text(activity, R.id.fortime));
        assertEquals(R.drawable.leo_start, shadowOf(activity.signIconView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTabChangeFetchesItsPeriodCountsTheStartAndShowsTheRewardedAd() throws Exception {
        HoroscopeDetailsActivity activity = open(0);

        // Tab 5 is expected to map to period 6, whose date line shows only the current year.
        activity.viewPager.setCurrentItem(5);
        AppHost.waitFor(() -> text(activity, R.id.fortime).equals("" + Calendar.getInstance().get(Calendar.YEAR)));
        assertEquals(6, activity.period);
        // That tab change also counts one app start and one view of ad slot 5.
        assertEquals(1, prefs.getInt("numStartsApp", 0));
        assertEquals(1, activity.appPreferences.getInt("ad5", 0));
    }

    @Test
    public void theStoredAdCountOpensTheSubscriptionAtThreeOnlyForTestsubAOrBWithoutPurchase() throws Exception {
        // Starting from 3 counted ads, with testsub "a" and no purchase, the next tab change opens
        // the subscription screen and resets the count to 0; the change after that counts back up
        // to 1.
        prefs.edit().putString("testsub", "a").putInt("countads", 3).commit();
        HoroscopeDetailsActivity activity = open(0);
        activity.viewPager.setCurrentItem(2);
        assertEquals(ActivitySub.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, prefs.getInt("countads", -1));
        activity.viewPager.setCurrentItem(3);
        assertEquals(1, prefs.getInt("countads", -1));

        // With an empty testsub, the count stays at 3 and nothing opens; the same holds for "b"
        // once "adpurchased" is 1.
        prefs.edit().putString("testsub", "").putInt("countads", 3).commit();
        activity.viewPager.setCurrentItem(4);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, prefs.getInt("countads", -1));

        prefs.edit().putString("testsub", "b").putInt("adpurchased", 1).commit();
        activity.viewPager.setCurrentItem(5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, prefs.getInt("countads", -1));
    }

    @Test
    public void anAnswerWithoutItsElementsEndsInTheConnectionError() throws Exception {
        HoroscopeDetailsActivity activity = open(0);
        // An element named "error" lacks the elements the screen reads, and null is what
        // HoroscopeXmlTask hands on after any failure; both must show the connection-error toast.
        Element error = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("error");

        activity.onHoroscopeLoaded(error, false);
        assertEquals(activity.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        // Resetting the toasts means the second assertion proves that the null case posts its own
        // toast.
        ShadowToast.reset();
        activity.onHoroscopeLoaded(null, false);
        assertEquals(activity.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBottomBarOpensTheMainActivityPages() throws Exception {
        HoroscopeDetailsActivity activity = open(0);
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation_bar);
        // The details screen highlights forecast, its own item.
        assertEquals(R.id.forecast, bar.getSelectedItemId());

        bar.setSelectedItemId(R.id.china);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Choosing china opens MainActivity on page 3, which MainActivity shows as the Chinese
        // horoscope, and finishes the details screen.
        assertEquals(3, next.getIntExtra("activePageID", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readAloudSpeaksInChunksEndingAtTheLastFullStopStopsAndShareSendsTheText() throws Exception {
        HoroscopeDetailsActivity activity = open(1);
        StringBuilder text = new StringBuilder();
        while (text.length() < 3000) {
            text.append("The stars are kind. ");
        }
        // text is 150 copies of the 20-character sentence, 3000 characters in all. Dropping the
        // final space gives first, 2999 characters whose last full stop is at index 2998. The next
        // full stop in descriptionText is at index 4500.
        String first = text.substring(0, text.length() - 1);
        activity.descriptionText = first + " " + "x".repeat(1500) + ". " + "y".repeat(2000);

        shadowOf(activity).clickMenuItem(R.id.speak);
        // The first chunk stops just before the full stop at index 2998, and that full stop begins
        // the next chunk.
        assertEquals(first.substring(0, first.length() - 1), shadowOf(HoroscopeDetailsActivity.textToSpeech).getLastSpokenText());
        activity.onUtteranceCompleted("finish");
        // Completing the "finish" utterance speaks the whole remainder, from that full stop on, as
        // one piece.
        assertEquals(". " + "x".repeat(1500) + ". " + "y".repeat(2000), shadowOf(HoroscopeDetailsActivity.textToSpeech).getLastSpokenText());
        // A second tap while speaking stops it and drops the remaining text.
        shadowOf(activity).clickMenuItem(R.id.speak);
        assertFalse(activity.isSpeaking);
        assertFalse(activity.hasMoreText);

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
        // Sign 1 was opened, so the shared text names Taurus.
        assertTrue(activity.shareText.contains("Taurus"));
    }

    @Test
    public void moreInfoOpensTheStoredSignsDetailsWhoseBackImageClosesThem() throws Exception {
        // The stored sign matches the opened one, and SighnDetail is expected to show Leo's facts
        // for sign 4.
        prefs.edit().putString("sighn", "4").commit();
        HoroscopeDetailsActivity activity = open(4);
        activity.findViewById(R.id.moreinfo).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SighnDetail.class.getName(), next.getComponent().getClassName());

        SighnDetail detail = Robolectric.buildActivity(SighnDetail.class, next).setup().get();
        assertEquals("Sun", ((TextView) detail.findViewById(R.id.detail_planet)).getText().toString());
        assertEquals("Lion", ((TextView) detail.findViewById(R.id.detail_symbol)).getText().toString());
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void md5HexPadsLeadingZeros() throws Exception {
        // This hash begins with two zero digits, so all 32 hex digits are kept only if leading
        // zeros are padded.
        assertEquals("006f52e9102a8d3be2fe5614f42ba989", HoroscopeDetailsActivity.md5Hex("168"));
        // A null input returns null rather than a hash.
        assertNull(HoroscopeDetailsActivity.md5Hex(null));
    }
}
