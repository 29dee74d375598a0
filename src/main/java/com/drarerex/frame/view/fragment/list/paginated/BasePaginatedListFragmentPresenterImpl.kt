/*
 * Loads list items page by page through Rx Singles, then merges, deduplicates and sorts them off
 * the main thread before handing the result back to the view. Page sources from
 * createRefreshSingle or createPageSingle end in ItemListPageObserver, which may scroll to top and
 * checks whether to fill more. setItemsToView and appendItemsToView end in MergeListObserver,
 * which pushes the final list to the view. Results parsed by fromPaginationHolder set the shared
 * loading flag, store the next-page link and mark the end when that link has no visible text; both
 * fields are read and written under the instance lock.
 */
package com.drarerex.frame.view.fragment.list.paginated

import com.drarerex.frame.model.entity.jsonapi.FramePaginationHolderModel
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class BasePaginatedListFragmentPresenterImpl<BaseItemType, BaseViewType : BasePaginatedListFragmentView<BaseItemType>>
    : BaseListFragmentPresenterImpl<BaseItemType, BaseViewType>() {
    /**
     * Set when a pagination result is parsed and cleared by reloadFirstPage; loadMore2 reads it to
     * choose between refreshing and fetching the next page.
     */
    private var loading = false
    private var nextUrl = ""


    /**
     * The lock covers only building the Single; the sort itself runs later, on whichever scheduler
     * subscribes.
     */
    @Synchronized
    private fun sortItemsAsync(list: ArrayList<BaseItemType>): Single<ArrayList<BaseItemType>> {
        return Single.fromCallable<ArrayList<BaseItemType>> { this.sortItemList(list) }
    }

    private fun sortItemList(itemList: ArrayList<BaseItemType>): ArrayList<BaseItemType> {
        val comparator = getItemComparator()
        // Without a comparator the same list instance comes back unsorted; with one, a new sorted
        // list is built.
        return if (comparator != null) {
            ArrayList(itemList.sortedWith(comparator))
        } else itemList
    }

    private fun getCurrentItems(): ArrayList<BaseItemType> {
        return (view as BasePaginatedListFragmentView<BaseItemType>).getItems()
    }

    override fun setItemsToView(list: ArrayList<BaseItemType>) {
        addDisposable(
            sortItemsAsync(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(MergeListObserver())
        )
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    /**
     * Example: with loading false and loadedCount 5 this refreshes; with loading true, or with
     * nothing loaded yet, it requests the next page. While offline it does nothing after the super
     * call.
     */
    override fun loadMore2() {
        super.loadMore2()
        if (!NetworkUtil.isInternetAvailable()) return
        if (!isLoading() && loadedCount > 0) {
            refresh()
        } else {
            loadNextPage()
        }
    }

    protected open fun loadNextPage() {
        addDisposable(
            createPageSingle()
                .subscribeWith(ItemListPageObserver())
        )
    }

    open fun reloadFirstPage() {
        // resetListState also clears nextUrl, and the observer below scrolls to top once the first
        // page arrives.
        resetListState()
        setLoading(false)
        addDisposable(
            createRefreshSingle()
                .subscribeWith(ItemListPageObserver(true))
        )
    }

    protected fun getNextUrl(): String {
        return nextUrl
    }

    @Synchronized
    protected fun setNextUrl(dynamicUrl: String) {
        // Passing false stores the URL without touching isEndReached, so clearing it on reset does
        // not end the list.
        updateNextUrl(dynamicUrl, false)
    }

    override fun resetListState() {
        super.resetListState()
        setNextUrl("")
    }

    override fun appendItemsToView(inputList: ArrayList<BaseItemType>) {
        // The subscribeOn nearest the source wins, so the current items are read on the main
        // thread. Merging, deduplicating and sorting run on io, and the result returns to the main
        // thread.
        addDisposable(
            Single.fromCallable { ArrayList(getCurrentItems()) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap { list ->
                    list.addAll(inputList)
                    ListUtils.removeDuplicates(list)
                    Single.just(list)
                }
                .flatMap { list -> sortItemsAsync(list) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(MergeListObserver())
        )
    }

    // Default source: emits an empty list after a short delay; subclasses supply the real request.
    protected open fun createRefreshSingle(): Single<ArrayList<BaseItemType>> {
        return Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(Single.just(ArrayList()))
    }

    protected open fun createPageSingle(): Single<ArrayList<BaseItemType>> {
        // The timer runs on the main-thread scheduler, so the empty default result is emitted
        // there.
        return Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(Single.just(ArrayList()))
    }

    protected open fun getItemCount(): Int {
        // The observer's error handler uses this count to choose between an inline message and the
        // empty state.
        return loadedCount
    }

    protected open fun fromPaginationHolder(paginationHolder: FramePaginationHolderModel<List<BaseItemType>, *, *, *>): Single<ArrayList<BaseItemType>> {
        return Single.create { emitter ->
            emitPaginationResult(paginationHolder, emitter)
        }
    }

    private fun emitPaginationResult(
        paginationHolder: FramePaginationHolderModel<List<BaseItemType>, *, *, *>,
        emitter: SingleEmitter<ArrayList<BaseItemType>>
    ) {
        // Any parsed page marks the presenter as loading, which steers the next loadMore2 call
        // toward refresh.
        if (!isLoading()) {
            setLoading(true)
        }
        val nextDynamicUrl =
            paginationHolder.linkJsonApi?.next ?: ""
        // A missing next link becomes an empty URL, and because page updates are on, it may set
        // isEndReached.
        updateNextUrl(nextDynamicUrl, true)
        val totalCount =
            paginationHolder.metaJsonApi?.pagination?.totalCount?.toLong()
        // The total is passed on only when the response carries pagination metadata with a count.
        if (totalCount != null) {
            (view as BasePaginatedListFragmentView<BaseItemType>).setTotalParticipantCount2(totalCount)
        }
        emitter.onSuccess(ArrayList(paginationHolder.paginatedData))
    }

    protected open fun getItemComparator(): Comparator<BaseItemType>? {
        return null
    }

    @Synchronized
    protected fun updateNextUrl(dynamicUrl: String, isUpdatePageElements: Boolean) {
        nextUrl = dynamicUrl
        // Only page results can mark the end: a next link without visible text means there is no
        // further page.
        if (isUpdatePageElements && !TextUtilsFrame.allHaveVisibleText(dynamicUrl)) {
            isEndReached = true
        }
    }

    @Synchronized
    protected open fun isLoading(): Boolean {
        return loading
    }

    @Synchronized
    protected open fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    open inner class BasePaginatedListObserver @JvmOverloads constructor(changeContentStateOnSuccess: Boolean = true) :
        WorkerDisposableSingleObserver<ArrayList<BaseItemType>>(view, changeContentStateOnSuccess) {

        // Items already shown: report the error inline; otherwise show the empty state.
        override fun onError(e: Throwable) {
            super.onError(e)
            if (getItemCount() != 0) {
                (view as BasePaginatedListFragmentView<BaseItemType>?)?.showSnackbarText(e.message)
            } else {
                (view as BasePaginatedListFragmentView<BaseItemType>?)?.showNoData()
            }
        }
    }

    open inner class ItemListPageObserver : BasePaginatedListObserver {
        private val scrollToTop: Boolean

        @JvmOverloads
        constructor(scrollToTop: Boolean = false) : super(false) {
            this.scrollToTop = scrollToTop
        }

        override fun onSuccess(items: ArrayList<BaseItemType>) {
            super.onSuccess(items)
            if (scrollToTop) (view as BasePaginatedListFragmentView<BaseItemType>?)?.scrollToTop()
            // The raw page items go to checkAndFillMore2 after any scroll to top.
            checkAndFillMore2(items)
        }
    }

    open inner class MergeListObserver : BasePaginatedListObserver() {
        override fun onSuccess(items: ArrayList<BaseItemType>) {
            // The merged, sorted list replaces the view's items as a whole rather than being
            // appended.
            super.onSuccess(items)
            (view as BasePaginatedListFragmentView<BaseItemType>).setItems(items)
        }

    }
}
