/*
 * Shows a list of WeightData in a RecyclerView, one row per entry with the formatted weight and a
 * date-time. Rows are inflated from fragment_history_item and wrapped in a HistoryViewHolder,
 * which registers an ActionClickListener so a click anywhere on the row calls onItemClick with
 * that row's adapter position. Row i always shows items.get(i), so items order is display order.
 */
package app.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.WeightFormatter;

import com.valnevio.weighttracker.R;

import collections.sorted.SortedPairList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import weight.WeightData;

import java.text.DateFormat;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Assigning a new list does not refresh the view by itself; RecyclerView rebinds rows only
     * after a notify call.
     */
    public List<WeightData> items;
    /**
     * Handed to every holder, so all rows report clicks to the same callback.
     */
    public final Function1<Integer, Unit> onItemClick;

    public HistoryAdapter(List<WeightData> items, Function1<? super Integer, Unit> onItemClick) {
        this.items = items;
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for layout parameters.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_history_item, viewGroup, false);

        // missingId tracks which lookup is pending so the exception names the view that failed: it
        // starts as item_date and becomes item_weight once the date view is found.
        int missingId = R.id.item_date;
        TextView dateText = (TextView) inflate.findViewById(R.id.item_date);
        if (dateText != null) {
            missingId = R.id.item_weight;
            TextView weightText = (TextView) inflate.findViewById(R.id.item_weight);
            if (weightText != null) {
                // The holder reads labels as the row root and primaryKeys and secondaryKeys as the
                // weight and date views.
                SortedPairList binding = new SortedPairList((LinearLayout) inflate, dateText, weightText);
                return new HistoryViewHolder(binding, onItemClick);
            }
        }
        // Reached when the layout lacks either view; if item_date exists but item_weight does not,
        // the message names item_weight.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        Intrinsics.checkNotNullParameter(historyViewHolder, "holder");

        WeightData weightData = this.items.get(i);
        historyViewHolder.weightText.setText(WeightFormatter.format(weightData.weight));
        // Medium date style and short time style in the default locale; a new formatter is made on
        // each bind.
        historyViewHolder.dateText.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(weightData.date));
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final Function1<Integer, Unit> onItemClick;
        public final TextView weightText;
        public final TextView dateText;

        /**
         * The whole row becomes clickable here; the click looks up the adapter position at click
         * time, so it stays right after rows move.
         */
        public HistoryViewHolder(SortedPairList binding, Function1<? super Integer, Unit> onItemClick) {
            super((LinearLayout) binding.labels);
            Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
            this.onItemClick = (Function1<Integer, Unit>) onItemClick;
            Intrinsics.checkNotNullExpressionValue(binding.primaryKeys, "mView.itemWeight");
            this.weightText = (TextView) binding.primaryKeys;
            Intrinsics.checkNotNullExpressionValue(binding.secondaryKeys, "mView.itemDate");
            this.dateText = (TextView) binding.secondaryKeys;

            ((LinearLayout) binding.labels).setOnClickListener(new ActionClickListener(this));
        }

        @Override
        public String toString() {
            // Appends the row's date text in single quotes to the default holder description.
            return super.toString() + " '" + dateText.getText() + "'";
        }
    }
}
