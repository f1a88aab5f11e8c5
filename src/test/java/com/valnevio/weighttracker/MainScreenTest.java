package com.valnevio.weighttracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.valnevio.weighttracker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void launcherOpensTabsAddButtonMenuAndEmptyHistory() {
        MainActivity activity = AppTestSupport.launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Stats", tabs.getTabAt(0).getText().toString());
        assertEquals("History", tabs.getTabAt(1).getText().toString());
        assertEquals("Add", ((TextView) activity.findViewById(R.id.fab)).getText().toString());
        ShadowActivity shadow = shadowOf(activity);
        android.view.Menu menu = shadow.getOptionsMenu();
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        assertEquals("Export", menu.findItem(R.id.action_export).getTitle().toString());
        assertEquals("Import", menu.findItem(R.id.action_import).getTitle().toString());
        assertEquals("Delete all", menu.findItem(R.id.action_delete_all).getTitle().toString());
        assertEquals(0, AppTestSupport.historyList(activity).getAdapter().getItemCount());
    }
}
