package app.stats;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.valnevio.weighttracker.ui.main.MainActivity;

public final class ActivityResultHandler implements ActivityResultCallback, com.google.android.material.tabs.c_2.b_2 {
    public final MainActivity activity;

    /**
     * The int argument is not stored or used.
     */
    public ActivityResultHandler(MainActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        MainActivity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK
        if (result.g == -1) {
            // Any other result, a missing intent or a missing URI ends silently with no import.
            Intent intent = result.h;
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    d.c_2.b(androidx.appcompat.widget.p_2.a(), null, 0, new ImportDataCoroutine(activity, data, null), 3, null);
                }
            }
        }
    }
}
