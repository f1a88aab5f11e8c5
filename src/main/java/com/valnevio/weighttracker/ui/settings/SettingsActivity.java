package com.valnevio.weighttracker.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentTransaction;

import app.settings.ui.SettingsFragment;

import com.valnevio.weighttracker.R;

/**
 * Screen where the user defines the settings for the application.
 */
public final class SettingsActivity extends e.e_2
{
    @Override
    public void onBackPressed() {
        // Set before the superclass call, so leaving by Back always reports RESULT_OK, changed or
        // not.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        FragmentTransaction fragmentTransaction =
            new BackStackRecord(q());
        // Targets the R.id.settings container, which exists only after setContentView above.
        fragmentTransaction.f(R.id.settings,
            new SettingsFragment());
        fragmentTransaction.c();
        // The action bar can be null, hence the check.
        e.a_2 actionBar = u();
        if (actionBar != null) {
            actionBar.m(true);
        }
    }
}
