/*
 * Keeps a list of items behind a RecyclerView and changes it through methods that edit the list
 * and then send the matching change notification. Each notify call is wrapped: if RecyclerView
 * throws, the error is logged and, while the adapter is attached, a retry is posted to the
 * RecyclerView. If the retry also fails, it falls back to a full data-set refresh. The attached
 * RecyclerView is recorded on attach and cleared on detach, so retries are only posted while
 * attached. Subclasses supply view holders through createItemViewHolder, and click wiring is added
 * to each holder as it is created.
 */
package com.drarerex.frame.provider.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter class for RecyclerView.
 *
 * @param <BaseViewHolderType> view holder type created by this adapter
 * @param <BaseItemType> base type on which these adapter handle operations.
 */

public abstract class BaseRecyclerAdapter<BaseItemType, BaseViewHolderType extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<BaseViewHolderType> implements ItemTouchHelperAdapter {
    /**
     * Both callbacks default to doing nothing, so a caller implements only the one it needs; the
     * adapter hands the listener to ListUtils when each holder is created.
     */
    public interface ItemClickListener<BaseItemT> {

        /**
         * Item click events
         *
         * @param item item which is clicked
         */
        default void onItemClicked2(BaseItemT item) {
        }

        /**
         * Item click event with it's position
         *
         * @param position position of the item
         */
        default void onPositionClicked(final int position) {
        }
    }

    /**
     * Set from the runtime class, so log lines carry the concrete subclass name rather than this
     * base class.
     */
    protected final String logTag;
    /**
     * The backing list itself; the constructor stores the caller's list rather than a copy, so
     * edits made by the caller outside the adapter send no notifications.
     */
    protected ArrayList<BaseItemType> items;
    private ItemClickListener<BaseItemType> itemClickListener;
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView; the Safely
     * methods need it to post their retries, so a detached adapter only logs.
     */
    protected RecyclerView recyclerView;

    public BaseRecyclerAdapter() {
        this(new ArrayList<>());
    }

    public BaseRecyclerAdapter(ArrayList<BaseItemType> items) {
        this(items, null);
    }

    /**
     * Instantiates a new BaseRecyclerAdapter.
     *
     * @param clickListener listener to handle position and item specific events
     */
    public BaseRecyclerAdapter(ItemClickListener<BaseItemType> clickListener) {
        this(null, clickListener);
    }

    /**
     * A null list is replaced with an empty one, so the other methods can read items without a
     * null check; the click listener may stay null.
     */
    public BaseRecyclerAdapter(ArrayList<BaseItemType> items, ItemClickListener<BaseItemType> clickListener) {
        logTag = getClass().getSimpleName();
        if (items == null) {
            items = new ArrayList<>();
        }
        this.itemClickListener = clickListener;
        this.items = items;
    }

    /**
     * Runs from a posted retry and is the last attempt for a full refresh: a failure here is only
     * logged and nothing more is posted.
     */
    private void runNotifyDataSetChanged() {
        try {
            notifyDataSetChanged();
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyDataSetChanged: run: ", e);
        }
    }

    /**
     * Posted retry for a single-row change; if it throws again, it falls back to
     * notifyDataSetChangedSafely, which can post one more full-refresh attempt.
     */
    private void runNotifyItemChanged(final int position) {
        try {
            notifyItemChanged(position);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemChanged: run: ", e);
            notifyDataSetChangedSafely();
        }
    }

    private void runNotifyItemMoved(final int fromPosition, final int toPosition) {
        try {
            notifyItemMoved(fromPosition, toPosition);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemMoved: run: ", e);
            notifyDataSetChangedSafely();
        }
    }

    private void runNotifyItemRangeChanged(final int i, final int length) {
        try {
            notifyItemRangeChanged(i, length);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemRangeChanged: run: ", e);
            notifyDataSetChangedSafely();
        }
    }

    private void runNotifyItemRangeInserted(final int position, final int length) {
        try {
            notifyItemRangeInserted(position, length);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemRangeInserted: run: ", e);
            notifyDataSetChangedSafely();
        }
    }

    private void runNotifyItemRemoved(final int position) {
        try {
            notifyItemRemoved(position);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemChanged: run: ", e);
            notifyDataSetChangedSafely();
        }
    }

