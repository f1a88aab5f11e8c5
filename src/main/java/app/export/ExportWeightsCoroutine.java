/*
 * Writes a list of weight records to a timestamped CSV in the app's files directory, then moves to
 * the main thread to share the file or report failure. ExportWeightsCoroutine does the file work
 * and records success in a BooleanRef. It then launches ShareFileCoroutine in a new
 * main-dispatcher scope, which reads that flag and either opens a share chooser for the file or
 * shows a toast. Neither body suspends, so each runs to completion in a single call of
 * invokeSuspend.
 */
package app.export;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.BooleanRef;

import com.valnevio.weighttracker.R;
import com.valnevio.weighttracker.WTApplication;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.JobKt;

import weight.WeightData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.valnevio.weighttracker.util.FileUtilsKt$saveToFileAndSend$1", f = "FileUtils.kt", l = {}, m = "invokeSuspend")
public final class ExportWeightsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Records to export; read once in invokeSuspend and passed to WeightCsvUtils.toCsv.
    public final List<WeightData> weights;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if this coroutine was resumed with a failure; otherwise the result is unused.
        ResultKt.throwOnFailure(result);
        // Shared with ShareFileCoroutine. It stays false unless the write below succeeds, and that
        // decides whether the file is shared or a failure toast is shown.
        BooleanRef exportResult = new BooleanRef();
        String exportFileName;
        // java.time exists only from API 26, so older devices format the same pattern with
        // SimpleDateFormat in the default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime current = LocalDateTime.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm");
            exportFileName = current.format(formatter);
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm", Locale.getDefault());
            exportFileName = formatter.format(new Date());
        }
        // The file sits directly in the app's files directory, named W8Track_ plus a minute-level
        // timestamp and .csv, so two exports in the same minute get the same name.
        String exportPath = WTApplication.getAppContext().getFilesDir().toString() + "/W8Track_" + exportFileName + ".csv";
        File exportFile = new File(exportPath);
        File exportFileDir = exportFile.getParentFile();
        // Every entry in that directory is deleted before writing, including earlier exports.
        // File.delete removes only files and empty directories, and its result is ignored.
        if (exportFileDir != null && exportFileDir.isDirectory()) {
            File[] children = exportFileDir.listFiles();
            if (children != null) {
                for (File child : children) {
                    child.delete();
                }
            }
        }

        // Any exception from building or writing the CSV is logged and leaves exportResult false
        // instead of propagating.
        try {
            FilesKt.writeText(exportFile, WeightCsvUtils.toCsv(weights), Charsets.UTF_8);
            exportResult.element = true;
        } catch (Exception e) {
            Log.e("w8", "Failed to export weights!", e);
        }

        // A new Job with no parent keeps the sharing coroutine from being tied to the caller's
        // scope. The main dispatcher runs the toast and chooser step on the main thread.
        CompletableJob exportResultJob = JobKt.Job(null);
        MainCoroutineDispatcher exportDispatcher = Dispatchers.getMain();
        CoroutineContext context = exportResultJob.plus(exportDispatcher);
        // Fire-and-forget launch: this method returns without waiting for the share step, and it
        // passes the flag and the file by reference.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareFileCoroutine(exportResult, exportFile, null));
        return Unit.INSTANCE;
    }

    public ExportWeightsCoroutine(List<WeightData> weights, Continuation<? super ExportWeightsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.weights = weights;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ExportWeightsCoroutine(weights, (Continuation) continuation);
    }

    // Each call builds a new instance through create and runs its body once with Unit; the first
    // argument is not used.
    @Override
    public Object invoke(Object p1, Object p2) {
        ExportWeightsCoroutine exportCoroutine = (ExportWeightsCoroutine) (Continuation) create(p1, (Continuation<?>) p2);
        return exportCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    // Main-thread half of the export: opens a share chooser for the written file, or shows a
    // failure toast when the write failed.
    @DebugMetadata(c = "com.valnevio.weighttracker.util.FileUtilsKt$saveToFileAndSend$1$2", f = "FileUtils.kt", l = {}, m = "invokeSuspend")
    public static final class ShareFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final BooleanRef exportResult;
        public final File file;

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            if (exportResult.element) {
                Context context = WTApplication.getAppContext();
                // FileProvider.getUriForFile throws IllegalArgumentException when no provider
                // under this authority, the package name plus .fileProvider, covers the file.
                String authority = Intrinsics.stringPlus(context.getPackageName(), ".fileProvider");
                Uri uri = FileProvider.getUriForFile(context, authority, file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                String shareText = context.getString(R.string.export_data);
                Intent intentShared = Intent.createChooser(shareIntent, shareText);
                // Needed because startActivity is called on the application context rather than an
                // Activity.
                intentShared.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Every package resolved for the chooser intent is granted read and write access
                // to the content URI before the chooser starts.
                List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intentShared, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                context.startActivity(intentShared);
            } else {
                Toast.makeText(WTApplication.getAppContext(), R.string.failed_to_export_items, Toast.LENGTH_LONG).show();
            }

            return Unit.INSTANCE;
        }

        public ShareFileCoroutine(BooleanRef exportResult, File file, Continuation<? super ShareFileCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.exportResult = exportResult;
            this.file = file;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new ShareFileCoroutine(exportResult, file, (Continuation) continuation);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            ShareFileCoroutine shareFileCoroutine = (ShareFileCoroutine) (Continuation) create(p1, (Continuation<?>) p2);
            return shareFileCoroutine.invokeSuspend(Unit.INSTANCE);
        }
    }

}
