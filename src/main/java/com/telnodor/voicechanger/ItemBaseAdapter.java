/*
 * Adds drag-to-reorder on top of BaseQuickAdapter. enableDragItem supplies the ItemTouchHelper and
 * the handle's view id, and every bind of a data row attaches a listener to that handle which
 * starts the helper's drag for that holder. Until enableDragItem is called, rows bind as plain
 * rows.
 */
package com.telnodor.voicechanger;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * A BaseQuickAdapter whose data rows can be dragged into a new order by their drag handle.
 */
public abstract class ItemBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private ItemTouchHelper itemTouchHelper;
    private int dragViewId;
    private boolean dragOnLongPress;
    OnDragSortListener onDragSortListener;

    public ItemBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * A drag starts from the view dragViewId of a row: on a long press of it, or else as soon as it
     * is touched.
     */
    public void enableDragItem(ItemTouchHelper itemTouchHelper, int dragViewId, boolean dragOnLongPress) {
        this.itemTouchHelper = itemTouchHelper;
        this.dragViewId = dragViewId;
        this.dragOnLongPress = dragOnLongPress;
    }

    public void setOnDragSortListener(OnDragSortListener listener) {
        onDragSortListener = listener;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holders are reused, so the listener is set again on each bind to capture the current
        // holder. Header, footer and other non-data rows never get one.
        if (itemTouchHelper == null || holder.getItemViewType() != DATA_VIEW) {
            return;
        }
        View handle = holder.getView(dragViewId);
        if (dragOnLongPress) {
            handle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemTouchHelper.startDrag(holder);
                    return true;
                }
            });
        } else {
            handle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Starting on ACTION_DOWN makes the drag begin the moment the handle is
                    // touched, and returning false leaves the event to the handle's other
                    // handlers.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag(holder);
                    }
                    return false;
                }
            });
        }
    }
}
