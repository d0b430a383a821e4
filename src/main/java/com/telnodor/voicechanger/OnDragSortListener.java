/*
 * Receives a row drag's start position, each swap as source and target positions, and the final
 * position when the drag ends.
 */
package com.telnodor.voicechanger;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a row drag starts, each time the dragged row passes another, and when it ends.
 */
public interface OnDragSortListener {
    void onDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemMoved(RecyclerView.ViewHolder source, int sourcePos, RecyclerView.ViewHolder target, int targetPos);

    void onDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
