/*
 * Hosts a four-page pager behind a bottom bar. Page 1 is compatibility, page 3 is the Chinese
 * horoscope, and pages 0 and 2 are blank fragments. The starting page comes from the
 * "activePageID" extra, and the bar's selection is set to match before its listener is attached,
 * so setting it triggers no navigation. The forecast item opens the details screen for the sign
 * stored in preferences instead of changing pages.
 */
package com.beldatix.dailly.horoscopes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.horoscope.chinese.ChineseHoroscopeFragment;
import app.horoscope.chinese.CompatibilityFragment;

import com.beldatix.dailly.horoscopes.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Holds the pages that the details screen opens by number: 1 is compatibility, 3 the Chinese
 * horoscope. The fragments look their views up on this activity, so every page is kept alive.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in each onCreate and never cleared, so it refers to the most recently created
     * MainActivity.
     */
    public static MainActivity instance;
    public ViewPager viewPager;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);

        viewPager = (ViewPager) findViewById(R.id.main_pager);
        // With 4 pages, a limit of 3 keeps every page attached from any position; for example,
        // from page 0, pages 1 to 3 stay created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 4;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 2 get plain Fragments that create no view, so those slots are
                // empty.
                if (position == 1) {
                    return new CompatibilityFragment();
                }
                if (position == 3) {
                    return new ChineseHoroscopeFragment();
                }
                return new Fragment();
            }
        });
        // Without the extra, the pager opens on page 1, compatibility.
        viewPager.setCurrentItem(getIntent().getIntExtra("activePageID", 1));

        BottomNavigationView bottomNav = (BottomNavigationView) findViewById(R.id.bottom_navigation_bar);
        bottomNav.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Any page other than 3, including the blank pages 0 and 2, highlights the compatibility
        // item.
        bottomNav.setSelectedItemId(viewPager.getCurrentItem() == 3 ? R.id.china : R.id.comp);
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.comp) {
                    viewPager.setCurrentItem(1);
                } else if (id == R.id.china) {
                    viewPager.setCurrentItem(3);
                } else if (id == R.id.forecast) {
                    Intent intent = new Intent(MainActivity.this, HoroscopeDetailsActivity.class);
                    // The sign is stored as a string and parsed here; when none is stored, sign 0
                    // is used.
                    String sighn = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("sighn", "0");
                    intent.putExtra("signID", Integer.parseInt(sighn));
                    intent.putExtra("isMainActivityActive", true);
                    startActivity(intent);
                }
                // Returning true for every item, forecast included, shows the tapped item as
                // selected.
                return true;
            }
        });
    }

    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public float getScreenHeightDp() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixels divided by density give dp; for example, 1920 px at density 3.0 is 640 dp.
        return metrics.heightPixels / metrics.density;
    }

    public float getScreenWidthDp() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }
}
