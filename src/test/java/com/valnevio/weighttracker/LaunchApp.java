/*
 * Launches the app as the launcher would and prints its tabs, the add button's label and the
 * History rows, so a person can see the main screen without a device.
 */
package com.valnevio.weighttracker;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valnevio.weighttracker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app as the home screen does and prints its main screen.
 * Run with: mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        MainActivity activity = AppTestSupport.launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        System.out.println("Button: " + ((TextView) activity.findViewById(R.id.fab)).getText());
        RecyclerView list = AppTestSupport.historyList(activity);
        System.out.println("History entries: " + list.getAdapter().getItemCount());
        // getChildCount counts only laid-out rows, which can be fewer than the adapter's item
        // count.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.item_weight)).getText()
                    + "  " + ((TextView) list.getChildAt(i).findViewById(R.id.item_date)).getText());
        }
    }
}
