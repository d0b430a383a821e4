/*
 * A generic list adapter that binds one inflated row layout per data item through convert and
 * handles what surrounds it. Footer rows follow the data, and a single empty row shows while the
 * data is empty; in a grid these rows span the full width. Data rows get click and long-click
 * handling, child clicks go through BaseViewHolder, and an optional one-time fade-in is available.
 * View types encode the row kind: DATA_VIEW, EMPTY_VIEW, or FOOTER_VIEW plus the footer's index,
 * so onCreateViewHolder finds a footer from its type alone.
 */
package com.telnodor.voicechanger;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items and one row layout: subclasses fill a row in
 * convert. Footer rows follow the data and take no data position; the empty view replaces the
 * rows while the data is empty.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    static final int DATA_VIEW = 0;
    private static final int EMPTY_VIEW = -1;
    private static final int FOOTER_VIEW = 1;

    private final int layoutResId;
    /**
     * The caller's list is kept, not copied, so changes made to it or through getData show only
     * after a notify call.
     */
    private final List<T> data;
    private final List<View> footers = new ArrayList<>();
    private View emptyView;
    private boolean animate;
    /**
     * Highest position faded in so far. Rows at or below it appear without animation, so scrolling
     * back does not fade them again.
     */
    private int lastAnimatedPosition = -1;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Rows fade in the first time they show.
     */
    public void openLoadAnimation() {
        animate = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        // Example: 3 items and 2 footers give 5 rows. 0 items with an empty view give 1 row; 0
        // items without one give just the 2 footers.
        return showsEmptyView() ? 1 : data.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        // Example with 3 items: positions 0 to 2 are DATA_VIEW, position 3 is type 1 and position
        // 4 type 2, which onCreateViewHolder maps back to footers index 0 and 1.
        return position < data.size() ? DATA_VIEW : FOOTER_VIEW + position - data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only data rows get the adapter set and click listeners; empty and footer holders are
        // plain.
        if (viewType == EMPTY_VIEW) {
            return (K) new BaseViewHolder(detached(emptyView));
        }
        if (viewType != DATA_VIEW) {
            return (K) new BaseViewHolder(detached(footers.get(viewType - FOOTER_VIEW)));
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it stays right after moves; it can be
                    // NO_POSITION while the row is being removed.
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener set, the long click reports not handled, so the framework
                // carries on with its default.
                return onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * A footer or empty view is made again after notifyDataSetChanged, so it leaves its old row.
     */
    private static View detached(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Empty and footer rows are complete once created, so only data rows are converted.
        if (holder.getItemViewType() == DATA_VIEW) {
            convert(holder, data.get(position));
        }
    }

    /**
     * In a grid, footer and empty rows take the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            // Replaces any span lookup set on the grid before the adapter is attached.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == DATA_VIEW ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int position = holder.getLayoutPosition();
        // lastAnimatedPosition is never reset, so after the data is replaced, rows only fade in
        // beyond the farthest position reached before.
        if (animate && holder.getItemViewType() == DATA_VIEW && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }
}
