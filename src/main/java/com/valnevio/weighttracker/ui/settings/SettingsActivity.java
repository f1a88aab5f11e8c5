/*
 * Hosts the settings screen: onCreate inflates the settings_activity layout, places a new
 * SettingsFragment into the R.id.settings container through a fragment transaction, and shows the
 * up arrow when an action bar exists. Pressing back sets RESULT_OK before the default back
 * handling runs, so a caller that started this screen for a result receives RESULT_OK.
 */
package com.valnevio.weighttracker.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.settings.ui.SettingsFragment;

import com.valnevio.weighttracker.R;

/**
 * Screen where the user defines the settings for the application.
 */
public final class SettingsActivity extends AppCompatActivity
{
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        FragmentTransaction fragmentTransaction =
            getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.settings,
            new SettingsFragment());
        fragmentTransaction.commit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
