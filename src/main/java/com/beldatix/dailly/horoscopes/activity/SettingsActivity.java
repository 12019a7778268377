package com.beldatix.dailly.horoscopes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import app.horoscope.chinese.PreferencesFragment;

/**
 * Shows the settings. The details screen finished itself when it opened this one, so Back opens
 * the details for the stored sign again.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PreferencesFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HoroscopeDetailsActivity.class);
        String sighn = PreferenceManager.getDefaultSharedPreferences(this).getString("sighn", "0");
        intent.putExtra("signID", Integer.parseInt(sighn));
        intent.putExtra("isMainActivityActive", false);
        startActivity(intent);
        finish();
    }
}
