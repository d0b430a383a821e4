/*
 * Connects ItemTouchHelper to an ItemBaseAdapter for drag-only reordering. Movement flags allow
 * dragging in all four directions and never swiping. onMove moves the item inside the adapter's
 * own data list and notifies the RecyclerView. The selection and clear hooks bracket each drag for
 * the adapter's listener. Long press does not start a drag, so a drag begins only when the
 * helper's startDrag is called.
 */
package com.telnodor.voicechanger;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

/**
 * Moves the dragged data row of an ItemBaseAdapter past the rows it crosses, and reports the
 * drag's start, moves and end to the adapter's OnDragSortListener. Footer and empty rows stay put.
 */
public class DragSortCallback extends ItemTouchHelper.Callback {

    private final ItemBaseAdapter adapter;

    public DragSortCallback(ItemBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start from the adapter's drag handle.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() != BaseQuickAdapter.DATA_VIEW) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refusing non-data targets keeps footers and the empty row from swapping places with
        // data.
        if (target.getItemViewType() != BaseQuickAdapter.DATA_VIEW) {
            return false;
        }
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        List data = adapter.getData();
        // Example: dragging from 0 to 2 removes the item at 0, which shifts the others up, then
        // inserts it at 2, so A B C becomes B C A.
        data.add(to, data.remove(from));
        adapter.notifyItemMoved(from, to);
        if (adapter.onDragSortListener != null) {
            adapter.onDragSortListener.onItemMoved(source, from, target, to);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is reported here; when the drag ends, the idle state comes with
        // a null holder and is handled by clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && adapter.onDragSortListener != null) {
            adapter.onDragSortListener.onDragStart(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (adapter.onDragSortListener != null) {
            // The position reported is where the row ended up after every move.
            adapter.onDragSortListener.onDragEnd(viewHolder, viewHolder.getAdapterPosition());
        }
    }
}
