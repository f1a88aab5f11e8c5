package collections.sorted;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.ads.mediation.customevent.CustomEventAdapter;

import java.util.ArrayList;
import java.util.List;

import legacyads.LegacyAdListener;
import legacyevents.LegacyEventForwarder;
import mediationads.MediationAdListener;
import mediationevents.MediationEventForwarder;

/**
 * List that maintains two keys: Primary and optional
 * secondary.  The secondary key is used to maintain 
 * order when primary keys are equal.
 * 
 * <b>NOT THREAD-SAFE</b>: Access to the list is not thread-safe; it is the
 * responsibility of the client to provide external synchronization
 * for access to this class.
 */
public final class SortedPairList implements LegacyEventForwarder, MediationEventForwarder {
    // Depending on the constructor used, these fields hold the sort lists, views or adapter objects
    public final Object labels;
    /**
     * Only the no-arg constructor stores Lists here. insertSorted casts all three fields to List,
     * so calling it on an instance built by any other constructor throws ClassCastException.
     */
    public final Object primaryKeys;
    public final Object secondaryKeys;

    /**
     * The three lists are parallel: index i in each list holds the label, primary key and
     * secondary key of one entry.
     */
    public SortedPairList() {
        labels = new ArrayList<>();
        primaryKeys = new ArrayList<>();
        secondaryKeys = new ArrayList<>();
    }

    public SortedPairList(LinearLayout root, TextView firstText, TextView secondText) {
        labels = root;
        secondaryKeys = firstText;
        primaryKeys = secondText;
    }

    public SortedPairList(ViewPager2 viewPager, RecyclerView.OnScrollListener pagerHelper, RecyclerView recyclerView) {
        labels = viewPager;
        secondaryKeys = pagerHelper;
        primaryKeys = recyclerView;
    }

    public SortedPairList(CustomEventAdapter adapter, CustomEventAdapter customEventAdapter, LegacyAdListener listener) {
        primaryKeys = adapter;
        labels = customEventAdapter;
        secondaryKeys = listener;
    }

    public SortedPairList(com.google.android.gms.ads.mediation.customevent.CustomEventAdapter adapter,
            com.google.android.gms.ads.mediation.customevent.CustomEventAdapter customEventAdapter,
            MediationAdListener listener) {
        primaryKeys = adapter;
        labels = customEventAdapter;
        secondaryKeys = listener;
    }

    /**
     * Insert a new label and associated keys, placing it at an
     * appropriate location in the data lists.
     * 
     * The primary key controls overall sort order; the secondary
     * key determines order for entries with equal primary keys.
     * If you don't want secondary keys, pass in the same value
     * as for the primary.
     * 
     * @param label for this item
     * @param primaryKey to sort in ascending order (smaller values first)
     * @param secondaryKey to sort in ascending order (smaller values first)
     * @return this list for easy fluent-style building
     */
    public SortedPairList insertSorted(String label, double primaryKey, double secondaryKey) {
        // linear search to find insertion point in ascending order so smaller items come first
        int insertionPoint = 0;
        // This linear scan makes each insert O(n). It stops at the first entry that sorts strictly
        // after the new one, so equal key pairs keep their insertion order. For example, inserting
        // (2, 7) into (1, 1), (2, 5), (2, 9) lands at index 2.
        for (insertionPoint = 0; insertionPoint < ((List) labels).size(); insertionPoint++) {
            // The unboxing casts rely on insertSorted being the only writer, since it autoboxes
            // both keys as Double.
            double existingPrimaryKey = (Double) ((List) primaryKeys).get(insertionPoint);
            double existingSecondaryKey = (Double) ((List) secondaryKeys).get(insertionPoint);

            if (primaryKey < existingPrimaryKey ) {
                break;
            }

            // A NaN key compares false in both checks, so it never breaks out of the loop and is
            // appended at the end.
            if ((primaryKey == existingPrimaryKey) &&
                    (secondaryKey < existingSecondaryKey)) {
                break;
            }
        }

        // found insertion point, now insert all values in respective lists
        ((List) labels).add(insertionPoint, label);
        ((List) primaryKeys).add(insertionPoint, primaryKey);
        ((List) secondaryKeys).add(insertionPoint, secondaryKey);

        return this;
    }
}
