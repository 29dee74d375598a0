/*
 * Maps JSON:API lobby block content records into Realm-persisted LobbyBlockContent objects. The
 * list converter passes each element to the single-item converter and drops any null result, so
 * only records with a non-empty string id survive. The nested data payload goes through
 * LobbyBlockContentData.fromJsonApi, and the JSON contentableId and contentableType become itemId
 * and itemType.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class LobbyBlockContent : RealmModel, LobbyBlockChildItem {
    /**
     * Defaults to -1; fromJsonApi overwrites it with the record's parsed string id.
     */
    @PrimaryKey
    var id: Long = -1
    var blockId: Long = -1
    var itemId: Long? = null
    var itemType: String? = null
    var orderValue: Int = -1
    var data: LobbyBlockContentData? = null

    companion object {

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<LobbyBlockContentJsonApi>): List<LobbyBlockContent> {
            val resultList = mutableListOf<LobbyBlockContent>()

            if (ListUtils.isNotEmpty(inputJsonApiList)) {
                inputJsonApiList.forEach {
                    val curItem = fromJsonApi(it)
                    curItem?.let { i -> resultList.add(i) }
                }
            }
            return resultList
        }

        @JvmStatic
        fun fromJsonApi(lobbyBlockContentJsonApi: LobbyBlockContentJsonApi?): LobbyBlockContent? {
            return lobbyBlockContentJsonApi?.let { input ->
                val commentIdString = input.id
                if (TextUtilsFrame.isNotEmptyString(commentIdString)) {
                    // An id such as "42" becomes 42L, but a non-numeric id makes toLong throw
                    // NumberFormatException, which nothing here catches.
                    val lobbyBlockId = commentIdString!!.toLong()

                    val result = LobbyBlockContent()
                    result.id = lobbyBlockId
                    result.blockId = input.blockId
                    result.itemId = input.contentableId
                    result.itemType = input.contentableType
                    result.orderValue = input.orderValue
                    result.data = LobbyBlockContentData.fromJsonApi(input.data)

                    result
                } else {
                    null
                }
            }
        }
    }
}
