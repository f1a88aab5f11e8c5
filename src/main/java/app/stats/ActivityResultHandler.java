/*
 * Handles an activity result and labels the main screen's tabs. An OK result whose intent carries
 * a data URI starts ImportDataCoroutine for that URI on a new MainScope. Any other result code, or
 * a missing intent or URI, is ignored. Tab labels follow the page order of MainPagerAdapter.
 */
package app.stats;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valnevio.weighttracker.R;
import com.valnevio.weighttracker.ui.main.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityResultHandler implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // Cancelled or failed results fall through with no import and no message.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // MainScope dispatches on the main thread, so the coroutine's reads run there;
                    // the null continuation is replaced when launch calls create.
                    BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportDataCoroutine(activity, data, null));
                }
            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Page 0 is the stats tab, page 1 the history tab (MainPagerAdapter).
        tab.setText(position == 0 ? R.string.tab_stats : R.string.tab_history);
    }
}
