/*
 * Realm-stored stream record pairing optional live and replay details under one numeric id, with
 * converters from their JSON API forms. fromJsonApi builds the outer record and hands each nested
 * part to fromInnerLiveJsonApi or fromInnerReplayJsonApi. At each level, a null input or a
 * rejected string id yields null. A valid outer record can therefore still carry a null live or
 * replay. String ids are parsed with toLong, so a non-numeric id such as "12a" throws
 * NumberFormatException instead of returning null.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.StreamDataJsonApi
import com.zalviren.carbon.model.entity.jsonapi.StreamInnerDataJsonApi
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Stream Data entity
 */

@RealmClass
open class StreamData : RealmModel {
    @PrimaryKey
    var id: Long = 0

    var live: StreamLiveData? = null

    var replay: StreamReplayData? = null

    /**
     * Joins the id with the nested objects' own toString output, and a null live or replay prints
     * as null.
     */
    override fun toString(): String {
        return ("StreamLiveData{" +
                "id=" + id +
                "', live=" + live.toString() +
                "', replay=" + replay.toString() +
                '\'' +
                '}')
    }

    companion object {
        @JvmStatic
        fun fromInnerLiveJsonApi(streamInnerDataJsonApi: StreamInnerDataJsonApi?): StreamLiveData? {
            if (streamInnerDataJsonApi == null) {
                return null
            }
            val id = streamInnerDataJsonApi.id
            // The !! on the next parse relies on this check having turned away a null id.
            if (!TextUtilsFrame.isNotEmptyString(id)) {
                return null
            }
            val streamLiveData = StreamLiveData()
            streamLiveData.id = id!!.toLong()
            streamLiveData.streamProviderType = streamInnerDataJsonApi.streamProviderType
            streamLiveData.url = streamInnerDataJsonApi.url
            streamLiveData.urlSecondary = streamInnerDataJsonApi.urlSecondary
            streamLiveData.code = streamInnerDataJsonApi.code
            streamLiveData.setWebPlatformType(streamInnerDataJsonApi.webPlatform)
            streamLiveData.isCcEnabled = streamInnerDataJsonApi.isCcEnabled
            streamLiveData.ccProvider = streamInnerDataJsonApi.ccProvider
            streamLiveData.ccData = streamInnerDataJsonApi.ccData
            streamLiveData.isTtsEnabled = streamInnerDataJsonApi.isTtsEnabled
            streamLiveData.ccWidgetTextCode = streamInnerDataJsonApi.ccWidgetTextCode
            streamLiveData.ccWidgetAudioCode = streamInnerDataJsonApi.ccWidgetAudioCode
            streamLiveData.ecdnProvider = streamInnerDataJsonApi.ecdnProvider
            streamLiveData.isEcdnEnabled = streamInnerDataJsonApi.ecdnEnabled
            streamLiveData.playerUrl = streamInnerDataJsonApi.playerUrl
            streamLiveData.topicUID = streamInnerDataJsonApi.topicUID
            return streamLiveData
        }

        @JvmStatic
        fun fromInnerReplayJsonApi(streamInnerDataJsonApi: StreamInnerDataJsonApi?): StreamReplayData? {
            if (streamInnerDataJsonApi == null) {
                return null
            }
            val id = streamInnerDataJsonApi.id
            if (!TextUtilsFrame.isNotEmptyString(id)) {
                return null
            }
            val streamReplayData = StreamReplayData()
            streamReplayData.id = id!!.toLong()
            streamReplayData.streamProviderType = streamInnerDataJsonApi.streamProviderType
            streamReplayData.url = streamInnerDataJsonApi.url
            streamReplayData.urlSecondary = streamInnerDataJsonApi.urlSecondary
            streamReplayData.code = streamInnerDataJsonApi.code
            streamReplayData.setWebPlatformType(streamInnerDataJsonApi.webPlatform)
            streamReplayData.isCcEnabled = streamInnerDataJsonApi.isCcEnabled
            streamReplayData.ccProvider = streamInnerDataJsonApi.ccProvider
            streamReplayData.ccData = streamInnerDataJsonApi.ccData
            streamReplayData.isTtsEnabled = streamInnerDataJsonApi.isTtsEnabled
            streamReplayData.ccWidgetTextCode = streamInnerDataJsonApi.ccWidgetTextCode
            streamReplayData.ccWidgetAudioCode = streamInnerDataJsonApi.ccWidgetAudioCode
            return streamReplayData
        }

        @JvmStatic
        fun fromJsonApi(streamDataJsonApi: StreamDataJsonApi?): StreamData? {
            if (streamDataJsonApi == null) {
                return null
            }
            val id = streamDataJsonApi.id
            if (!TextUtilsFrame.isNotEmptyString(id)) {
                return null
            }
            val streamData = StreamData()
            streamData.id = id!!.toLong()
            // Each nested part converts on its own, so a missing or id-less live part leaves live
            // null without affecting replay or the outer record.
            streamData.live = fromInnerLiveJsonApi(streamDataJsonApi.live)
            streamData.replay = fromInnerReplayJsonApi(streamDataJsonApi.replay)
            return streamData
        }
    }
}
