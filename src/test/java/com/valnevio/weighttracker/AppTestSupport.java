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
import org.robolectric.shadows.ShadowLooper;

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

    /**
     * Runs the main looper until Room's background queries and their LiveData posts are done:
     * until it has stayed idle for 300 ms (at most 10 s).
     */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, round = 0; quiet < 15 && round < 500; round++) {
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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
