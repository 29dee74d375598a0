/*
 * Tracks paging state (items loaded, page counter, end flag) and hands each loaded page to the
 * view. attachView creates listOperationsDisposable, registers it with the presenter's own
 * disposables, then shows the loading state. Subclass loads pass their results to
 * checkAndFillMore2, which replaces the view's items on the first page, appends on later ones, and
 * marks the end on an empty or short page. refresh resets the counters; onHiddenChanged clears and
 * drops the disposable, so addListOperationsDisposable only logs an error until attachView runs
 * again.
 */
package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public abstract class BaseListFragmentPresenterImpl<BaseItemType, BaseViewType extends BaseListFragmentView<BaseItemType>>
        extends BaseFragmentPresenterImpl<BaseViewType> implements BaseListFragmentPresenter<BaseItemType, BaseViewType> {

    protected CompositeDisposable listOperationsDisposable;
    private int loadedCount, currentPage;
    private boolean endReached;

    /**
     * clear() disposes the held operations but keeps the container usable for new ones.
     */
    protected synchronized void clearListOperationsDisposable() {
        Logger.debug(tag, "clearListOperationsDisposable() called");
        if (listOperationsDisposable != null) {
            listOperationsDisposable.clear();
        }
    }

    protected synchronized void setItemsToView(ArrayList<BaseItemType> items) {
        view.setItems(items);
    }

    protected int getLoadMoreThreshold() {
        // With 0, the short-page test count < 0 never holds, so by default only an empty page ends
        // paging.
        return 0;
    }

    protected synchronized int getLoadedCount() {
        return loadedCount;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (listOperationsDisposable != null) {
            listOperationsDisposable.clear();
            listOperationsDisposable = null;
        }
    }

    protected synchronized boolean isFirstPageAndAdvance() {
        // Returns true only for the call that sees page 0, then advances; later calls return false
        // until the page is reset to 0.
        boolean firstPage = currentPage == 0;
        setCurrentPage(currentPage + 1);
        return firstPage;
    }

    protected void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    protected void resetListState() {
        setLoadedCount(0);
        setCurrentPage(0);
        setEndReached(false);
    }

    public void onListReady() {
        view.showLoadingState();
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadMore2() {
        Logger.debug(tag, "loadMore() called");
    }

    protected synchronized void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }

    protected void setEndReached(boolean endReached) {
        this.endReached = endReached;
    }

    @Override
    public final boolean isEndReached() {
        return endReached;
    }

    @Override
    public void refresh() {
        resetListState();
    }

    protected synchronized void addLoadedCount(int loadedCount1) {
        loadedCount += loadedCount1;
    }

    protected synchronized void appendItemsToView(ArrayList<BaseItemType> items) {
        view.appendItems(items);
    }

    protected void addListOperationsDisposable(Disposable disposable) {
        if (listOperationsDisposable != null)
            listOperationsDisposable.add(disposable);
        else
            Logger.errorWithThrowable(tag, "addListOperationsDisposable: ", new NullPointerException("listOperationsDisposable is null"));
    }

    @Override
    public void attachView(BaseViewType baseViewType, CompositeDisposable viewDisposable) {
        super.attachView(baseViewType, viewDisposable);
        // Created before onListReady so list operations started from the loading state have a
        // container.
        listOperationsDisposable = new CompositeDisposable();
        addDisposable(listOperationsDisposable);
        onListReady();
    }

    protected synchronized void checkAndFillMore2(final ArrayList<BaseItemType> newList) {
        Logger.debug(tag, "checkAndFillMore() called with: list = [" + newList + "]");
        // The page counter advances before the results are delivered, so a second page arriving
        // during delivery is treated as a later page.
        final boolean firstPage = isFirstPageAndAdvance();
        int count = newList != null ? newList.size() : 0;
        addLoadedCount(count);
        // With a threshold of 20, a page of 12 ends paging and a page of 20 does not; an empty or
        // null page always ends it, even when load-more is disabled.
        if (count < 1 || (isLoadMoreEnabled() && count < getLoadMoreThreshold()))
            setEndReached(true);
        if (firstPage) {
            setItemsToView(newList);
        } else {
            appendItemsToView(newList);
        }
    }
}
