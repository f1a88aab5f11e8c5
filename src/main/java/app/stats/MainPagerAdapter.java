/*
 * Supplies exactly two pages to a ViewPager2: StatsFragment at position 0 and HistoryFragment for
 * any other position. Tab labels in ActivityResultHandler assume this order, so the two must
 * change together.
 */
package app.stats;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valnevio.weighttracker.ui.main.HistoryFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new StatsFragment() : new HistoryFragment();
    }
}
