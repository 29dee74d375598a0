/*
 * Converts speaker items of any BaseMiniItemJsonApiModel subtype into Realm MiniSpeaker records
 * keyed by a numeric id. The list converter feeds each element to the single-item converter and
 * keeps only non-null results, so items whose string id is null or empty are dropped. Only the
 * list converter is @JvmStatic, so Java callers reach the single-item converter through the
 * companion instance.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.base.BaseMiniItemJsonApiModel
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class MiniSpeaker : RealmModel {
    @PrimaryKey
    var id: Long = -1
    var name: String? = null
    var pictureUrl: String? = null
    var pictureAltText: String? = null
    var pictureIsDecorative: Boolean? = null
    /**
     * Defaults to 0 rather than the -1 used for id.
     */
    var orderValue: Int = 0

    companion object {

        @JvmStatic
        fun <T: BaseMiniItemJsonApiModel> fromJsonApi(inputJsonApiList: List<T>): List<MiniSpeaker> {
            val resultList = mutableListOf<MiniSpeaker>()

            if (ListUtils.isNotEmpty(inputJsonApiList)) {
                inputJsonApiList.forEach {
                    val curItem = fromJsonApi(it)
                    curItem?.let { i -> resultList.add(i) }
                }
            }
            return resultList
        }

        fun <T: BaseMiniItemJsonApiModel> fromJsonApi(miniSpeakerJsonApi: T?): MiniSpeaker? {
            return miniSpeakerJsonApi?.let { input ->
                val inputId = input.id
                if (TextUtilsFrame.isNotEmptyString(inputId)) {
                    // An id such as "7" becomes 7L; a non-numeric string makes toLong throw
                    // instead of yielding null.
                    val finalId = inputId!!.toLong()

                    val result =  MiniSpeaker()
                    result.id = finalId
                    result.name = input.name
                    result.pictureUrl = input.pictureUrl
                    result.pictureAltText = input.pictureAltText
                    result.pictureIsDecorative = input.pictureIsDecorative
                    result.orderValue = input.orderValue

                    result
                } else {
                    null
                }
            }
        }
    }
}
