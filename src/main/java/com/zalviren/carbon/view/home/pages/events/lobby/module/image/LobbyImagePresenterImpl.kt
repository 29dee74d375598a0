/*
 * Loads a lobby image block from Realm and turns it into a ViewState for the view. openRealmAsync
 * supplies a Realm, and flatMap looks up the block. Cover_image blocks take URL, alt text and
 * decorative flag from component, then event, then eventApp. Other blocks take them from the first
 * content entry's data. Missing values become empty strings and false. Errors, including an
 * unknown block id, are logged and replaced by ViewState.EMPTY, so onSuccess runs for both found
 * and failed lookups. The subscription is registered with addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.model.entity.LobbyBlockContentData
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageView.ViewState
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class LobbyImagePresenterImpl : BaseLobbyModulePresenterImpl<LobbyImageView>(), LobbyImagePresenter {

    override fun executeBlock(blockId: Long) {
        addDisposable(
            RealmInteractorImpl.openRealmAsync()
                .flatMap(Function<Realm, SingleSource<ViewState>> { realm ->
                    val block: LobbyBlock =
                        LobbyHelper.findBlock(realm, blockId) ?: return@Function Single.error<ViewState>(
                            RuntimeException("Couldn't find lobby block with id $blockId")
                        )
                    // These stay null until a source is found, and the defaults are filled in when
                    // the ViewState is built.
                    var imageUrl: String? = null
                    var altText: String? = null
                    var isDecorative: Boolean? = null

                    // Any other type value, including null, takes the block-contents path.
                    val isCoverImage = block.type == "cover_image"

                    if (isCoverImage) {
                        // A null at any step of the component, event, eventApp chain leaves all
                        // three fields null.
                        val component: Component? =
                            ComponentHelper.findComponent(block.componentId)
                        if (component != null) {
                            val event = component.event
                            if (event != null) {
                                val eventApp = event.eventApp
                                if (eventApp != null) {
                                    imageUrl = eventApp.coverUrl
                                    altText = eventApp.coverAltText
                                    isDecorative = eventApp.coverIsDecorative
                                }
                            }
                        }
                    } else {
                        val contents: List<LobbyBlockContent>? =
                            LobbyHelper.queryBlockContents(realm, blockId)
                        // Only the first content entry is read, and a null or empty list falls
                        // through to the defaults.
                        if (!contents.isNullOrEmpty()) {
                            val data: LobbyBlockContentData? = contents.get(0).data
                            if (data != null) {
                                imageUrl = data.imageUrl
                                altText = data.imageAltText
                                isDecorative = data.imageIsDecorative
                            }
                        }
                    }

                    // A cover block whose eventApp is null yields ViewState("", "", false, true),
                    // so the fragment still applies the 2:1 box with an empty URL.
                    Single.just(
                        ViewState(
                            imageUrl ?: "",
                            altText ?: "",
                            isDecorative ?: false,
                            isCoverImage
                        )
                    )
                })
                .onErrorReturn(Function<Throwable, ViewState> { throwable -> mapErrorToViewState(throwable) })
                .subscribeWith(object : WorkerDisposableSingleObserver<ViewState>(view, true) {
                    override fun onSuccess(viewState: ViewState) {
                        super.onSuccess(viewState)

                        // Delivers the state through the presenter's own view reference, after the
                        // base observer's onSuccess has run.
                        this@LobbyImagePresenterImpl.view!!.updateViewState(viewState)
                    }
                })
        )
    }

    /**
     * Logs only the message at debug level under the presenter's tag. EMPTY has isCoverImage
     * false, so the fragment renders it fill-width.
     */
    private fun mapErrorToViewState(throwable: Throwable): ViewState {
        Logger.debug(tag, throwable.message)
        return ViewState.EMPTY
    }
}
