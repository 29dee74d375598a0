/*
 * Loads a lobby component and its blocks for LobbyToolbarView, using one Realm instance per
 * attached view. loadComponent reads the component from Realm and sets the view title from its
 * name. loadBlocks then fetches the blocks over the network, reads them back from Realm, has the
 * view render them and calls onBlocksLoaded when rendering finishes. Both subscriptions are added
 * to the presenter's disposables.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import java.util.concurrent.TimeUnit

class LobbyToolbarPresenterImpl(private val eventInteractor: EventInteractor)
    : BaseToolbarFragmentPresenterImpl<LobbyToolbarView>(), LobbyToolbarPresenter {
    /**
     * Opened in attachView; loadComponent and loadBlocks read it, so calling them before
     * attachView throws for an uninitialized lateinit.
     */
    lateinit var realm: Realm

    private fun loadBlocks(eventId: Long, componentId: Long) {
        // Waits 750 ms on the main thread before fetching and another 750 ms after rendering
        // completes, so onBlocksLoaded comes at least 1.5 s after the call; observeOn brings
        // completion back to the main thread.
        val completable = Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(eventInteractor.fetchLobbyBlocks(eventId, componentId))
                .flatMap { LobbyHelper.observeBlocks(realm, componentId) }
                .flatMapCompletable { blockList ->
                    view.renderBlocks(blockList)
                }
                .delay(750L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())

        addDisposable(completable.subscribeWith(object : WorkerDisposableCompletableObserver(view, false) {
            override fun onComplete() {
                super.onComplete()
                this@LobbyToolbarPresenterImpl.view.onBlocksLoaded()
            }
        }))
    }

    override fun loadComponent(componentId: Long) {
        val component = ComponentHelper.fetchComponentFromRealm(realm, componentId)

        addDisposable(component.subscribeWith(object : WorkerDisposableSingleObserver<Component>(view, false) {
            override fun onSuccess(component: Component) {
                super.onSuccess(component)
                this@LobbyToolbarPresenterImpl.view.setTitle(component.name)
                loadBlocks(component.eventId, componentId)
            }
        }))
    }

    override fun attachView(view: LobbyToolbarView?, disposable: CompositeDisposable?) {
        // Closes the instance from a previous attach before opening a new one.
        if (this::realm.isInitialized && !realm.isClosed) realm.close()
        realm = Realm.getDefaultInstance()
        super.attachView(view, disposable)
    }
}
