package com.valnevio.weighttracker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevio.weighttracker.data.AppDatabase;
import com.valnevio.weighttracker.ui.main.HistoryFragment;
import com.valnevio.weighttracker.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Launches the app as the home screen does and waits for its background work. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static MainActivity launch() {
        // Each test gets a fresh application and so a fresh database.
        AppDatabase.Companion.setInstance(null);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            Class<? extends MainActivity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
            MainActivity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until Room's background queries and their LiveData posts are done. */
    public static void idle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the History tab and returns its list. */
    public static RecyclerView historyList(MainActivity activity) {
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryFragment) {
                return ((HistoryFragment) fragment).getHistoryRecyclerView();
            }
        }
        throw new AssertionError("no history tab");
    }
}
