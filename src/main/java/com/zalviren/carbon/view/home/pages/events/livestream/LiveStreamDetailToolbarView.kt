package com.zalviren.carbon.view.home.pages.events.livestream

import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

/**
 * Implemented by the detail fragment. The presenter reads telemetryEventReferrer each time it
 * tracks an opened stream.
 */
interface LiveStreamDetailToolbarView : BaseToolbarFragmentView {

    /**
     * Generated [TelemetryEventReferrer], or null when there is no referrer
     */
    val telemetryEventReferrer: TelemetryEventReferrer?

    /**
     * Display the selected [LiveStream]
     *
     * @param liveStream LiveStream info
     */
    fun showLiveStream(liveStream: LiveStream)
}
