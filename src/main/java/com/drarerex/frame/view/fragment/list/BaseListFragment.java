/*
 * Builds a RecyclerView list from subclass hooks and keeps the screen's content or no-data state
 * in step with the adapter's item count. decorateView creates the recycler and attaches its layout
 * manager, item animator, decoration, optional layout animation, optional endless-scroll listener
 * and adapter. The recycler and adapter fields stay null until then, and insertItems, addItems and
 * replaceItems use the adapter without a null check or catch. The presenter feeds data through
 * setItems, appendItems, insertItem, removeItem and updateItem, most of which synchronize on the
 * fragment.
 */
package com.drarerex.frame.view.fragment.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.AnimRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.EndlessScrollListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;

public abstract class BaseListFragment<ViewBindingType extends ViewBinding, BaseItemType, ListRecycler extends RecyclerView,
        ListAdapter extends BaseRecyclerAdapter<BaseItemType, ?>, BaseListViewType extends BaseListFragmentView<BaseItemType>,
        BaseListPresenterType extends BaseListFragmentPresenter<BaseItemType, BaseListViewType>>
        extends BaseFragment<ViewBindingType, BaseListViewType, BaseListPresenterType> implements BaseListFragmentView<BaseItemType> {

    protected ListRecycler recycler;
    protected ListAdapter adapter;
    /**
     * Only takes effect if a subclass returns it from createScrollListener; on scrolling near the
     * end it asks the presenter for the next page unless the presenter reports the end reached.
     */
    private final EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore() {
            if (!presenter.isEndReached())
                presenter.loadMore2();
        }
    };

    private synchronized void scheduleLayoutAnimationIfNeeded() {
        // -1 is the "no layout animation" marker, shared with decorateView, so nothing is
        // scheduled when no animation was installed.
        if (getLayoutAnimationRes() != -1) {
            ViewGroup recycler = this.recycler;
            if (recycler != null) {
                try {
                    recycler.scheduleLayoutAnimation();
                } catch (Exception e) {
                    Logger.errorWithThrowable(tag, "scheduleLayoutAnimation: ", e);
                }
            }
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Uses the same orientation as the default divider decoration, so lines run across the
        // scroll direction.
        return new LinearLayoutManager(getBaseActivity2(), getOrientation(), isReverseLayout());
    }

    protected int getOrientation() {
        return LinearLayoutManager.VERTICAL;
    }

    protected abstract ListAdapter createAdapter();

    protected abstract ListRecycler createRecycler();

    protected boolean isReverseLayout() {
        return false;
    }

    @Override
    public boolean insertItem(int position, BaseItemType item) {
        try {
            boolean success = adapter.addItem(item, position);
            // A failed insert leaves the content or no-data state unchanged and returns false; an
            // exception is logged and also yields false.
            if (success) {
                if (adapter.getItemCount() > 0)
                    showContent();
                else
                    showNoData();
            }
            return success;
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "insertItem: ", e);
        }
        return false;
    }

    protected void scrollToTop2() {
        RecyclerView.LayoutManager linearLayoutManager = recycler.getLayoutManager();
        // scrollToPositionWithOffset(0, 0) puts item 0 flush with the top edge; other managers get
        // the largest negative scroll, and -Integer.MAX_VALUE is used because it negates without
        // overflow.
        if (linearLayoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) linearLayoutManager).scrollToPositionWithOffset(0, 0);
        } else {
            // Other layout managers: scroll as far back as possible
            recycler.scrollBy(-Integer.MAX_VALUE, -Integer.MAX_VALUE);
        }
    }

    public void notifyAdapterChanged() {
        try {
            if (adapter != null) {
                adapter.notifyDataSetChangedSafely();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "notifyAdapter: ", e);
        }
    }

    @Override
    public synchronized void appendItems(ArrayList<BaseItemType> items) {
        // Appends at the current end with no layout animation.
        addItems(items, false);
    }

    @Override
    protected View decorateView(View view) {
        // A new recycler is requested each time the view is decorated; if it is null, none of the
        // setup below runs and the adapter field keeps its previous value.
        recycler = createRecycler();
        if (recycler != null) {
            recycler.setLayoutManager(createLayoutManager());
            recycler.setItemAnimator(createItemAnimator());
            // The first call only tests for null; the decoration actually added comes from a
            // second call.
            if (createItemDecoration() != null)
                recycler.addItemDecoration(createItemDecoration());
            int layoutAnimation = getLayoutAnimationRes();
            if (layoutAnimation != -1) {
                LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getContext(), layoutAnimation);
                recycler.setLayoutAnimation(layoutAnimationController);
            }
            EndlessScrollListener endlessScrollListener = createScrollListener();
            if (endlessScrollListener != null) recycler.addOnScrollListener(endlessScrollListener);
            // The adapter is created after the scroll listener is attached and replaced on every
            // decoration.
            adapter = createAdapter();
            if (adapter != null) {
                recycler.setAdapter(adapter);
            }
        }
        return view;
    }

    @Override
    public synchronized boolean removeItem(BaseItemType item) {
        return updateItem(item, true);
    }

    @Override
    public void onDestroyView() {
        // The adapter's data is reset before the superclass tears the view down.
        if (adapter != null) adapter.onDataReset();
        super.onDestroyView();
    }

    @Override
    public synchronized void setItems(ArrayList<BaseItemType> items) {
        replaceItems(items, false);
    }

    public synchronized void insertItems(int position, ArrayList<BaseItemType> items, boolean runAnimation) {
        // Example via addItems: with 5 items and 3 new ones, they go in at position 5, the count
        // becomes 8, content is shown and the animation runs if requested; if the count is still
        // 0, no-data is shown.
        adapter.addItemsAt(position, items);
        if (adapter.getItemCount() > 0) {
            showContent();
            if (runAnimation) scheduleLayoutAnimationIfNeeded();
        } else {
            showNoData();
        }
    }

    public synchronized void addItems(ArrayList<BaseItemType> items, boolean runAnimation) {
        insertItems(adapter.getItemCount(), items, runAnimation);
    }

    public synchronized void replaceItems(ArrayList<BaseItemType> items, boolean runAnimation) {
        adapter.setItems(items);
        // Unlike insertItems, the state is chosen from the passed list rather than from the
        // adapter count.
        if (ListUtils.isNotEmpty(items)) {
            showContent();
        } else {
            showNoData();
        }
        // Scrolling to the top takes precedence, so the layout animation never runs when it is
        // enabled.
        if (shouldScrollToTopOnUpdate()) {
            scrollToTop2();
        } else if (runAnimation)
            scheduleLayoutAnimationIfNeeded();
    }

    protected boolean shouldScrollToTopOnUpdate() {
        return false;
    }

    public int getAdapterItemCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    protected final EndlessScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * Default is no endless scrolling; subclasses opt in by returning getScrollListener().
     */
    protected EndlessScrollListener createScrollListener() {
        return null;
    }

    @Override
    public boolean updateItem(BaseItemType item, boolean delete) {
        synchronized (this) {
            try {
                boolean success;
                if (delete) {
                    success = adapter.removeItem(item);
                    // Only a removal can empty the list, so only that branch switches to the
                    // no-data state; an in-place update leaves the state as it is.
                    if (adapter.getItemCount() < 1) showNoData();
                } else {
                    success = adapter.updateItem(item);
                }
                return success;
            } catch (Exception e) {
                Logger.errorWithThrowable(tag, "updateItem: ", e);
            }
            return false;
        }
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected @AnimRes
    int getLayoutAnimationRes() {
        // -1 means no layout animation; subclasses return an anim resource to enable one.
        return -1;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getBaseActivity2(), getOrientation());
    }
}
