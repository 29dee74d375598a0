/*
 * Realm-stored content record with an id, a name and video provider and embed fields. The
 * companion's fromJsonApi builds it from a JSON:API object, parsing the string id into the numeric
 * primary key. Each nullable text field reads back as "" when unset, so callers never see null
 * from its getter.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.ContentDataJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class ContentData : RealmModel {

    @PrimaryKey
    var id : Long = 0

    var name : String? = null
        get() = field ?: ""

    @SerializedName("video_provider_type")
    var videoProviderType : String? = null
        get() = field ?: ""

    @SerializedName("video_embed_code")
    var videoEmbedCode : String? = null
        get() = field ?: ""

    override fun toString() : String {
        return "ContentData{" +
            "id=" +
            this.id +
            "', name=" +
            this.name +
            "', videoProviderType=" +
            this.videoProviderType +
            "', videoEmbedCode=" +
            this.videoEmbedCode +
            "'}"
    }

    companion object{

        @JvmStatic
        fun fromJsonApi(contentDataJsonApi: ContentDataJsonApi?):ContentData? {
            // No record is built when the source is null or the library check rejects its id
            // string; the caller gets null then.
            if (contentDataJsonApi != null && TextUtilsFrame.isNotEmptyString(contentDataJsonApi.getId())) {

                return ContentData().apply {
                    // toLong parses the decimal id, e.g. "42" becomes 42L; a non-numeric id throws
                    // NumberFormatException out of this method.
                    id = contentDataJsonApi!!.getId()!!.toLong()
                    name = contentDataJsonApi!!.name
                    videoProviderType = contentDataJsonApi!!.videoProviderType
                    videoEmbedCode = contentDataJsonApi!!.videoEmbedCode
                }
            }

            return null
        }

    }
}
