package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.ProviderData
import com.zalviren.carbon.model.entity.jsonapi.StreamInnerDataJsonApi
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity
import com.zalviren.carbon.view.vod.VodPlayerActivity
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter

/**
 * Utility class for handling operations related to `StreamItem` objects, including
 * conversions, provider type checks, and helper methods for streaming.
 */
object StreamItemHelper {

    /**
     * Converts [StreamInnerDataJsonApi] to a persistable [ProviderData] object.
     *
     * @param streamInnerDataJsonApi Source object from JSON API response.
     * @return Persistable [ProviderData] object or `null` if input is invalid.
     */
    @JvmStatic
    fun toProviderData(streamInnerDataJsonApi: StreamInnerDataJsonApi?): ProviderData? {
        // Returns null for null input or an empty id.
        if (streamInnerDataJsonApi != null) {
            val idString = streamInnerDataJsonApi.id
            if (TextUtilsFrame.isNotEmptyString(idString)) {
                return ProviderData().apply {
                    // A non-numeric id makes toLong throw NumberFormatException, which is not
                    // caught here.
                    id = idString!!.toLong()

                    // Stream related data
                    setStreamProviderType(streamInnerDataJsonApi.streamProviderType)
                    setRecording(streamInnerDataJsonApi.isRecording)
                    setUrl(streamInnerDataJsonApi.url)
                    setUrlSecondary(streamInnerDataJsonApi.urlSecondary)
                    setCode(streamInnerDataJsonApi.code)
                    setWebPlatform(streamInnerDataJsonApi.webPlatform)

                    // CC related data
                    setCcEnabled(streamInnerDataJsonApi.isCcEnabled)
                    setCcProvider(streamInnerDataJsonApi.ccProvider)
                    setCcData(streamInnerDataJsonApi.ccData)
                    setTtsEnabled(streamInnerDataJsonApi.isTtsEnabled)
                    setCcWidgetTextCode(streamInnerDataJsonApi.ccWidgetTextCode)
                    setCcWidgetAudioCode(streamInnerDataJsonApi.ccWidgetAudioCode)

                    // ECDN configuration
                    setEcdnProvider(streamInnerDataJsonApi.ecdnProvider)
                    setEcdnEnabled(streamInnerDataJsonApi.ecdnEnabled)
                    setPlayerUrl(streamInnerDataJsonApi.playerUrl)

                    setTopicUID(streamInnerDataJsonApi.topicUID)
                }
            }
        }
        return null
    }

    /**
     * Convenience method for opening [StreamItem] without any listeners
     *
     * @param openUriProvider OpenUriProvider to handle generic http links
     * @param streamItem StreamItem to handle stream items (vod and live)
     */
    @JvmStatic
    fun openStreamItem(openUriProvider: OpenUriProvider, streamItem: StreamItem?) {
        // No callbacks are passed, so failures are not reported to the caller.
        openStreamItemWithCallbacks(openUriProvider, streamItem)
    }

    /**
     * Opens a stream item (VOD or Live) based on its properties.
     *
     * @param openUriProvider         Provider for opening non-stream links.
     * @param streamItem              The stream item to handle.
     * @param onSuccessAsyncSetter    Callback invoked on success.
     * @param onFailureAsyncSetter    Callback invoked on failure.
     */
    @JvmOverloads
    @JvmStatic
    fun openStreamItemWithCallbacks(
        openUriProvider: OpenUriProvider,
        streamItem: StreamItem?,
        onSuccessAsyncSetter: OnAsyncSetter<Void>? = null,
        onFailureAsyncSetter: OnAsyncSetter<Throwable>? = null
    ) {

        // A null item or empty streamUrl falls through to the "wasn't handled" failure below.
        streamItem?.apply {

            if (TextUtilsFrame.isNotEmptyString(streamUrl)) {

                val providerTypeOfStream = providerTypeOfStream

                when {
                    // Amazon types are checked before VOD. Types matching neither also fall
                    // through to the final failure.
                    isAmazonProviderType(providerTypeOfStream) -> {
                        // Fails when there is no current activity or it is finishing or destroyed,
                        // so nothing is started from a dying activity.
                        CarbonApp.getInstance().getActivityManager()
                            .getCurrentActivity()
                            ?.also { activity ->
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    // If the provider type supports AmazonPlayerActivity,
                                    // build the intent with appropriate parameters and launch it.
                                    AmazonPlayerActivity.Builder()
                                        .setStreamCaller(streamCaller)
                                        .setStreamItemId(streamId)
                                        .setIsRecording(isRecording)
                                        .start2(activity)

                                    // Notify success callback if provided.
                                    onSuccessAsyncSetter?.onDone()

                                    // Leaves the whole function, so the trailing "wasn't handled"
                                    // failure is not reported after a success.
                                    return@openStreamItemWithCallbacks
                                }
                            }

                        onFailureAsyncSetter?.onValue(RuntimeException("openStreamItem: activity is not valid"))
                        // Stops here so only the activity failure is reported, not the trailing
                        // one as well.
                        return@openStreamItemWithCallbacks
                    }

                    isVodProviderType(providerTypeOfStream) -> {
                        CarbonApp.getInstance().getActivityManager()
                            .getCurrentActivity()
                            ?.also { activity ->
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    // If the provider type supports VodPlayerActivity,
                                    // build the intent with appropriate parameters and launch it.
                                    VodPlayerActivity.Builder()
                                        .withStreamCaller(streamCaller)
                                        .withStreamItemId(streamId)
                                        .start2(activity)

                                    // Notify success callback if provided.
                                    onSuccessAsyncSetter?.onDone()

                                    return@openStreamItemWithCallbacks
                                }
                            }

                        onFailureAsyncSetter?.onValue(RuntimeException("openStreamItem: activity is not valid"))
                        return@openStreamItemWithCallbacks
                    }
                }
            }
        }

        // If no handler was found for this itemType,
        // notify failure callback if provided.
        onFailureAsyncSetter?.onValue(RuntimeException("openStreamItem: StreamItem wasn't handled"))
    }

    /**
     * Checks if a given provider type is an Amazon provider type.
     *
     * @param providerType The provider type to check.
     * @return `true` if the provider type is one of "rtmp", "socio", or "streamyard"; otherwise, `false`.
     */
    @JvmStatic
    fun isAmazonProviderType(providerType: String?): Boolean {
        // Exact, case-sensitive match; null returns false.
        return when (providerType) {
            "rtmp", "socio", "streamyard" -> true
            else -> false
        }
    }

    /**
     * Checks whether the stream supports Kollective Enterprise ECDN.
     *
     * A stream is considered Kollective-enabled if:
     * - The stream item is not null.
     * - ECDN is enabled (`isEcdnEnabled` is true).
     * - The ECDN provider is of type "kollective".
     *
     * @param item The `StreamItem` to check.
     * @return `true` if the stream supports Kollective ECDN; otherwise, `false`.
     */
    @JvmStatic
    fun isKollectiveEcdnEnabled(item: StreamItem?): Boolean {
        // The provider must equal "kollective" exactly, case-sensitive, and ECDN must be enabled.
        return item != null && item.isEcdnEnabled && item.ecdnProviderType == "kollective"
    }

    /**
     * Checks if a given provider type is a VOD provider type.
     *
     * @param providerType The provider type to check.
     * @return `true` if the provider type is "socio_vod"; otherwise, `false`.
     */
    @JvmStatic
    fun isVodProviderType(providerType: String?): Boolean {
        // Only the exact string "socio_vod" counts; null returns false.
        return when (providerType) {
            "socio_vod" -> true
            else -> false
        }
    }
}
