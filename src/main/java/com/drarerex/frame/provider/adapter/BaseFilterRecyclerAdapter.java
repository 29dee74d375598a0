/*
 * Adds filtering to the recycler adapter by keeping two lists: items, the visible list from the
 * base class, and allItems, the full set. With isFilterEnabled false, changes go to the base class
 * as well as to allItems. With it true, setItems and addItemsAt change only allItems and then
 * filterAsync rebuilds items. Subclasses turn filtering on by overriding isFilterEnabled,
 * getFilterText and matchesFilter.
 */
package com.drarerex.frame.provider.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseFilterRecyclerAdapter<BASE_ITEM_TYPE, BASE_VIEW_HOLDER_TYPE extends BaseRecyclerViewHolder>
        extends BaseRecyclerAdapter<BASE_ITEM_TYPE, BASE_VIEW_HOLDER_TYPE> implements Filterable {
    /**
     * Full unfiltered list. The constructor seeds it with the initial items, and getAllItems hands
     * it out live.
     */
    protected final ArrayList<BASE_ITEM_TYPE> allItems = new ArrayList<>();

    public BaseFilterRecyclerAdapter() {
        this(new ArrayList<>());
    }

    @SuppressWarnings("unused")
    public BaseFilterRecyclerAdapter(ArrayList<BASE_ITEM_TYPE> items) {
        this(items, null);
    }

    public BaseFilterRecyclerAdapter(ItemClickListener<BASE_ITEM_TYPE> itemClickListener) {
        this(new ArrayList<>(), itemClickListener);
    }

    public BaseFilterRecyclerAdapter(ArrayList<BASE_ITEM_TYPE> initialItems, ItemClickListener<BASE_ITEM_TYPE> itemClickListener) {
        super(initialItems, itemClickListener);
        allItems.addAll(initialItems);
    }

    private void performFilter() throws Throwable {
        getFilter().filter(getFilterText());
    }

    private void filterAsync() {
        // Subscribing on the main thread creates the Filter there, so Android runs
        // performFiltering on its worker thread and delivers publishResults back on the main
        // thread. Failures are only logged.
        Completable.fromAction(this::performFilter)
                   .subscribeOn(AndroidSchedulers.mainThread())
                   .subscribe(new DisposableCompletableObserver() {
                       @Override
                       public void onComplete() {

                       }

                       @Override
                       public void onError(Throwable e) {
                           Logger.errorWithThrowable(logTag, "onError: ", e);
                       }
                   });
    }

    @Override
    public boolean removeItemAt(int index) {
        // A negative index returns false before the base class is called. An index past the
        // visible list gives a null item, so the result is false. For visible [A, B] and index 1,
        // B is read first, removed from items, then removed from allItems, returning true.
        if (index < 0) return false;
        final BASE_ITEM_TYPE item;

        if (getItemCount() > index) item = items.get(index);
        else item = null;

        super.removeItemAt(index);
        return removeFromAllItems(item);
    }

    @Override
    public boolean removeItem(BASE_ITEM_TYPE item) {
        // The base call reports false when the item is not in the visible list, for example when
        // it is filtered out. Only then is the item removed from allItems here; a true from the
        // base call is returned as is.
        if (!super.removeItem(item)) {
            return removeFromAllItems(item);
        }
        return true;
    }

    private boolean removeFromAllItems(BASE_ITEM_TYPE item) {
        // Both lists are reported through onItemsChanged, visible list first, with the view
        // refresh between them. A null item or an index outside allItems returns false and changes
        // nothing.
        synchronized (this) {
            if (item == null) return false;
            final int index = ListUtils.indexOfItem(allItems, item);
            if (isInvalidIndex(index)) return false;
            allItems.remove(index);
            onItemsChanged(items);
            notifyDataSetChangedSafely();
            onItemsChanged(allItems);
            return true;
        }
    }

    @Override
    public void setItems(ArrayList<BASE_ITEM_TYPE> newItems) {
        // When filtering is off, the base class gets the list directly. When it is on, items stays
        // as it is until the filter publishes. A null list just empties allItems.
        if (!isFilterEnabled()) super.setItems(newItems);

        allItems.clear();
        if (newItems != null) this.allItems.addAll(newItems);
        if (isFilterEnabled()) filterAsync();
    }

    @Override
    public void addItemsAt(int index, List<BASE_ITEM_TYPE> items) {
        if (!isFilterEnabled()) super.addItemsAt(index, items);
        // The index is clamped to the size of allItems, so index 10 on three items appends at 3. A
        // negative index makes ArrayList.addAll throw.
        if (items != null)
            allItems.addAll(Math.min(index, allItems.size()), items);

        if (isFilterEnabled()) filterAsync();
    }

    @Override
    public boolean addItem(BASE_ITEM_TYPE item, int position) {
        final boolean isAdded = super.addItem(item, position);
        if (isAdded) allItems.add(position, item);
        return isAdded;
    }

    @Override
    public boolean updateItemAt(int index, BASE_ITEM_TYPE item) {
        super.updateItemAt(index, item);

        try {
            // The updated item is looked up by itself in allItems, so the result depends on how
            // ListUtils.indexOfItem matches items. A miss or any exception returns false even
            // though the visible list was already updated.
            final int indexInAllItems = ListUtils.indexOfItem(allItems, item);
            if (isInvalidIndex(indexInAllItems)) return false;
            allItems.set(indexInAllItems, item);
            return true;
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "updateItem: ", e);
            return false;
        }
    }

    protected void onItemsChanged(ArrayList<BASE_ITEM_TYPE> newItems) {

    }

    protected void onFiltered(ArrayList<BASE_ITEM_TYPE> filtered, String filterText, String lowerCaseFilterText) {
        onItemsChanged(filtered);
    }

    /**
     * Receives the filter text lower-cased with Locale.US. The default keeps every item.
     */
    protected boolean matchesFilter(BASE_ITEM_TYPE item, String filterText) {
        synchronized (this) {}
        return true;
    }

    /**
     * override this method by returning true if adapter needs to be filtered
     */
    protected boolean isFilterEnabled() {
        return false;
    }

    @SuppressWarnings("unused")
    public int getAllItemCount() {
        return allItems.size();
    }

    public ArrayList<BASE_ITEM_TYPE> getAllItems() {
        return allItems;
    }

    protected final boolean isInvalidIndex(int index) {
        return isOutOfRange(index, true);
    }

    /**
     * With inclusive true, the size itself counts as out of range, which suits reading; with false
     * it is allowed, which suits inserting. With three items, index 3 is out when inclusive and in
     * otherwise, and 4 is out either way.
     */
    protected final boolean isOutOfRange(int index, boolean inclusive) {
        return index < 0 || (inclusive ? index >= getAllItemCount() : index > getAllItemCount());
    }

    @Override
    public synchronized void onItemMove(int fromPosition, int toPosition) {
        // The item is read before the base move changes the visible list, then found in allItems
        // by value. An item absent from allItems leaves that list unchanged.
        BASE_ITEM_TYPE item = items.get(fromPosition);
        super.onItemMove(fromPosition, toPosition);
        final int common = ListUtils.indexOfItem(allItems, item);
        if (common != -1) {
            BASE_ITEM_TYPE baseActionItem = allItems.remove(common);
            // The item is placed at toPosition, matching where it lands in the visible list.
            // With common 2 and toPosition 5, the item lands at 5.
            allItems.add(toPosition, baseActionItem);
        }
    }

    protected String getFilterText() {
        return "";
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                final List<BASE_ITEM_TYPE> filtered = new ArrayList<>();
                String searchText = charSequence.toString().toLowerCase(Locale.US);
                int allItemsSize = allItems.size();
                for (int i = 0; i < allItemsSize; i++) {
                    final BASE_ITEM_TYPE item = allItems.get(i);
                    if (matchesFilter(item, searchText)) {
                        filtered.add(item);
                    }
                }
                final FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                filterResults.count = filtered.size();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults
                    filterResults) {
                Logger.debug(logTag, "publishResults() called with: charSequence = [" + charSequence + "], filterResults = [" + filterResults + "]");
                // items is cleared and refilled in place rather than replaced. onFiltered sees the
                // refilled list before the view is notified.
                items.clear();

                if (filterResults.values != null) items.addAll((ArrayList<BASE_ITEM_TYPE>) filterResults.values);

                final String filterText = charSequence.toString();
                onFiltered(items, filterText, filterText.toLowerCase(Locale.US));
                filterResults.count = items.size();
                notifyDataSetChangedSafely();
            }
        };
    }
}
