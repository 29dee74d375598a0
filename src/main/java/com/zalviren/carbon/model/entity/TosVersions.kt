/*
 * Builds a TosVersions pair, socioTosVersion and customTosVersion, from parsed JSON, accepting an
 * object only when its id is non-empty; the list form applies the same rule to each entry.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.TosVersionsJsonApi
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

class TosVersions {

    var socioTosVersion: TosVersion? = null
    var customTosVersion: TosVersion? = null

    companion object {

        @JvmStatic
        fun fromJsonApi(tosVersionJsonApi: TosVersionsJsonApi?) = when (tosVersionJsonApi) {
            null -> null
            else -> when {
                // An object without a non-empty id maps to null, as does null input.
                TextUtilsFrame.isNotEmptyString(tosVersionJsonApi.id) -> TosVersions().apply {
                    // Either field stays null when its nested JSON version is null.
                    socioTosVersion = TosVersion.fromJsonApi(tosVersionJsonApi.socioTosVersion)
                    customTosVersion = TosVersion.fromJsonApi(tosVersionJsonApi.customTosVersion)
                }
                else -> null
            }
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<TosVersionsJsonApi>): MutableList<TosVersions> {
            val tosVersionsList = mutableListOf<TosVersions>()
            return tosVersionsList.apply {
                if (ListUtils.isNotEmpty(inputJsonApiList)) {
                    for (jsonApi in inputJsonApiList) {
                        val tosVersions = fromJsonApi(jsonApi)
                        if (tosVersions != null) add(tosVersions)
                    }
                }
            }
        }
    }
}
