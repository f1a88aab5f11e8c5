/*
 * Robolectric tests of the Stats tab through a launched MainActivity. They add entries through the
 * view model or call updateStats directly, then read the chart data, the goal limit line, the
 * marker and the stats texts. Chart x values are hours since the epoch, so two entries a day apart
 * sit 24 units apart on the axis. Goals are set through the preferences file, the goal preference,
 * or a settings result that reapplies the weight unit.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.valnevio.weighttracker.AppTestSupport;
import com.valnevio.weighttracker.R;
import com.valnevio.weighttracker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import prefs.AppSettings;
import weight.WeightData;

@RunWith(RobolectricTestRunner.class)
public class StatsTabTest {
    /**
     * DAY1 and DAY2 are 24 hours apart. Both hour counts are below 2^24, so they convert to float
     * exactly and the x asserts can use zero tolerance.
     */
    private static final long HOUR = 3_600_000L;
    private static final Date DAY1 = new Date(472222 * HOUR), DAY2 = new Date(472246 * HOUR);

    /**
     * Finds the tab among the activity's fragments and fails when the pager has not created it.
     */
    private static StatsFragment stats(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StatsFragment) return (StatsFragment) fragment;
        }
        throw new AssertionError("no stats tab");
    }

    private static TextView text(StatsFragment stats, int id) {
        return stats.requireView().findViewById(id);
    }

    /**
     * Two entries a day apart, with a fall of 0.7. idle() runs after each add, before the next
     * step.
     */
    private static MainActivity launchWith80_3Then79_6() {
        MainActivity activity = AppTestSupport.launch();
        activity.getViewModel().addOrUpdate(new WeightData(80.3f, DAY1, 0));
        AppTestSupport.idle();
        activity.getViewModel().addOrUpdate(new WeightData(79.6f, DAY2, 0));
        AppTestSupport.idle();
        return activity;
    }

    @Test
    public void statsTabShowsChartGoalLineAndStatsOfTheEntries() {
        Context context = RuntimeEnvironment.getApplication();
        // Written, before launch, to the same file WTApplication hands to AppSettings.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putFloat("goal_weight", 75f).commit();
        StatsFragment stats = stats(launchWith80_3Then79_6());
        LineChart chart = stats.requireView().findViewById(R.id.chart);
        List<Entry> points = chart.getData().getDataSetByIndex(0).getValues();
        assertEquals(2, points.size());
        assertEquals(472222f, points.get(0).getX(), 0f);
        assertEquals(80.3f, points.get(0).getY(), 0f);
        assertEquals(472246f, points.get(1).getX(), 0f);
        assertEquals(79.6f, points.get(1).getY(), 0f);
        // The x axis formats an hour count as the short date of that hour, here DAY1.
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(DAY1),
                chart.getXAxis().getValueFormatter().getFormattedValue(472222f));
        assertEquals(75f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);
        assertEquals("Goal weight", chart.getAxisLeft().getLimitLines().get(0).getLabel());
        assertEquals("79.6", text(stats, R.id.currentWeightTextView).getText().toString());
        TextView lastChange = text(stats, R.id.lastChangeTextView);
        // 79.6 - 80.3 rounds to -0.7 at one decimal, and a fall takes the negative colour.
        assertEquals("-0.7", lastChange.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.negative), lastChange.getCurrentTextColor());
        assertEquals("75.0", text(stats, R.id.goalWeightTextView).getText().toString());
        // Remaining is current minus goal: 79.6 - 75 = 4.6.
        assertEquals("4.6", text(stats, R.id.remainingTextView).getText().toString());
        assertEquals(View.VISIBLE, text(stats, R.id.remainingTextView).getVisibility());
    }

    @Test
    public void withoutGoalOrEntriesNoLineZeroCurrentAndGoalHiddenUntilSetInSettings() {
        MainActivity activity = AppTestSupport.launch();
        StatsFragment stats = stats(activity);
        LineChart chart = stats.requireView().findViewById(R.id.chart);
        assertEquals(0, chart.getData().getDataSetByIndex(0).getValues().size());
        assertEquals(0, chart.getAxisLeft().getLimitLines().size());
        // With no entries, the current weight shows as 0.
        assertEquals("0.0", text(stats, R.id.currentWeightTextView).getText().toString());
        assertEquals(View.GONE, text(stats, R.id.goalWeightTextView).getVisibility());
        assertEquals(View.GONE, text(stats, R.id.remainingTextView).getVisibility());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // The goal is stored before the settings result arrives, because the result callback is
        // what reapplies the unit and redraws.
        AppSettings.getGoalWeightPreference().setValue(75f);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivering the result runs MainActivity's settings callback, which reapplies the unit
        // read from AppSettings.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        AppTestSupport.idle();
        assertEquals(75f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);
        // With no entries, remaining is 0 - 75.
        assertEquals("-75.0", text(stats, R.id.remainingTextView).getText().toString());
    }

    @Test
    public void entryAddedWhileTheStatsViewIsGoneShowsWhenItComesBack() {
        MainActivity activity = AppTestSupport.launch();
        StatsFragment stats = stats(activity);
        // Detaching destroys the tab's view; the entry added now must still show once attach
        // builds the view again.
        activity.getSupportFragmentManager().beginTransaction().detach(stats).commitNow();
        activity.getViewModel().addOrUpdate(new WeightData(80.3f, DAY1, 0));
        AppTestSupport.idle();
        activity.getSupportFragmentManager().beginTransaction().attach(stats).commitNow();
        AppTestSupport.idle();
        assertEquals("80.3", text(stats, R.id.currentWeightTextView).getText().toString());
    }

    @Test
    public void lastChangeSignColourAndRemainingRounding() {
        MainActivity activity = AppTestSupport.launch();
        StatsFragment stats = stats(activity);
        // Set directly on the preference, so updateStats sees a goal of 75 without a settings
        // round trip.
        AppSettings.getGoalWeightPreference().setValue(75f);
        TextView lastChange = text(stats, R.id.lastChangeTextView);
        // 0.25 is an exact half: it goes to the even neighbour
        stats.updateStats(Arrays.asList(new WeightData(80f, DAY1, 1), new WeightData(80.25f, DAY2, 2)));
        assertEquals("+0.2", lastChange.getText().toString());
        // A gain shows a plus sign in the positive colour.
        assertEquals(ContextCompat.getColor(activity, R.color.positive), lastChange.getCurrentTextColor());
        stats.updateStats(Arrays.asList(new WeightData(82.37f, DAY1, 1), new WeightData(82.37f, DAY2, 2)));
        // No change shows 0.0 without a sign, in the neutral colour.
        assertEquals("0.0", lastChange.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.neutral), lastChange.getCurrentTextColor());
        // 82.37 - 75 = 7.37, which rounds to 7.4.
        assertEquals("7.4", text(stats, R.id.remainingTextView).getText().toString());
    }

    @Test
    public void highlightShowsMarkerWithWeightAndDateUntilChartLosesFocus() {
        LineChart chart = stats(launchWith80_3Then79_6()).requireView().findViewById(R.id.chart);
        // Passing false highlights the point without calling the chart's selection listener.
        chart.highlightValue(new Highlight(472246f, 79.6f, 0), false);
        // The marker is a view, so its text view is found inside it.
        TextView marker = ((View) chart.getMarker()).findViewById(R.id.markerTextView);
        assertEquals("79.6\n" + DateFormat.getDateInstance(DateFormat.SHORT).format(DAY2),
                marker.getText().toString());
        // Letting the chart take focus in touch mode makes clearFocus a real loss of focus, on
        // which the highlight must be cleared.
        chart.setFocusableInTouchMode(true);
        chart.requestFocus();
        chart.clearFocus();
        assertNull(chart.getHighlighted());
    }
}
