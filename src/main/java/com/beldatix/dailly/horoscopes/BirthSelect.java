/*
 * Shows the zodiac sign for a birth date picked on a date wheel, and saves that sign when the user
 * continues. onCreate runs selectSignForDate for the picker's starting date and again on every
 * date change, so signImage and signId change together. The continue button stores signId and
 * clears "firstrun". It then opens HoroscopeDetailsActivity with the same id and finishes.
 */
package com.beldatix.dailly.horoscopes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.ui.window.ScreenSetup;

import com.beldatix.dailly.horoscopes.activity.HoroscopeDetailsActivity;
import com.ycuwq.datepicker.date.DatePicker;

public class BirthSelect extends Activity {

    /**
     * Set in onCreate before the first selectSignForDate call, which needs it to be non-null.
     */
    public ImageView signImage;
    public SharedPreferences preferences;
    /**
     * Sign index from 0 to 11, in calendar order, starting from the sign that begins on March 21.
     * It stays 0 until selectSignForDate runs, and it is the value the continue button saves and
     * passes on.
     */
    public int signId;

    /**
     * Expects month from 1 to 12. Each month splits at one cutoff day, and its two day tests are
     * complementary, so exactly one branch sets both the image and signId. For example, month 3
     * day 21 gives aries and 0, and month 1 day 19 gives capricorn and 9. Any other month matches
     * no branch and leaves the previous image and signId in place.
     */
    public final void selectSignForDate(int month, int dayOfMonth) {
        if (month == 1) {
            if (dayOfMonth <= 19) {
                signImage.setImageResource(R.drawable.capricorn_start);
                signId=9;
            }
            if (dayOfMonth >= 20) {
                signImage.setImageResource(R.drawable.aquarius_start);
                signId=10;
            }
        }
        if (month == 2) {
            if (dayOfMonth <= 18) {
                signImage.setImageResource(R.drawable.aquarius_start);
                signId=10;
            }
            if (dayOfMonth >= 19) {
                signImage.setImageResource(R.drawable.pisces_start);
                signId=11;
            }
        }
        if (month == 3) {
            if (dayOfMonth <= 20) {
                signImage.setImageResource(R.drawable.pisces_start);
                signId=11;
            }
            if (dayOfMonth >= 21) {
                signImage.setImageResource(R.drawable.aries_start);
                signId=0;
            }
        }
        if (month == 4) {
            if (dayOfMonth <= 20) {
                signImage.setImageResource(R.drawable.aries_start);
                signId=0;
            }
            if (dayOfMonth >= 21) {
                signImage.setImageResource(R.drawable.taurus_start);
                signId=1;
            }
        }
        if (month == 5) {
            if (dayOfMonth <= 20) {
                signImage.setImageResource(R.drawable.taurus_start);
                signId=1;
            }
            if (dayOfMonth >= 21) {
                signImage.setImageResource(R.drawable.gemini_start);
                signId=2;
            }
        }
        if (month == 6) {
            if (dayOfMonth <= 20) {
                signImage.setImageResource(R.drawable.gemini_start);
                signId=2;
            }
            if (dayOfMonth >= 21) {
                signImage.setImageResource(R.drawable.cancer_start);
                signId=3;
            }
        }
        if (month == 7) {
            if (dayOfMonth <= 22) {
                signImage.setImageResource(R.drawable.cancer_start);
                signId=3;
            }
            if (dayOfMonth >= 23) {
                signImage.setImageResource(R.drawable.leo_start);
                signId=4;
            }
        }
        if (month == 8) {
            if (dayOfMonth <= 22) {
                signImage.setImageResource(R.drawable.leo_start);
                signId=4;
            }
            if (dayOfMonth >= 23) {
                signImage.setImageResource(R.drawable.virgo_start);
                signId=5;
            }
        }
        if (month == 9) {
            if (dayOfMonth <= 23) {
                signImage.setImageResource(R.drawable.virgo_start);
                signId=5;
            }
            if (dayOfMonth >= 24) {
                signImage.setImageResource(R.drawable.libra_start);
                signId=6;
            }
        }
        if (month == 10) {
            if (dayOfMonth <= 23) {
                signImage.setImageResource(R.drawable.libra_start);
                signId=6;
            }
            if (dayOfMonth >= 24) {
                signImage.setImageResource(R.drawable.scorpio_start);
                signId=7;
            }
        }
        if (month == 11) {
            if (dayOfMonth <= 21) {
                signImage.setImageResource(R.drawable.scorpio_start);
                signId=7;
            }
            if (dayOfMonth >= 22) {
                signImage.setImageResource(R.drawable.sagittarius_start);
                signId=8;
            }
        }
        if (month == 12) {
            if (dayOfMonth <= 21) {
                signImage.setImageResource(R.drawable.sagittarius_start);
                signId=8;
            }
            if (dayOfMonth >= 22) {
                signImage.setImageResource(R.drawable.capricorn_start);
                signId=9;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSetup.apply(this);
        setContentView(R.layout.activity_birth_select);

        signImage = (ImageView) findViewById(R.id.sighn);
        preferences = PreferenceManager.getDefaultSharedPreferences(BirthSelect.this);

        DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
        // Sets the sign for the picker's initial date, so a user who never scrolls still gets a
        // matching signId.
        selectSignForDate(datePicker.getMonth(), datePicker.getDay());
        datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // The year is ignored, because the sign depends only on month and day.
                selectSignForDate(month, day);
            }
        });

        Button _continue = (Button) findViewById(R.id.continue_btn);
        _continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is saved as a string, so readers of "sighn" must parse it. Each of the
                // two edits is committed separately with apply, which writes asynchronously.
                preferences.edit().putString("sighn", String.valueOf(signId)).apply();
                preferences.edit().putBoolean("firstrun",false).apply();
                Intent intent = new Intent(BirthSelect.this, HoroscopeDetailsActivity.class);
                Bundle bundle=new Bundle();
                // The same signId is passed as an int under "signID", a different key from the
                // string stored under "sighn".
                bundle.putInt("signID", signId);
                bundle.putBoolean("isMainActivityActive", false);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back on the
                // details screen does not return here.
                finish();
            }
        });

    }
}
