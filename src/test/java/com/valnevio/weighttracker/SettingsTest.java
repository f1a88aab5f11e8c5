/*
 * Tests the Settings screen as opened from the main screen's menu, and the preference classes
 * behind it. Robolectric records the startActivityForResult call but does not start Settings, so
 * the helpers build it from the recorded intent. They then hand its result code back to the main
 * screen by hand, which is when unit changes reach the stored entries and goal. Other tests
 * exercise the preference types directly, on a bare preference screen or through PreferenceStore's
 * shared preferences.
 */
package com.valnevio.weighttracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.valnevio.weighttracker.data.AppDatabase;
import com.valnevio.weighttracker.ui.main.MainActivity;
import com.valnevio.weighttracker.ui.settings.IntListPreference;
import com.valnevio.weighttracker.ui.settings.SettingsActivity;
import com.valnevio.weighttracker.ui.settings.WeightPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

import app.stats.WeightViewModel;
import prefs.AppSettings;
import prefs.FloatPreference;
import prefs.IntPreference;
import prefs.PreferenceStore;
import prefs.StringPreference;
import weight.WeightData;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept from openSettings so that returnTo can answer that same request.
     */
    private Intent settingsIntent;
    /**
     * The last Settings activity built; returnTo reads its result code.
     */
    private SettingsActivity settings;

    /**
     * The entry's 80 kg becomes 176.4 once the unit turns to pounds.
     */
    private MainActivity launchWith80kg() {
        MainActivity main = AppTestSupport.launch();
        main.getViewModel().addOrUpdate(new WeightData(80f, new Date(), 0));
        AppTestSupport.idle();
        return main;
    }

    /**
     * The settings fragment lives in the container with the settings id.
     */
    private PreferenceFragmentCompat openSettings(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        AppTestSupport.idle();
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    private void back(MainActivity main) {
        settings.onBackPressed();
        returnTo(main);
    }

    /**
     * Passes Settings' result code to the main screen with no data intent, standing in for the
     * system's return to the caller.
     */
    private void returnTo(MainActivity main) {
        shadowOf(main).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null);
        AppTestSupport.idle();
    }

    /**
     * androidx.preference shows each preference dialog as a fragment under this tag.
     */
    private static AlertDialog tap(PreferenceFragmentCompat fragment, int keyId) {
        fragment.findPreference(fragment.getString(keyId)).performClick();
        AppTestSupport.idle();
        return (AlertDialog) ((DialogFragment) fragment.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")).getDialog();
    }

    /** Types a goal and presses OK; returns the text the dialog showed first. */
    private static String enterGoal(PreferenceFragmentCompat fragment, String text) {
        AlertDialog dialog = tap(fragment, R.string.pref_goal_weight_key);
        EditText edit = dialog.findViewById(android.R.id.edit);
        String shown = edit.getText().toString();
        edit.setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        return shown;
    }

    /**
     * Index 1 is the second unit in the list, which the tests later read as lb.
     */
    private static void pickUnit(PreferenceFragmentCompat fragment, int index) {
        tap(fragment, R.string.pref_weight_unit_key).getListView().performItemClick(null, index, index);
        AppTestSupport.idle();
    }

    private static float firstWeight(MainActivity main) {
        return main.getViewModel().getWeightList().get(0).weight;
    }

    @Test
    public void goalAndPoundsFromTheMenuConvertEntriesAndGoalOnceAfterUp() throws Exception {
        MainActivity main = launchWith80kg();
        PreferenceFragmentCompat fragment = openSettings(main);
        // The goal is typed in kilograms, before the unit changes.
        enterGoal(fragment, "75");
        pickUnit(fragment, 1);
        // Up goes to the manifest's parent, the same (singleTop) main screen; Robolectric leaves
        // the system's part, handing the result back, to the test.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
        returnTo(main);
        // 80 kg becomes 176.4 lb, rounded to tenths, and appears once on returning.
        assertEquals(176.4f, firstWeight(main), 0);
        // The goal converts with the entries: 75 kg becomes 165.3 lb.
        assertEquals(165.3f, AppSettings.getGoalWeight(), 0);
        main.findViewById(R.id.fab).performClick();
        AppTestSupport.idle();
        DialogFragment add = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("addEditWeight");
        // The add dialog's unit label now reads lb.
        assertEquals("lb", ((TextView) add.getDialog().findViewById(R.id.kgTextView)).getText().toString());
    }

    @Test
    public void goalDialogStoresDecimalsAndBlankClearsTheGoal() {
        PreferenceFragmentCompat fragment = openSettings(AppTestSupport.launch());
        // With no goal set, the field starts empty, and a decimal such as 75.5 is kept whole.
        assertEquals("", enterGoal(fragment, "75.5"));
        assertEquals("75.5", fragment.findPreference("goal_weight").getSummary().toString());
        assertEquals(75.5f, AppSettings.getGoalWeight(), 0);
        // Text that is only a space clears the goal to 0; the dialog showed the earlier 75.5.
        assertEquals("75.5", enterGoal(fragment, " "));
        assertEquals(0f, AppSettings.getGoalWeight(), 0);
    }

    @Test
    public void returningWithoutAChangeConvertsNothing() {
        MainActivity main = launchWith80kg();
        pickUnit(openSettings(main), 1);
        back(main);
        openSettings(main);
        back(main);
        // Both returns carry RESULT_OK, yet the weight stays 176.4, so the second return converts
        // nothing.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(176.4f, firstWeight(main), 0);
        assertEquals("lb", main.getViewModel().getWeightUnit().getValue());
    }

    @Test
    public void insertAllStoresEntriesNotYetInTheTable() throws Exception {
        MainActivity main = AppTestSupport.launch();
        // The DAO runs on its own thread because Room refuses database access on the main thread
        // by default; join and idle let the insert reach the view model.
        Thread writer = new Thread(() -> AppDatabase.Companion.getInstance().weightDao()
                .insertAll(Collections.singletonList(new WeightData(70f, new Date(), 0))));
        writer.start();
        writer.join();
        AppTestSupport.idle();
        assertEquals(70f, firstWeight(main), 0);
    }

    @Test
    public void conversionFollowsTheSavedUnitAndRoundsToTenths() {
        AppTestSupport.launch();
        // commit writes the unit at once, so the conversion below reads kg.
        PreferenceStore.prefs.edit().putString("weight_unit", "kg").commit();
        AppTestSupport.idle();
        // With kg saved, 176.4 lb becomes 80.0 kg after rounding to tenths, and 0 stays 0.
        assertEquals(80f, WeightViewModel.Companion.convertWeight(176.4f), 0);
        assertEquals(0f, WeightViewModel.Companion.convertWeight(0f), 0);
    }

    @Test
    public void intListPreferencePersistsAnIntAndReadsItBackAsAString() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceScreen screen = new PreferenceManager(context).createPreferenceScreen(context);
        // A null attribute set leaves the preference with no XML default.
        IntListPreference list = new IntListPreference(context, null);
        list.setKey("interval");
        screen.addPreference(list);
        list.setValue("3");
        // A string value of "3" is stored as the int 3.
        assertEquals(3, list.getSharedPreferences().getInt("interval", 0));
        assertEquals("3", list.getPersistedString(null));
        // Nothing is stored under this key, so the default passed in is returned.
        list.setKey("unset");
        assertEquals("5", list.getPersistedString("5"));
        // With nothing stored and a null default, reading throws.
        assertThrows(IllegalArgumentException.class, () -> list.getPersistedString(null));
    }

    @Test
    public void weightPreferenceTakesItsXmlDefaultAndRestoresAParceledValue() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceScreen screen = new PreferenceManager(context).createPreferenceScreen(context);
        WeightPreference goal = new WeightPreference(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.defaultValue, "75").build());
        goal.setKey("goal");
        screen.addPreference(goal);
        assertEquals(75f, goal.value, 0);
        // Not persisting keeps 72.5 out of the shared preferences, so the restored value can only
        // come from the saved state.
        goal.setPersistent(false);
        goal.setValue(72.5f);
        Bundle saved = new Bundle();
        goal.saveHierarchyState(saved);
        // A Parcel round trip makes the saved state be rebuilt as well as stored; it is
        // unparcelled with the preference class's loader.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        WeightPreference restored = new WeightPreference(context);
        // Saved hierarchy state is matched by key, so the restored preference needs the same key.
        restored.setKey("goal");
        restored.restoreHierarchyState(parcel.readBundle(WeightPreference.class.getClassLoader()));
        assertEquals(72.5f, restored.value, 0);
    }

    @Test
    public void preferencePropertiesReadDefaultAndWriteThroughTheStore() {
        FloatPreference goal = new FloatPreference(R.string.pref_goal_weight_key, 1f, false, 0);
        // With nothing stored yet, readValue gives the default 1.
        assertEquals(1f, goal.readValue(), 0);
        goal.setValue(62.5f);
        // A second instance on the same key reads 62.5, so setValue wrote through to the store.
        assertEquals(62.5f, new FloatPreference(R.string.pref_goal_weight_key, 1f, false, 6).readValue(), 0);
        IntPreference count = new IntPreference(R.string.pref_goal_weight_key, 3, false);
        assertEquals(3, (int) count.readValue());
        PreferenceStore.prefs.edit().putInt(count.key, 7).commit();
        // After 7 is committed straight to the shared preferences, readValue returns it, so each
        // read goes to the store.
        assertEquals(7, (int) count.readValue());
        StringPreference unit = new StringPreference(R.string.pref_weight_unit_key, R.string.kg, false);
        // The default is a string resource, read here as kg.
        assertEquals("kg", unit.readValue());
        PreferenceStore.prefs.edit().putString(unit.key, "lb").commit();
        assertEquals("lb", unit.readValue());
    }
}
