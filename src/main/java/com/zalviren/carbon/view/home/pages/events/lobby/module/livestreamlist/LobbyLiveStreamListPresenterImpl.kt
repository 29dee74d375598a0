/*
 * Builds the list of live-stream items for one lobby block, and opens a live stream when an item
 * is clicked. showBlock resolves the block's component and event from Realm, asks the event
 * interactor to load the block contents, then reads the stored contents back from Realm. It keeps
 * only items whose itemId matches a loaded LiveStream, copies each stream's component picture into
 * the item data, and hands the ordered list to the view. An empty result is treated as an expected
 * outcome, not an error. Both subscriptions are registered through addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.model.entity.LobbyBlockContentData
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenterImpl
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import java.util.Comparator

class LobbyLiveStreamListPresenterImpl(
    eventInteractor: EventInteractor
) : BaseLobbyChildListPresenterImpl<LobbyBlockContent, LobbyLiveStreamListView>(eventInteractor),
        LobbyLiveStreamListPresenter {

    /**
     * The interactor's result is discarded by the next flatMap, so the list comes from what Realm
     * has stored for block.id. Contents are keyed by itemId. When itemIds repeat, associateBy
     * keeps the last content but leaves the key where it first appeared.
     */
    private fun fetchBlockContents(realm: Realm, eventId: Long, componentId: Long, block: LobbyBlock) =
            getEventInteractor()
                    .getLobbyBlockContents(eventId, componentId, block.id, block.type)
                    .flatMap { LobbyHelper.observeBlockContents(realm, block.id) }
                    .flatMap { unfilteredBlockContentList ->
                        unfilteredBlockContentList.associateBy { it.itemId }.let { Single.just(it) }
                    }
                    .flatMap { unfilteredBlockContentMap ->
                        // only show live_stream type content
                        filterLiveStreams(realm, eventId, unfilteredBlockContentMap)
                    }

    /**
     * Keeps only contents whose itemId matches a LiveStream returned by loadRealmObjects. The id
     * list is the map's keys, so it follows the first-appearance order of itemIds. Example:
     * itemIds 7, 3, 9 with streams found only for 3 and 7 give contents 7 then 3, and 9 is
     * dropped.
     */
    private fun filterLiveStreams(realm: Realm, eventId: Long,
                                  unfilteredBlockContentMap: Map<Long?, LobbyBlockContent>) =
            Single.create<List<Long?>> { emitter ->
                unfilteredBlockContentMap
                        .run { keys.toList() }
                        .let(emitter::onSuccess)
            }
                    .flatMap { liveStreamIdList ->
                        getEventInteractor()
                                .loadRealmObjects(realm, LiveStream::class.java,
                                        eventId, arrayOf<Int>(15), liveStreamIdList)
                                .flatMap { liveStreamList -> Pair(liveStreamIdList, liveStreamList).let { Single.just(it) } }
                    }
                    .flatMap { resultIdListLiveStreamListPair ->
                        val idList = resultIdListLiveStreamListPair.first
                        // The components are queried with the same type id as the streams.
                        val liveStreamList = resultIdListLiveStreamListPair.second

                        // fetch copies of the components associated with the live streams
                        val componentList = getEventInteractor()
                                .queryComponents(realm, eventId, false)
                                .`in`("typeId", arrayOf<Int>(15))
                                .findAll()
                                .let { components -> RealmInteractorImpl.copyListFromRealm(realm, components) }

                        // associate components to their respective liveStreams
                        val componentMap = componentList.associateBy { it.id }
                        // Each stream maps to the component whose id equals its componentId. If no
                        // component of that type matches, it maps to null.
                        val liveStreamMap = liveStreamList.associateBy({ it }, { componentMap[it.componentId] })

                        // return id list and map
                        Pair(idList, liveStreamMap).let { Single.just(it) }
                    }
                    .flatMap { resultIdListLiveStreamComponentMapPair ->
                        val liveStreamIdList = resultIdListLiveStreamComponentMapPair.first
                        val liveStreamComponentMap = resultIdListLiveStreamComponentMapPair.second
                        // filter & construct new content list
                        ArrayList<LobbyBlockContent>()
                                .apply {
                                    liveStreamComponentMap.forEach { (liveStream, liveStreamComponent) ->
                                        val liveStreamId = liveStream.id
                                        // A stream with no content under its id adds nothing. The
                                        // stream's id is used directly as the itemId key.
                                        unfilteredBlockContentMap[liveStreamId]?.let { liveStreamContent ->
                                            liveStreamComponent?.let {
                                                // A missing data object is replaced by a new
                                                // LobbyBlockContentData so the picture fields can
                                                // still be set. Existing data is changed in place,
                                                // and reassigning it is what attaches a newly
                                                // created one.
                                                val liveStreamData = (liveStreamContent.data
                                                        ?: LobbyBlockContentData()).apply {
                                                    // update image data
                                                    imageUrl = it.pictureUrl
                                                    imageAltText = it.pictureAltText
                                                    imageIsDecorative = it.pictureIsDecorative
                                                }
                                                liveStreamContent.data = liveStreamData
                                            }
                                            // Added whether or not a component was found. With a
                                            // null component, the content keeps its original image
                                            // data.
                                            add(liveStreamContent)
                                        }
                                    }
                                    // sort according to id list
                                    sortWith(Comparator.comparing { content: LobbyBlockContent ->
                                        liveStreamIdList.indexOf(content.itemId)
                                    })
                                }
                                .let { Single.just(it) }
                    }

    /**
     * The component is looked up by id first, then its event by the component's eventId. If no
     * event is found, the Single fails with a RuntimeException naming that eventId.
     */
    private fun getEventAndComponent(realm: Realm, liveStreamComponentId: Long) =
            ComponentHelper.fetchComponentFromRealm(realm, liveStreamComponentId)
                    .flatMap { component ->
                        EventHelper.getEventFromRealm(realm, component.eventId)?.let {
                            Pair(it, component)
                        }?.let { Single.just(it) } ?: Single.error(RuntimeException("Couldn't get event of lobby component " +
                                "with eventId: ${component.eventId}"))
                    }

    /**
     * The event id comes from the block's resolved component, and both ids are passed on to
     * fetchBlockContents.
     */
    private fun getBlockContents(realm: Realm, block: LobbyBlock) =
            getEventAndComponent(realm, block.componentId)
                    .flatMap { result ->
                        val eventId = result.first.id
                        val componentId = result.second.id
                        fetchBlockContents(realm, eventId, componentId, block)
                    }

    /**
     * Opens its own Realm and looks up a copy of the LiveStream by id. If nothing matches, the
     * Single fails with a RuntimeException.
     */
    private fun getLiveStream(liveStreamId: Long) =
            RealmInteractorImpl.openRealmAsync()
                    .flatMap { realm ->
                        RealmInteractorImpl.findCopyById(realm, LiveStream::class.java, liveStreamId)
                                ?.let { Single.just(it) }
                                ?: Single.error(RuntimeException("Could not fetch liveStream with id: $liveStreamId"))
                    }

    /**
     * A non-empty list goes to the view. An empty one is turned into an OnPurposeException, so the
     * observer's error path handles the empty-block case.
     */
    override fun showBlock(block: LobbyBlock) {
        addDisposable(RealmInteractorImpl.openRealmAsync()
                .flatMap { realm -> getBlockContents(realm, block) }
                .flatMap { liveStreamContentList ->
                    if (ListUtils.isNotEmpty(liveStreamContentList))
                        liveStreamContentList.let { Single.just(it) }
                    else
                        Single.error(OnPurposeException("Couldn't find any live streams to show."))
                }
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<LobbyBlockContent>>(view, true) {
                    override fun onSuccess(itemList: ArrayList<LobbyBlockContent>) {
                        super.onSuccess(itemList)
                        // setItems replaces the items, so a repeated showBlock does not append;
                        // the fragment cuts its preview there.
                        this@LobbyLiveStreamListPresenterImpl.view.setItems(itemList)
                        this@LobbyLiveStreamListPresenterImpl.view.showContentState()
                        this@LobbyLiveStreamListPresenterImpl.view.finish()
                    }

                    override fun onError(error: Throwable) {
                        // super.onError is skipped only for OnPurposeException, the empty-block
                        // case. In every error case the view is set to its loading state and
                        // finish is called.
                        if (error !is OnPurposeException) super.onError(error)
                        view.showLoadingState()
                        this@LobbyLiveStreamListPresenterImpl.view.finish()
                    }
                }))
    }

    override fun onContentClicked(blockId: Long?, content: LobbyBlockContent) {
        // A content with a null itemId is ignored. Otherwise the stream is loaded and observed on
        // the Android main thread before showLiveStream runs. Failures are left to the base
        // observer's onError.
        content.itemId?.let {
            addDisposable(getLiveStream(it.toLong())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : WorkerDisposableSingleObserver<LiveStream>(view, true) {
                        override fun onSuccess(liveStream: LiveStream) {
                            super.onSuccess(liveStream)
                            this@LobbyLiveStreamListPresenterImpl.view.showLiveStream(liveStream)
                        }
                    }))
        }
    }
}
