/*
 * Drives the main screen's pages under Robolectric: compatibility, the Chinese horoscope, the
 * Chinese-sign calculator and the bottom navigation bar. Each test starts from an activity opened
 * with activePageID 3, which the bar test shows to be the Chinese page, and reaches the pages'
 * fragments through the fragment manager. Grid taps are simulated by building the item's view from
 * the adapter and reporting a click on it, and loaded text is awaited through AppHost.waitFor
 * before it is checked.
 */
package com.beldatix.dailly.horoscopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.horoscope.chinese.ChineseHoroscopeFragment;
import app.horoscope.chinese.CompatibilityFragment;

import com.beldatix.dailly.horoscopes.activity.HoroscopeDetailsActivity;
import com.beldatix.dailly.horoscopes.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can move the activity through pause, stop and destroy.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("activePageID", 3);
        // setup() takes the activity through create, start and resume, so the pages' fragments
        // exist before any test runs.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first attached fragment of the given type; a missing page fails the test
        // with the type's name instead of returning null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getName());
    }

    static void tap(GridView grid, int position) {
        // The adapter builds a fresh item view, and the position doubles as the row id, so
        // listeners that read either get the same number.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCompatibilityPageShowsThePairsTextAndAnIconTapResetsItsSide() throws Exception {
        GridView grid = activity.findViewById(R.id.GridViewSigns02);
        // Positions 0 and 4 pick Aries and Leo, as the expected text shows; the grid hides once
        // both sides are chosen.
        tap(grid, 0);
        tap(grid, 4);
        AppHost.waitFor(() -> text(R.id.CompatibilityTextView).length() > 0);
        assertTrue(text(R.id.CompatibilityTextView), text(R.id.CompatibilityTextView).startsWith("Aries and Leo share the element Fire"));
        assertEquals(View.GONE, grid.getVisibility());

        activity.findViewById(R.id.signIconRight).performClick();
        CompatibilityFragment fragment = fragment(CompatibilityFragment.class);
        // Tapping the right icon clears only the right side: the left keeps Aries at 0, the right
        // goes back to -1, and the grid returns so a new partner can be picked.
        assertEquals(0, fragment.leftSignIndex);
        assertEquals(-1, fragment.rightSignIndex);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.CompatibilityTextView).getVisibility());
        // Position 6 now pairs with the kept Aries, giving Libra.
        tap(grid, 6);
        AppHost.waitFor(() -> text(R.id.CompatibilityTextView).startsWith("Aries and Libra"));
    }

    @Test
    public void aFailedAnswerThatArrivesAfterThePagesAreGoneStillEndsInTheConnectionError() {
        CompatibilityFragment compatibility = fragment(CompatibilityFragment.class);
        ChineseHoroscopeFragment chinese = fragment(ChineseHoroscopeFragment.class);
        // The activity is torn down first, so the calls below arrive after the pages' views are
        // gone.
        controller.pause().stop().destroy();

        compatibility.onHoroscopeLoaded(null, false);
        assertEquals(activity.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        // Cleared between the two calls so the second check can only pass on the Chinese page's
        // own toast.
        ShadowToast.reset();
        chinese.onHoroscopeLoaded(null, false);
        assertEquals(activity.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChinesePageShowsTheTappedAnimalsHoroscope() throws Exception {
        tap((GridView) activity.findViewById(R.id.GridViewSigns04), 1);

        // The profile layout becoming visible marks that the Ox horoscope has been filled in.
        AppHost.waitFor(() -> activity.findViewById(R.id.ProfileLayout04).getVisibility() == View.VISIBLE);
        assertEquals("Ox", text(R.id.ChineseNameTextView));
        assertTrue(text(R.id.ChineseProfileTextView), text(R.id.ChineseProfileTextView).contains("Ox"));
    }

    @Test
    public void calculateFindsTheAnimalByTheChineseNewYear() {
        activity.findViewById(R.id.CalculateSign04).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        ChineseHoroscopeFragment fragment = fragment(ChineseHoroscopeFragment.class);
        // The dialog's callback is the fragment's own listener, so the calls below invoke it
        // directly instead of pressing dialog buttons.
        assertEquals(fragment.dateSetListener, shadowOf(dialog).getOnDateSetListenerCallback());

        // 2020's new year fell on 25 January: the 24th still belongs to 2019, the pig.
        fragment.dateSetListener.onDateSet(null, 2020, 0, 25);
        assertEquals("Your sign: Rat", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.selectedIndex);
        fragment.dateSetListener.onDateSet(null, 2020, 0, 24);
        assertEquals("Your sign: Pig", ShadowToast.getTextOfLatestToast());
        // Months are zero-based here, as in Calendar: 19 February 1985 still gives the rat, and 1
        // March gives the ox.
        fragment.dateSetListener.onDateSet(null, 1985, 1, 19);
        assertEquals("Your sign: Rat", ShadowToast.getTextOfLatestToast());
        fragment.dateSetListener.onDateSet(null, 1985, 2, 1);
        assertEquals("Your sign: Ox", ShadowToast.getTextOfLatestToast());

        // A January or February date outside the table gives no sign.
        ShadowToast.reset();
        // The toast was reset just before, so null shows this date produced no toast at all.
        fragment.dateSetListener.onDateSet(null, 2050, 0, 10);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBottomBarSwitchesPagesAndTheForecastReturnsHere() {
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation_bar);
        // The china item starts selected because the activity opened on page 3.
        assertEquals(R.id.china, bar.getSelectedItemId());
        bar.setSelectedItemId(R.id.comp);
        assertEquals(1, activity.viewPager.getCurrentItem());

        bar.setSelectedItemId(R.id.forecast);
        // Choosing the forecast item opens the details screen, flagged as opened from the main
        // activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HoroscopeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isMainActivityActive", false));
        HoroscopeDetailsActivity details = Robolectric.buildActivity(HoroscopeDetailsActivity.class, next).setup().get();
        ((BottomNavigationView) details.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.china);
        // Picking china on the details screen brings the main activity's pager back to page 3,
        // finishes the details screen and starts no further activity.
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertTrue(details.isFinishing());
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
