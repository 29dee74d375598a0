/*
 * Declares the controls of a VOD player manager: binding a VodPlayerView, setup from a
 * VodPlayerManager.Builder, loading a stream from a URL list, pause and resume, release, and
 * switches and queries for captions, text-to-speech and settings.
 */
package com.zalviren.carbon.provider.manager.vodplayer

import android.content.Context

import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.view.vod.VodPlayerView

import java.util.ArrayList

interface VodPlayerInteractor {
    /**
     * baseView is nullable, so a caller may pass null to clear the bound view.
     */
    fun updateBaseView(baseView: VodPlayerView?)
    fun init(param: VodPlayerManager.Builder)
    fun loadStream(urls: ArrayList<String>, streamItem: StreamItem)
    fun updateTtsEnabled(b: Boolean)
    fun onResume()
    fun updatePlayPauseVisibility(b: Boolean)
    fun onPause()
    fun isTtsEnabled(): Boolean
    fun release(context: Context)
    fun isMediaReady(): Boolean
    fun setCaptionLanguage(selectedCaption: String)
    fun setTtsLanguage(selectedTtsLanguage: String)
    fun setCaptionVisibility(checked: Boolean)
    fun setCaptionNestEnabled(visibility: Boolean)
    fun setTtsAvailability(enabled: Boolean)
    fun isCaptionVisible(): Boolean
    fun setSettingsAvailability(b: Boolean)
}
