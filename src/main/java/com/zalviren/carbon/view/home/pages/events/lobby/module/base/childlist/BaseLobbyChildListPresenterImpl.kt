/*
 * Loads a lobby block by id from a Realm opened asynchronously, sets the view's title from the
 * block name and hands the block to subclasses through showBlock. A null id, a block not found in
 * Realm, or any stream error all end in onBlockError. onBlockError finishes the view and then
 * either reveals the items already shown or leaves the screen by pressing back. The subscription
 * is registered with addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

abstract class BaseLobbyChildListPresenterImpl<ChildType : LobbyBlockChildItem, ViewType : BaseLobbyChildListView<ChildType>>
(
    private val eventInteractor: EventInteractor
) : BasePaginatedListFragmentPresenterImpl<ChildType, ViewType>(),
    BaseLobbyChildListPresenter<ChildType, ViewType> {

    /**
     * finish runs first in every case. When items exist the error stays silent; otherwise a
     * snackbar appears only if showSnackbar is true, and then the screen goes back.
     */
    override fun onBlockError(showSnackbar: Boolean) {
        view.finish()
        if (view.hasItems()) {
            view.showContentState()
            view.showContent()
        } else {
            if (showSnackbar) {
                view.showSnackbarRes(R.string.lobby_block_error)
            }
            view.pressActivityBack()
        }
    }

    override fun loadBlock(blockId: Long?) {
        if (blockId != null) {
            // findBlock runs after the realm opens; a null result becomes an error, so onError
            // handles it like any other failure.
            val single = RealmInteractorImpl.openRealmAsync().flatMap { realm: Realm ->
                val block = LobbyHelper.findBlock(realm, blockId)
                if (block != null) {
                    return@flatMap Single.just(block)
                } else {
                    return@flatMap Single.error<LobbyBlock>(
                        RuntimeException(
                            "Could not find block with id $blockId"
                        )
                    )
                }
            }
            addDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<LobbyBlock>(view, false) {
                public override fun onSuccess(block: LobbyBlock) {
                    super.onSuccess(block)
                    // A null block name is shown as an empty title.
                    this@BaseLobbyChildListPresenterImpl.view.setBlockName(block.name ?: "")
                    showBlock(block)
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                    // This call passes no argument, while only the null-id path below passes true
                    // explicitly.
                    onBlockError()
                }
            }))
        } else {
            onBlockError(true)
        }
    }

    /**
     * Open so subclasses can reach or replace the interactor; this class itself does not use it.
     */
    open fun getEventInteractor(): EventInteractor {
        return eventInteractor
    }
}
