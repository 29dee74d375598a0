package com.zalviren.carbon.view.home.pages.events.livestream

import com.zalviren.carbon.model.entity.LiveStream
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

/**
 * When autoOpen is true, loading may open the stream at once. The fragment passes true only on its
 * first load.
 */
interface LiveStreamDetailToolbarPresenter : BaseToolbarFragmentPresenter<LiveStreamDetailToolbarView> {

    /**
     * Open a chosen [LiveStream]
     */
    fun openLiveStream(liveStream: LiveStream)

    /**
     * Load stored [LiveStream] information and display it on view layer
     */
    fun loadLiveStream(componentId: Long, liveStreamId: Long, autoOpen: Boolean)
}
