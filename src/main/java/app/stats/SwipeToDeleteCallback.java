/*
 * Lets history rows be swiped away. A swipe toward the start edge deletes the WeightData at the
 * swiped row's position through WeightViewModel, then runs onDeleteConfirmed. While a row moves,
 * onChildDraw paints a red background and a delete icon on the side being uncovered. One
 * background and one icon are created in the constructor and reused for every row and frame.
 */
package app.stats;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevio.weighttracker.R;
import com.valnevio.weighttracker.WTApplication;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import weight.WeightData;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public final WeightViewModel viewModel;
    public final Function0<Unit> onDeleteConfirmed;
    public final ColorDrawable background;
    public final Drawable deleteIcon;

    public SwipeToDeleteCallback(WeightViewModel viewModel, Function0<Unit> onDeleteConfirmed) {
        // No drag; rows swipe only toward the start edge, left or right by layout direction.
        super(0, ItemTouchHelper.START);
        Intrinsics.checkNotNullParameter(viewModel, "weightViewModel");
        this.viewModel = viewModel;
        this.onDeleteConfirmed = onDeleteConfirmed;
        this.background = new ColorDrawable(Color.RED);
        this.deleteIcon = ContextCompat.getDrawable(WTApplication.getAppContext(), R.drawable.ic_delete_white_36);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The position indexes the view model's current list directly, so that list must be in the
        // same order as the adapter rows.
        int position = viewHolder.getAdapterPosition();

        List<WeightData> weights = viewModel.getWeights().getValue();
        if (weights != null) {
            viewModel.delete(weights.get(position));
        }

        // Runs even when the list is null and nothing was deleted.
        onDeleteConfirmed.invoke();
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Lets the superclass move the row by dX first, then paints beneath it.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
        // Centres the icon vertically and uses the same gap as its inset from the edge: a row 100
        // px high with a 36 px icon gives 32, so the icon spans top+32 to top+68.
        int iconMargin = (itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;
        int top = itemView.getTop() + iconMargin;
        int bottom = top + deleteIcon.getIntrinsicHeight();
        // A positive dX uncovers the left edge: with left 0 and dX 150 the background spans 0 to
        // 170, 20 px past the swipe.
        if (dX > 0.0f) {
            deleteIcon.setBounds(itemView.getLeft() + iconMargin, top, (itemView.getLeft() + iconMargin) + deleteIcon.getIntrinsicWidth(), bottom);
            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX) + 20, itemView.getBottom());
        } else if (dX < 0.0f) {
            deleteIcon.setBounds((itemView.getRight() - iconMargin) - deleteIcon.getIntrinsicWidth(), top, itemView.getRight() - iconMargin, bottom);
            background.setBounds((itemView.getRight() + ((int) dX)) - 20, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            // At rest the background is given empty bounds so no red shows.
            background.setBounds(0, 0, 0, 0);
        }

        background.draw(canvas);
        deleteIcon.draw(canvas);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        throw new NotImplementedError(Intrinsics.stringPlus("An operation is not implemented: ", "Not yet implemented"));
    }
}
