/*
 * Maps parsed terms-of-service version JSON into plain objects, one at a time or for a whole list,
 * copying the user version, current version and confirm flag unchanged.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.TosVersionJsonApi
import com.drarerex.frame.provider.utils.ListUtils

// Version of Terms Of Service
class TosVersion {

    var userVersion: String = ""
    var currentVersion: String = ""
    var isConfirmRequired: Boolean = false

    companion object {

        @JvmStatic
        fun fromJsonApi(tosVersionJsonApi: TosVersionJsonApi?) = when (tosVersionJsonApi) {
            // Null input maps to null.
            null -> null
            else -> TosVersion().apply {
                userVersion = tosVersionJsonApi.userVersion
                currentVersion = tosVersionJsonApi.currentVersion
                isConfirmRequired = tosVersionJsonApi.isConfirmRequired
            }
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<TosVersionJsonApi>): MutableList<TosVersion> {
            val tosVersionList = mutableListOf<TosVersion>()
            return tosVersionList.apply {
                if (ListUtils.isNotEmpty(inputJsonApiList)) {
                    for (jsonApi in inputJsonApiList) {
                        val user = fromJsonApi(jsonApi)
                        if (user != null) add(user)
                    }
                }
            }
        }

    }
}
