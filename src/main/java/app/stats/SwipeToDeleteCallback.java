package app.stats;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevio.weighttracker.R;
import com.valnevio.weighttracker.WTApplication;

import java.util.List;

import s3.nv;

import weight.WeightData;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public final WeightViewModel viewModel;
    public final b6.a_2<s5.j_2> onDeleteConfirmed;
    public final ColorDrawable background;
    public final Drawable deleteIcon;

    public SwipeToDeleteCallback(WeightViewModel viewModel, b6.a_2<s5.j_2> onDeleteConfirmed) {
        // No drag; 16 is ItemTouchHelper.START, so rows swipe only toward the start edge, left or
        // right by layout direction.
        super(0, 16);
        nv.e(viewModel, "weightViewModel");
        this.viewModel = viewModel;
        this.onDeleteConfirmed = onDeleteConfirmed;
        // -65536 is Color.RED, fully opaque.
        this.background = new ColorDrawable(-65536);
        this.deleteIcon = b0.a_2.c_2.b(WTApplication.getInstance(), R.drawable.ic_delete_white_36);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        nv.e(viewHolder, "viewHolder");
        int position = viewHolder.f();

        // Without loaded weights nothing is deleted, yet onDeleteConfirmed still runs; an
        // out-of-range position throws.
        List<WeightData> weights = viewModel.weights.d();
        if (weights != null) {
            viewModel.delete(weights.get(position));
        }

        onDeleteConfirmed.b();
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        nv.e(recyclerView, "recyclerView");
        nv.e(viewHolder, "viewHolder");
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.a;
        nv.c(itemView, "viewHolder.itemView");
        int height = itemView.getHeight();
        // One inset serves top and side: a 120 px row with a 72 px icon gives 24 px each way.
        int intrinsicHeight = (height - deleteIcon.getIntrinsicHeight()) / 2;
        int top = itemView.getTop() + ((itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2);
        int intrinsicHeight2 = top + deleteIcon.getIntrinsicHeight();
        if (dX > 0.0f) {
            deleteIcon.setBounds(itemView.getLeft() + intrinsicHeight, top, (itemView.getLeft() + intrinsicHeight) + deleteIcon.getIntrinsicWidth(), intrinsicHeight2);
            // Background reaches 20 px past the offset: dX 100 ends at left+120.
            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX) + 20, itemView.getBottom());
        } else if (dX < 0.0f) {
            deleteIcon.setBounds((itemView.getRight() - intrinsicHeight) - deleteIcon.getIntrinsicWidth(), top, itemView.getRight() - intrinsicHeight, intrinsicHeight2);
            background.setBounds(((itemView.getRight() + ((int) dX)) - 20) + 0, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            // Zero bounds draw no background while the row is at rest.
            background.setBounds(0, 0, 0, 0);
        }

        background.draw(canvas);
        deleteIcon.draw(canvas);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        nv.e(recyclerView, "recyclerView");
        // Drag flags are 0, so this is not expected to run; it throws if called.
        throw new s5.d_2(nv.g("An operation is not implemented: ", "Not yet implemented"));
    }
}
