/*
 * Robolectric tests of the main screen's Export, Import and Delete all menu items. Export writes a
 * CSV into the app's files folder and shares it in a chooser through a FileProvider URI. Import
 * reads such a URI back through an open-document result delivered by hand. Helpers wait by polling
 * after idling, because the file work finishes on the main looper only after background work
 * completes. Each test begins with FileProvider's static root cache emptied.
 */
package com.valnevio.weighttracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.valnevio.weighttracker.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import weight.WeightData;

@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {
    /**
     * Months are zero-based; these minute-precision times come back out in the CSV through the
     * format below.
     */
    private static final Date NOV_30 = new GregorianCalendar(2026, 10, 30, 7, 15).getTime();
    private static final Date DEC_1 = new GregorianCalendar(2026, 11, 1, 7, 20).getTime();
    /**
     * The same medium-date, short-time format the CSV's date column is expected to use.
     */
    private final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    private final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider caches its roots in a static map, which outlives each test's files folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The cache is a private static field, so it is reached by reflection, and get(null) reads
        // it because it is static.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Launches the app with 80.3 (2026-11-30 07:15) and 79.6 (2026-12-01 07:20). */
    private static MainActivity launchWithEntries() {
        MainActivity activity = AppTestSupport.launch();
        // The first entry gets id 1 and the second id 2, which the CSV's ID column checks.
        activity.getViewModel().addOrUpdate(new WeightData(80.3f, NOV_30, 0));
        AppTestSupport.idle(); // one after the other, so the ids follow the dates
        activity.getViewModel().addOrUpdate(new WeightData(79.6f, DEC_1, 0));
        AppTestSupport.idle();
        return activity;
    }

    /**
     * Polls up to 26 times, idling between tries, and returns null if the probe never gives a
     * value.
     */
    private static <T> T await(Supplier<T> probe) {
        T value = probe.get();
        for (int i = 0; value == null && i < 25; i++) {
            AppTestSupport.idle();
            value = probe.get();
        }
        return value;
    }

    /**
     * Export starts its chooser only after the file has been written, so the started activity is
     * awaited rather than read at once.
     */
    private Intent export(MainActivity activity) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_export));
        return await(() -> shadowOf(app).getNextStartedActivity());
    }

    /**
     * The result for a cancelled pick still carries the URI, so only the result code decides
     * whether anything is imported.
     */
    private static void pick(MainActivity activity, int resultCode, Uri uri) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_import));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, resultCode, new Intent().setData(uri));
        AppTestSupport.idle();
    }

    /**
     * The file must lie under a root that the app's FileProvider declares for that authority, or
     * getUriForFile throws.
     */
    private Uri file(String name, String text) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return FileProvider.getUriForFile(app, "com.valnevio.weighttracker.fileProvider", file);
    }

    @Test
    public void exportWritesCsvAndSharesItThroughFileProvider() throws Exception {
        Intent chooser = export(launchWithEntries());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.valnevio.weighttracker.fileProvider", uri.getAuthority());
        File[] files = app.getFilesDir().listFiles();
        // Export leaves exactly one file, and the shared URI names it.
        assertEquals(1, files.length);
        assertEquals(uri.getLastPathSegment(), files[0].getName());
        // The name holds the date and the hour and minute of the export.
        assertEquals(true, files[0].getName().matches("W8Track_\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d\\.csv"));
        // A header, then one row per entry in id order, with dates in quotes and no newline after
        // the last row.
        assertEquals("ID,Weight,Date\n1,80.3,\"" + format.format(NOV_30)
                        + "\"\n2,79.6,\"" + format.format(DEC_1) + "\"",
                new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failedExportShowsToastAndSharesNothing() {
        MainActivity activity = AppTestSupport.launch();
        // A non-empty folder in the export file's place (this minute or the next) makes the write fail.
        for (int minute = 0; minute < 2; minute++) {
            // Blocking the next minute as well covers the clock ticking over between the setup and
            // the export.
            String time = LocalDateTime.now().plusMinutes(minute).format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm"));
            // mkdirs makes a folder under the file's name with a child in it, so a file cannot be
            // written in its place.
            new File(app.getFilesDir(), "W8Track_" + time + ".csv/in_the_way").mkdirs();
        }
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_export));
        assertEquals(app.getString(R.string.failed_to_export_items), await(ShadowToast::getTextOfLatestToast));
        // A failed write starts no share.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void exportedFileImportedIntoEmptyListGivesSameEntries() {
        MainActivity activity = launchWithEntries();
        List<WeightData> before = activity.getViewModel().getWeightList();
        // The file's URI is inside the share intent, which is itself inside the chooser.
        Uri uri = export(activity).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // Deleting through the view model clears the list without the confirmation dialog.
        activity.getViewModel().deleteAll();
        AppTestSupport.idle();
        assertEquals(0, AppTestSupport.historyList(activity).getAdapter().getItemCount());
        pick(activity, Activity.RESULT_OK, uri);
        List<WeightData> after = activity.getViewModel().getWeightList();
        assertEquals(2, AppTestSupport.historyList(activity).getAdapter().getItemCount());
        // Only weight and date are compared; ids are not.
        for (int i = 0; i < 2; i++) {
            assertEquals(before.get(i).weight, after.get(i).weight, 0f);
            assertEquals(before.get(i).date, after.get(i).date);
        }
    }

    @Test
    public void headerOnlyFileOrCancelledPickAddsNothing() throws Exception {
        MainActivity activity = AppTestSupport.launch();
        // A file with only the header adds no entries.
        pick(activity, Activity.RESULT_OK, file("header.csv", "ID,Weight,Date\n"));
        // A complete file is ignored because the pick was cancelled.
        pick(activity, Activity.RESULT_CANCELED, file("full.csv", "ID,Weight,Date\n1,80.3,\""
                + format.format(NOV_30) + "\""));
        assertEquals(0, AppTestSupport.historyList(activity).getAdapter().getItemCount());
    }

    @Test
    public void deleteAllAsksFirstCancelKeepsOkEmpties() {
        MainActivity activity = launchWithEntries();
        // Cancel runs first, so OK then still has both entries to remove; a fresh dialog opens
        // each round.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_all));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.delete_all_question),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            AppTestSupport.idle();
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? 2 : 0,
                    AppTestSupport.historyList(activity).getAdapter().getItemCount());
        }
    }
}
