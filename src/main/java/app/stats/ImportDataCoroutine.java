package app.stats;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.export.WeightCsvUtils;

import com.valnevio.weighttracker.ui.main.MainActivity;

import java.util.List;

import s3.nv;

@w5.e_2(c = "com.valnevio.weighttracker.ui.main.MainActivity$performImportAction$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ImportDataCoroutine extends w5.h_2 implements b6.p_2 {
    public final MainActivity activity;
    public final Uri uri;

    @Override
    public Object f(Object scope, Object completion) {
        j6.v_2 coroutineScope = (j6.v_2) scope;
        u5.d_2 continuation = (u5.d_2) completion;
        ImportDataCoroutine coroutine = new ImportDataCoroutine(activity, uri, continuation);
        s5.j_2 unit = s5.j_2.a;
        coroutine.l(unit);
        return unit;
    }

    public ImportDataCoroutine(MainActivity activity, Uri uri, u5.d_2<? super ImportDataCoroutine> completion) {
        super(2, (u5.d_2) completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final u5.d_2<s5.j_2> a(Object value, u5.d_2<?> completion) {
        return (u5.d_2<s5.j_2>) (u5.d_2) new ImportDataCoroutine(activity, uri, (u5.d_2) completion);
    }

    @Override
    public final Object l(Object obj) {
        w.g_2.b(obj);
        try {
            // Exceptions from the query, read or import are only printed; unit is returned either
            // way, so failure is invisible to callers.
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    Uri uriToUse = uri;
                    MainActivity activity2 = activity;
                    // The cursor only gates the import on the URI yielding a row; lines are read
                    // separately through the resolver.
                    if (cursor.moveToFirst()) {
                        ContentResolver contentResolver = activity2.getContentResolver();
                        nv.c(contentResolver, "contentResolver");
                        List<String> readLines = WeightCsvUtils.readLines(uriToUse, contentResolver);
                        // An empty file imports nothing.
                        if (!readLines.isEmpty()) {
                            MainActivity.importWeightsFromLines(activity2, readLines);
                        }
                    }
                } catch (Throwable th) {
                    // The cursor goes to b0.c_2.b on both paths; failures are rethrown afterwards.
                    b0.c_2.b(cursor, th);
                    throw th;
                }
                b0.c_2.b(cursor, (Throwable) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s5.j_2.a;
    }
}
