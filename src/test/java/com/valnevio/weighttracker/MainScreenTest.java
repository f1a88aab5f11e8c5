/*
 * Checks what a freshly launched app shows: the Stats and History tabs, the Add button, the four
 * options-menu titles, and an empty history.
 */
package com.valnevio.weighttracker;

import static org.junit.Assert.assertEquals;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.valnevio.weighttracker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill, since
        // Robolectric shows no action bar menu here.
        Menu menu = new PopupMenu(activity, tabs).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        assertEquals("Export", menu.findItem(R.id.action_export).getTitle().toString());
        assertEquals("Import", menu.findItem(R.id.action_import).getTitle().toString());
        assertEquals("Delete all", menu.findItem(R.id.action_delete_all).getTitle().toString());
        // The fresh database gives an empty history.
        assertEquals(0, AppTestSupport.historyList(activity).getAdapter().getItemCount());
    }
}
