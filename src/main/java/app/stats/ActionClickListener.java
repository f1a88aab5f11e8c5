/*
 * Wraps three kinds of click handling in one View.OnClickListener, chosen by which constructor
 * built it: undoing the last delete in a MainActivity, forwarding the clicked view to a Function1,
 * or reporting a history row's adapter position to that row's onItemClick. The constructor sets
 * kind and stores the matching object in target, and onClick casts target back by kind.
 */
package app.stats;

import android.view.View;

import com.valnevio.weighttracker.ui.main.MainActivity;

import kotlin.jvm.functions.Function1;

import weight.WeightData;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 means target is a MainActivity, 1 a Function1, 2 a HistoryViewHolder; no other value is
     * ever set.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(final MainActivity owner) {
        this.kind = 0;
        this.target = owner;
    }

    public ActionClickListener(final Function1 callback) {
        this.kind = 1;
        this.target = callback;
    }

    public ActionClickListener(final HistoryAdapter.HistoryViewHolder viewHolder) {
        this.kind = 2;
        this.target = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Restores the most recently deleted entry
                WeightViewModel viewModel = ((MainActivity) this.target).getViewModel();
                WeightData lastDeleted = viewModel.lastDeleted;
                if (lastDeleted != null) {
                    viewModel.addOrUpdate(lastDeleted);
                    // Clearing lastDeleted makes a second click do nothing instead of re-adding
                    // the same entry.
                    viewModel.lastDeleted = null;
                }
                break;
            }
            case 1:
                ((Function1) this.target).invoke(view);
                break;
            // Only kind 2 reaches here.
            default: {
                HistoryAdapter.HistoryViewHolder viewHolder = (HistoryAdapter.HistoryViewHolder) this.target;
                // Hands viewHolder.getAdapterPosition() to the row's onItemClick.
                viewHolder.onItemClick.invoke(viewHolder.getAdapterPosition());
                break;
            }
        }
    }
}
