package app.stats;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(androidx.fragment.app.r_2 fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int getItemCount() {
        // Always two pages; the count never depends on data.
        return 2;
    }
}
