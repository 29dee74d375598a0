/*
 * Adds single or multiple selection on top of the base adapter for items that carry their own
 * selected flag. A row whose item reports selection as active gets view type 1, and clicking it
 * toggles that item through setPositionSelected, which updates the flag, calls the selection
 * listener and refreshes the row. In single-select mode, setPositionSelected also clears the
 * previously tracked row. selectedPosition is the only selection state kept by the adapter;
 * everything else lives in the items. The isMultiSelect, isReselectAllowed and
 * isUpdateViewOnSelect hooks change this behaviour in subclasses.
 */
package com.drarerex.frame.provider.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.model.SelectionItemCallback;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;

public abstract class BaseSelectionRecyclerAdapter<BaseItemType extends SelectionItemCallback, BaseViewHolderType extends BaseRecyclerViewHolder> extends BaseRecyclerAdapter<BaseItemType, BaseViewHolderType> {
    /**
     * Called once for each flag change made by setPositionSelected, including the implicit
     * deselection of the previous row in single-select mode.
     */
    public interface SelectionListener<BaseItemType> {
        void onItemSelected(@NonNull BaseItemType item);

        void onItemDeselected(@NonNull BaseItemType item);
    }

    /**
     * The constructor passes no listener to the base class, so the click listener lives here and
     * is only reached through onItemViewClicked.
     */
    private final BaseRecyclerAdapter.ItemClickListener<BaseItemType> clickListener;
    /**
     * Index of the last row selected through setPositionSelected, or -1 when none is tracked.
     */
    private int selectedPosition = -1;
    private SelectionListener<BaseItemType> selectionListener;

    public BaseSelectionRecyclerAdapter() {
        this(new ArrayList<>());
    }

    public BaseSelectionRecyclerAdapter(ArrayList<BaseItemType> items) {
        this(items, null);
    }

    public BaseSelectionRecyclerAdapter(BaseRecyclerAdapter.ItemClickListener<BaseItemType> clickListener) {
        this(new ArrayList<>(), clickListener);
    }

    public BaseSelectionRecyclerAdapter(ArrayList<BaseItemType> items, BaseRecyclerAdapter.ItemClickListener<BaseItemType> clickListener) {
        super(items);
        this.clickListener = clickListener;
    }

    private void onItemViewClicked(BaseRecyclerViewHolder holder, View v) {
        Logger.debug(logTag, "onClick() called with: v = [" + v + "]");
        // The binding position is read at click time, so rows shifted by later inserts or removals
        // still resolve to the right item.
        final int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            final BaseItemType item = items.get(position);
            // A click on the tracked row is ignored unless reselect is allowed. With the defaults,
            // clicking the selected row 2 again does nothing, while clicking row 4 selects it.
            if (selectedPosition != position || isReselectAllowed()) {
                setPositionSelected(position, !item.isSelected());
                ListUtils.notifyItemClick(position, clickListener, items);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolderType onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolderType holder = super.onCreateViewHolder(parent, viewType);

        // The base class's wiring is replaced: type 1 rows get the selection click handler when a
        // listener exists, and other rows have their click handler removed.
        if (viewType == 1) {
            if (clickListener != null) {
                holder.itemView.setOnClickListener(v -> onItemViewClicked(holder, v));
            }
        } else {
            holder.itemView.setOnClickListener(null);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        final BaseItemType item = items.get(position);
        // The view type is read from the item itself, so a row changes between clickable and inert
        // only when it is rebound.
        return item.isSelectionActive() ? 1 : 2;
    }

    /**
     * Returning true keeps earlier rows selected when a new one is selected; only the tracked
     * index moves.
     */
    protected boolean isMultiSelect() {
        return false;
    }

    protected boolean isReselectAllowed() {
        return false;
    }

    public void setSelectionListener(SelectionListener<BaseItemType> listener) {
        this.selectionListener = listener;
    }

    /**
     * When false, flags and listeners still update, but no row is redrawn.
     */
    public boolean isUpdateViewOnSelect() {
        return true;
    }

    public synchronized void setItemSelected(BaseItemType item, boolean selected) {
        setPositionSelected(ListUtils.indexOfItem(items, item), selected);
    }

    public synchronized void setPositionSelected(int position, boolean selected) {
        try {
            // -1 covers an item that was not found. Selecting the tracked row again is ignored
            // unless reselect is allowed; deselecting it always goes through.
            if (position == -1 || (selectedPosition == position && selected && !isReselectAllowed())) {
                return;
            }
            final BaseItemType item = items.get(position);
            item.setSelected(selected);

            if (selectionListener != null) {
                if (selected) {
                    selectionListener.onItemSelected(item);
                } else {
                    selectionListener.onItemDeselected(item);
                }
            }
            if (isUpdateViewOnSelect()) {
                notifyItemChangedSafely(position);
            }
            // Single-select example: with row 2 tracked, selecting row 5 marks row 5, then unmarks
            // row 2, reports its deselection and refreshes it, so both rows redraw.
            if (!isMultiSelect() && selected && selectedPosition != -1 && position != selectedPosition) {
                final BaseItemType selectedItem = items.get(selectedPosition);
                selectedItem.setSelected(false);
                if (selectionListener != null) {
                    selectionListener.onItemDeselected(selectedItem);
                }
                if (isUpdateViewOnSelect()) {
                    notifyItemChangedSafely(selectedPosition);
                }
            }

            // Deselecting the tracked row clears the tracking, selecting a row records it, and
            // deselecting any other row keeps the tracked one.
            if (!selected && selectedPosition == position) {
                this.selectedPosition = -1;
            } else if (selected) {
                this.selectedPosition = position;
            }
        } catch (final Exception e) {
            // An index outside the list, such as a stale tracked position, ends here; the
            // neighbouring rows are redrawn so the view matches the flags.
            Logger.errorWithThrowable(logTag, "updateSelection: ", e);
            if (isUpdateViewOnSelect()) {
                notifyItemNeighborsChanged(position);
            }
        }
    }
}
