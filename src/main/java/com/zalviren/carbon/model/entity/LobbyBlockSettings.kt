/*
 * Persists per-block display settings as a Realm object without a primary key; fromJsonApi copies
 * view type, event status visibility and event location visibility from the JSON model, returning
 * null only when the input is null.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockSettingsJsonApi
import io.realm.RealmModel
import io.realm.annotations.RealmClass

@RealmClass
open class LobbyBlockSettings : RealmModel {
    var viewType: String? = null
    var eventStatusVisibility: String? = null
    var eventLocationVisible: Boolean? = null

    companion object {

        @JvmStatic
        fun fromJsonApi(lobbyBlockSettingsJsonApi: LobbyBlockSettingsJsonApi?): LobbyBlockSettings? {
            return lobbyBlockSettingsJsonApi?.let { input ->
                LobbyBlockSettings().apply {
                    viewType = input.viewType
                    eventStatusVisibility = input.eventStatusVisibility
                    eventLocationVisible = input.eventLocationVisible
                }
            }
        }
    }
}
