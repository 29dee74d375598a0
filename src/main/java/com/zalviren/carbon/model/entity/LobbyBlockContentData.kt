/*
 * Holds the display text and image fields of a lobby block content entry as an embedded Realm
 * object, stored inside its owning record with no table or key of its own. The single-item
 * converter copies the six fields one to one and returns null only for null input; the list
 * converter applies it per element, skips nulls, and returns an empty list when ListUtils reports
 * the input empty.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentDataJsonApi
import com.drarerex.frame.provider.utils.ListUtils
import io.realm.RealmModel
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class LobbyBlockContentData : RealmModel {
    var displayName: String? = null
    var displayDescription: String? = null
    var descriptionText: String? = null
    var imageUrl: String? = null
    var imageAltText: String? = null
    /**
     * Defaults to false, but fromJsonApi copies the JSON value unchanged, so it can end up null.
     */
    var imageIsDecorative: Boolean? = false

    companion object {

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<LobbyBlockContentDataJsonApi>): List<LobbyBlockContentData> {
            val resultList = mutableListOf<LobbyBlockContentData>()

            if (ListUtils.isNotEmpty(inputJsonApiList)) {
                inputJsonApiList.forEach {
                    val curItem = fromJsonApi(it)
                    curItem?.let { i -> resultList.add(i) }
                }
            }
            return resultList
        }

        @JvmStatic
        fun fromJsonApi(lobbyBlockContentDataJsonApi: LobbyBlockContentDataJsonApi?): LobbyBlockContentData? {
            return lobbyBlockContentDataJsonApi?.let { input ->
                LobbyBlockContentData().apply {
                    displayName = input.displayName
                    displayDescription = input.displayDescription
                    descriptionText = input.descriptionText
                    imageUrl = input.imageUrl
                    imageAltText = input.imageAltText
                    imageIsDecorative = input.imageIsDecorative
                }
            }
        }
    }
}