    /**
     * Subclasses build the holder for the given view type; inflateItemView gives them a row view
     * sized by the parent.
     */
    protected abstract BaseViewHolderType createItemViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BaseViewHolderType onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseViewHolderType holder = createItemViewHolder(parent, viewType);
        // The live items list goes along with the listener, so a click is handled against the
        // list's contents at click time, not at creation time.
        ListUtils.setClickListener(holder.itemView, holder, itemClickListener, items);
        return holder;
    }

    /**
     * RecyclerView can throw on notification, for example when it is notified while computing a
     * layout or scrolling. Posting defers the retry to a later turn of the view's message queue,
     * after the current pass.
     */
    public void notifyDataSetChangedSafely() {
        try {
            notifyDataSetChanged();
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyDataSetChanged: run: ", e);
            if (recyclerView != null) {
                recyclerView.post(this::runNotifyDataSetChanged);
            }
        }
    }

    public void notifyItemChangedSafely(final int position) {
        try {
            notifyItemChanged(position);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemChanged: run: ", e);
            if (recyclerView != null) {
                recyclerView.post(() -> runNotifyItemChanged(position));
            }
        }
    }

    protected void notifyItemMovedSafely(final int fromPosition, final int toPosition) {
        try {
            notifyItemMoved(fromPosition, toPosition);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemMoved: run: ", e);
            if (recyclerView != null) {
                recyclerView.post(() -> runNotifyItemMoved(fromPosition, toPosition));
            }
        }
    }

    /**
     * Range start is max(position - 1, 0) and count is min(size, position + 1). For example,
     * position 0 with 10 items gives start 0 and count 1. If the range call fails, the whole set
     * is refreshed instead.
     */
    public void notifyItemNeighborsChanged(final int position) {
        try {
            notifyItemRangeChangedSafely(Math.max(position - 1, 0), Math.min(items.size(), position + 1));
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemRangeChanged: ", e);
            notifyDataSetChangedSafely();
        }
    }

    public void notifyItemRangeChangedSafely(final int i, final int length) {
        try {
            notifyItemRangeChanged(i, length);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemRangeChanged: run: ", e);
            if (recyclerView != null) {
                recyclerView.post(() -> runNotifyItemRangeChanged(i, length));
            }
        }
    }

    protected void notifyItemRangeInsertedSafely(final int i, final int length) {
        try {
            notifyItemRangeInserted(i, length);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemRangeInserted: run: ", e);
            if (recyclerView != null) {
                recyclerView.post(() -> runNotifyItemRangeInserted(i, length));
            }
        }
    }

    protected void notifyItemRemovedSafely(final int position) {
        try {
            notifyItemRemoved(position);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "postNotifyItemChanged: run: ", e);
            if (recyclerView != null) {
                recyclerView.post(() -> runNotifyItemRemoved(position));
            }
        }
    }

    /**
     * Bounds for reading or replacing an existing row: valid indices are 0 to getItemCount() - 1.
     */
    protected final boolean isIndexOutOfBounds(final int position) {
        return isIndexOutOfRange(position, true);
    }

    /**
     * With exclusive false, the index equal to the count is also accepted, which is the append
     * position for inserts. With 3 items, addItem at 3 is allowed, but removeItemAt(3) is
     * rejected.
     */
    protected final boolean isIndexOutOfRange(final int index, boolean exclusive) {
        return (index < 0 || (exclusive ? (index >= getItemCount()) : (index > getItemCount())));
    }

    /**
     * The list is edited before the notification, so RecyclerView sees the new count when it
     * processes the removal. The result is false only when the position fails the bounds check.
     */
    public boolean removeItemAt(final int position) {
        if (isIndexOutOfBounds(position)) {
            return false;
        }
        items.remove(position);
        try {
            notifyItemRemovedSafely(position);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "removeItem: ", e);
            notifyDataSetChangedSafely();
        }
        return true;
    }

    /**
     * Inserting at getItemCount() appends. The one-row insert notification uses the same position
     * the list used.
     */
    public boolean addItem(final BaseItemType item, final int position) {
        if (isIndexOutOfRange(position, false)) {
            return false;
        }
        items.add(position, item);
        notifyItemRangeInsertedSafely(position, 1);
        return true;
    }

    public boolean removeItem(final BaseItemType item) {
        // A negative index fails the bounds check, so removeItemAt returns false for it without
        // touching the list.
        return removeItemAt(ListUtils.indexOfItem(items, item));
    }

    public void setItems(ArrayList<BaseItemType> items) {
        // When the caller passes the adapter's own list, it is copied first, because clearing
        // this.items below would otherwise empty the argument before addAll reads it.
        if (items != null && items == this.items) {
            items = new ArrayList<>(items);
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else if (!this.items.isEmpty()) {
            this.items.clear();
        }
        // A null or empty argument leaves the adapter empty, and the full refresh below still runs
        // so the view clears.
        if (ListUtils.isNotEmpty(items)) {
            this.items.addAll(items);
        }

        this.notifyDataSetChangedSafely();
    }

    public void onDataReset() {

    }

    /**
     * Replaces the row in place and refreshes only that row; the list size does not change.
     */
    public boolean updateItemAt(final int pos, final BaseItemType item) {
        if (isIndexOutOfBounds(pos)) {
            return false;
        }
        items.set(pos, item);
        try {
            notifyItemChangedSafely(pos);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "updateItem: ", e);
            notifyDataSetChangedSafely();
        }
        return true;
    }

    public boolean updateItem(final BaseItemType item) {
        // A negative index from the lookup is rejected by updateItemAt, and false is returned.
        return updateItemAt(ListUtils.indexOfItem(items, item), item);
    }

    /**
     * Removing first and then inserting at the target leaves the item at toPosition. Moving 1 to 4
     * in [a,b,c,d,e] gives [a,c,d,e] then [a,c,d,e,b]. The notification uses the original
     * positions.
     */
    @Override
    public synchronized void onItemMove(final int fromPosition, final int toPosition) {
        try {
            final BaseItemType item = items.remove(fromPosition);
            items.add(toPosition, item);
            notifyItemMovedSafely(fromPosition, toPosition);
        } catch (final Exception e) {
            // An out-of-range index from a drag lands here, and a full refresh resynchronises the
            // view with whatever state the list is in.
            Logger.errorWithThrowable(logTag, "onItemMove: ", e);
            notifyDataSetChangedSafely();
        }
    }

    /**
     * Swipe-dismiss entry point: the result of removeItemAt is returned. If removal throws, the
     * rows around the position are redrawn and false is returned.
     */
    @Override
    public boolean onItemRemoved(final int position) {
        try {
            return removeItemAt(position);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "onItemDismiss: ", e);
            notifyItemNeighborsChanged(position);
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Guards against the field being set to null directly by a subclass, since it is protected
        // and not final.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Add items to specified index
     *
     * @param items items to be added to list.
     */
    public void addItemsAt(int index, final List<BaseItemType> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (ListUtils.isNotEmpty(items)) {
            // An index past the end is clamped to the append position, for example 10 with 4 items
            // becomes 4. A negative index is not clamped, and ArrayList.addAll throws for it.
            if (index > getItemCount()) {
                index = getItemCount();
            }
            // The insert notification uses the clamped index and the size of the added list, so it
            // matches exactly where the rows went.
            this.items.addAll(index, items);
            try {
                notifyItemRangeInsertedSafely(index, items.size());
            } catch (final Exception e) {
                Logger.errorWithThrowable(logTag, "addItemsToStart: ", e);
                notifyDataSetChangedSafely();
            }
        }
    }

    /**
     * Add items to end of current Adapter items
     *
     * @param items items to be added to list.
     */
    public void addItemsToEnd(final ArrayList<BaseItemType> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // The current size is the append index, so the new items follow the existing ones in
        // order.
        addItemsAt(this.items.size(), items);
    }

    /**
     * Add items to start of current Adapter items
     *
     * @param items items to be added to list.
     */
    public void addItemsToStart(final ArrayList<BaseItemType> items) {
        // Index 0 places the whole batch ahead of the existing rows, keeping the batch's own
        // order.
        addItemsAt(0, items);
    }

    @Nullable
    public BaseItemType getItem(int position) {
        // An out-of-range position is logged and yields null rather than an exception, which is
        // why the result is @Nullable.
        try {
            return items.get(position);
        } catch (final Exception e) {
            Logger.errorWithThrowable(logTag, "getItemAtPosition: ", e);
        }
        return null;
    }

    public ArrayList<BaseItemType> getItems() {
        // Returns the live list, not a copy; changes made through it bypass every notification in
        // this class.
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing the reference stops later Safely calls from posting to a view that no longer
        // shows this adapter.
        this.recyclerView = null;
    }

    protected final View inflateItemView(ViewGroup parent, int layoutId) {
        // The parent supplies layout parameters; attachToRoot is false because RecyclerView adds
        // the row view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
