/*
 * Realm entity for one lobby block, built from its JSON API form by fromJsonApi, which copies
 * type, name, order, component link, active flag, content items and settings. The list overload
 * maps many inputs and drops any that yield no block. hasContentToFetch classifies a block by its
 * type string alone.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class LobbyBlock : RealmModel {
    @PrimaryKey
    var id: Long = 0
    var contentList: RealmList<LobbyBlockContent>? = null
    var settings: LobbyBlockSettings? = null
    var type: String? = null
    var name: String? = null
    var orderValue: Int = 0
    var componentId: Long = 0
    var isActive = false

    /**
     * Defaults of -1 mark a block whose id and component are not yet assigned; fromJsonApi
     * overwrites both.
     */
    init {
        id = -1
        componentId = -1
    }

    /**
     * Reuses the existing RealmList when present and replaces its contents; an empty input leaves
     * an empty list rather than null.
     */
    open fun setContentList(contents: List<LobbyBlockContent>) {
        if (contentList == null) {
            contentList = RealmList()
        }
        contentList?.let {
            it.clear()
            if (ListUtils.isNotEmpty(contents)) {
                it.addAll(contents)
            }
        }

    }

    /**
     * True only for the eight listed type strings, so "agenda" gives true while a null or unlisted
     * type gives false.
     */
    fun hasContentToFetch(): Boolean {
        return "exhibitor" == type || "sponsor" == type
                || "speaker" == type || "custom_list" == type
                || "item_list" == type || "live_stream" == type
                || "agenda" == type || "happening_now" == type
    }

    companion object {
        /**
         * Null input or an empty id gives null; the id string is parsed with toLong, which throws
         * on non-numeric text.
         */
        @JvmStatic
        fun fromJsonApi(lobbyBlockJsonApi: LobbyBlockJsonApi?): LobbyBlock? {
            var lobbyBlock: LobbyBlock? = null
            if (lobbyBlockJsonApi != null) {
                val lobbyBlockId = lobbyBlockJsonApi.id
                if (TextUtilsFrame.isNotEmptyString(lobbyBlockId)) {
                    lobbyBlock = LobbyBlock()
                    lobbyBlock.id = lobbyBlockId!!.toLong()
                    lobbyBlock.type = lobbyBlockJsonApi.blockType
                    lobbyBlock.name = lobbyBlockJsonApi.name
                    lobbyBlock.orderValue = lobbyBlockJsonApi.orderValue
                    lobbyBlock.componentId = lobbyBlockJsonApi.componentId
                    lobbyBlock.isActive = lobbyBlockJsonApi.isActive
                    lobbyBlock.setContentList(lobbyBlockJsonApi.blockContentList)
                    lobbyBlock.settings = LobbyBlockSettings.fromJsonApi(lobbyBlockJsonApi.settingsJsonApi)
                }
            }
            return lobbyBlock
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<LobbyBlockJsonApi>): List<LobbyBlock> {
            val lobbyBlockList = ArrayList<LobbyBlock>()
            if (ListUtils.isNotEmpty(inputJsonApiList)) {
                for (eachInputJsonApi in inputJsonApiList) {
                    val lobbyBlock = fromJsonApi(eachInputJsonApi)
                    if (lobbyBlock != null) {
                        lobbyBlockList.add(lobbyBlock)
                    }
                }
            }
            return lobbyBlockList
        }

    }
}
