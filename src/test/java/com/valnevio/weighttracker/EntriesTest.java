/*
 * Robolectric tests of adding, editing and deleting weight entries through the real main screen:
 * the add button, the add/edit dialog, the History list and the undo snackbar. Each test launches
 * a fresh app and seeds entries through the view model. It idles the main looper after every
 * action so that database writes and LiveData updates land before the next assertion. Results are
 * checked both in the view model's stored list and in the History rows, and the assertions show
 * both are ordered by date, earliest first.
 */
package com.valnevio.weighttracker;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevio.weighttracker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import weight.WeightData;

/** Jobs A2-A5: add, edit, delete with undo, swipe to delete, and the history list. */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {
    /**
     * Calendar months count from zero, so 11 is the last month of the year; its 8:30 time is the
     * one the add test picks in the time picker.
     */
    private static final Date DEC_1 = new GregorianCalendar(2026, 11, 1, 8, 30).getTime();
    private static final Date NOV_20 = new GregorianCalendar(2026, 10, 20).getTime();

    /**
     * Idling after each entry lets one write finish before the next starts, so stored ids follow
     * the order of the arguments.
     */
    private static MainActivity launchWith(WeightData... entries) {
        MainActivity activity = AppTestSupport.launch();
        for (WeightData entry : entries) {
            activity.getViewModel().addOrUpdate(entry);
            AppTestSupport.idle();
        }
        return activity;
    }

    /**
     * The tests index this list by position, so a changed date can move an entry to another index.
     */
    private static List<WeightData> stored(MainActivity activity) {
        return activity.getViewModel().getWeightList();
    }

    /**
     * The dialog fragment is found by its tag only after idling, because showing it is a fragment
     * transaction that runs later on the main looper.
     */
    private static AlertDialog dialog(MainActivity activity) {
        AppTestSupport.idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("addEditWeight")).getDialog();
    }

    /**
     * Tapping the date field opens a DatePickerDialog, taken as the latest shown dialog; month is
     * zero-based, as in Calendar.
     */
    private static void pickDate(AlertDialog dialog, int year, int month, int day) {
        dialog.findViewById(R.id.dateTextView).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(BUTTON_POSITIVE).performClick();
    }

    /**
     * Idling first lets the adapter bind fresh data; findViewHolderForAdapterPosition returns null
     * for a row that is not laid out.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        AppTestSupport.idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Gives null when no snackbar is showing, which the delete test relies on to see that Undo was
     * withdrawn.
     */
    private static View undoAction(MainActivity activity) {
        AppTestSupport.idle();
        return activity.findViewById(R.id.coordinator).findViewById(com.google.android.material.R.id.snackbar_action);
    }

    @Test
    public void addButtonOpensNewEntryAndAddSavesIt() {
        // The seeded weight 80.06 makes the new entry start at 80 and 1, and the date field starts
        // at today.
        MainActivity activity = launchWith(new WeightData(80.06f, NOV_20, 0));
        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = dialog(activity);
        NumberPicker kg = dialog.findViewById(R.id.kgNumberPicker);
        NumberPicker tenths = dialog.findViewById(R.id.gramsNumberPicker);
        // The new entry starts from the last weight, rounded to tenths.
        assertEquals(80, kg.getValue());
        assertEquals(1, tenths.getValue());
        // The pickers allow whole kilograms up to 500 and one tenth digit from 0 to 9.
        assertEquals(500, kg.getMaxValue());
        assertEquals(9, tenths.getMaxValue());
        assertEquals(DateFormat.getDateInstance().format(new Date()), ((TextView) dialog.findViewById(R.id.dateTextView)).getText().toString());
        assertEquals("Add", dialog.getButton(BUTTON_POSITIVE).getText().toString());
        kg.setValue(72);
        tenths.setValue(4);
        // Month 11 with the 8:30 time picked below gives exactly DEC_1.
        pickDate(dialog, 2026, 11, 1);
        dialog.findViewById(R.id.timeTextView).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 30);
        time.getButton(BUTTON_POSITIVE).performClick();
        dialog.getButton(BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        // The new entry is later than the seeded one, so it sits at index 1 with the tenths joined
        // back into 72.4.
        assertEquals(72.4f, stored(activity).get(1).weight, 0f);
        assertEquals(DEC_1, stored(activity).get(1).date);
        RecyclerView list = AppTestSupport.historyList(activity);
        assertEquals("72.4", rowText(list, 1, R.id.item_weight));
        // History rows show a medium date with a short time.
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(DEC_1), rowText(list, 1, R.id.item_date));
    }

    @Test
    public void tappedRowOpensEntryAndUpdateSavesItInPlace() {
        // The second entry is dated now, so it is later than DEC_1 and lands at index 1.
        MainActivity activity = launchWith(new WeightData(70f, DEC_1, 0), new WeightData(71.9f, new Date(), 0));
        RecyclerView list = AppTestSupport.historyList(activity);
        int id = stored(activity).get(1).id;
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialog = dialog(activity);
        // The stored 71.9 is split into 71 whole kilograms and 9 tenths.
        assertEquals(71, ((NumberPicker) dialog.findViewById(R.id.kgNumberPicker)).getValue());
        assertEquals(9, ((NumberPicker) dialog.findViewById(R.id.gramsNumberPicker)).getValue());
        // Editing an existing entry adds a Delete button that a new entry does not have.
        assertEquals("Delete", dialog.getButton(BUTTON_NEUTRAL).getText().toString());
        // Moving the entry's date before DEC_1 should move it to the front without creating a
        // second row.
        pickDate(dialog, 2026, 10, 20);
        dialog.getButton(BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals(2, stored(activity).size());
        // The same id at index 0 and a size still of 2 show the update replaced the entry in
        // place.
        assertEquals(id, stored(activity).get(0).id);
        assertEquals("71.9", rowText(list, 0, R.id.item_weight));
        assertEquals("70.0", rowText(list, 1, R.id.item_weight));
    }

    @Test
    public void deleteInDialogOffersUndoThatRestoresOnceUntilAnotherDialogOpens() {
        MainActivity activity = launchWith(new WeightData(70f, DEC_1, 0));
        RecyclerView list = AppTestSupport.historyList(activity);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The neutral button deletes the entry being edited and shows a snackbar with Undo.
        dialog(activity).getButton(BUTTON_NEUTRAL).performClick();
        View undo = undoAction(activity);
        assertEquals(0, list.getAdapter().getItemCount());
        // A second tap on Undo must not restore the entry again, so the count stays at 1.
        undo.performClick();
        undo.performClick();
        AppTestSupport.idle();
        // Advancing the clock a second lets the snackbar's timers and the restore's posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(70f, stored(activity).get(0).weight, 0f);
        // lastDeleted is cleared once the entry is restored.
        assertNull(activity.getViewModel().lastDeleted);
        // Add and Cancel after another delete withdraw its Undo, which would insert the Add draft.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog(activity).getButton(BUTTON_NEUTRAL).performClick();
        assertNotNull(undoAction(activity));
        // Opening Add while an Undo is still offered, then cancelling, must leave nothing stored.
        activity.findViewById(R.id.fab).performClick();
        dialog(activity).getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(undoAction(activity));
        assertEquals(0, stored(activity).size());
    }

    @Test
    public void swipeTowardStartDeletesRowAndOffersUndo() {
        MainActivity activity = launchWith(new WeightData(70f, DEC_1, 0), new WeightData(71f, new Date(), 0));
        RecyclerView list = AppTestSupport.historyList(activity);
        // The gesture starts at 90% of the row's width and moves left by 40 px eight times, 320 px
        // in all over 90 ms, fast and far enough for the swipe to count.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        float x = row.getWidth() * 0.9f;
        float y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 40 * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x - 320, y, 0));
        // Two seconds let the swipe animation finish and the removal be written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Undo", ((TextView) undoAction(activity)).getText().toString());
        // Only the 71.0 entry is left, so the swiped row at position 0 was the one deleted.
        assertEquals(1, stored(activity).size());
        assertEquals("71.0", rowText(list, 0, R.id.item_weight));
    }
}
