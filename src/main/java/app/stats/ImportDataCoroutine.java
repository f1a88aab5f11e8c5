/*
 * Imports weight entries from a content URI as a coroutine body. It queries the URI first, and
 * only when the cursor has a first row does it read the file's lines through WeightCsvUtils and
 * pass a non-empty list to MainActivity.importWeightsFromLines. The cursor is closed on every
 * path, and any Exception is printed and swallowed, so a bad file ends the coroutine quietly with
 * Unit. Each run gets its own instance through create.
 */
package app.stats;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.export.WeightCsvUtils;

import com.valnevio.weighttracker.ui.main.MainActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.valnevio.weighttracker.ui.main.MainActivity$performImportAction$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ImportDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Uri uri;

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        ImportDataCoroutine coroutine = new ImportDataCoroutine(activity, uri, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public ImportDataCoroutine(MainActivity activity, Uri uri, Continuation<? super ImportDataCoroutine> completion) {
        // Arity 2 matches the Function2 interface.
        super(2, (Continuation) completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ImportDataCoroutine(activity, uri, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        try {
            // With all-null arguments the query asks for every column and row; the cursor only
            // checks that the URI yields data.
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        ContentResolver contentResolver = activity.getContentResolver();
                        Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
                        List<String> readLines = WeightCsvUtils.readLines(uri, contentResolver);
                        // An empty file skips the import entirely.
                        if (!readLines.isEmpty()) {
                            MainActivity.importWeightsFromLines(activity, readLines);
                        }
                    }
                } catch (Throwable th) {
                    // The cursor goes to closeFinally on both paths; failures are rethrown afterwards.
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                // The normal path closes the cursor with no pending cause.
                CloseableKt.closeFinally(cursor, null);
            }
        } catch (Exception e) {
            // Only Exception is caught, so an Error rethrown above still leaves the coroutine.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
