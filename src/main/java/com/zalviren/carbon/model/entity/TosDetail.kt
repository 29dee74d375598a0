/*
 * Holds the persisted terms-of-service and privacy links and texts for one app, keyed by app id,
 * and builds them from the parsed JSON API object through fromJsonApi.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.TosDetailJsonApi
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class TosDetail: RealmModel {

    /**
     * Defaults to -1 until fromJsonApi assigns the caller's app id.
     */
    @PrimaryKey
    var appId: Long = -1

    var privacyPolicyUrl: String? = null
    var termsOfServiceUrl: String? = null
    var entityName: String? = null
    var additionalText: String? = null
    var modalReAcceptText: String? = null
    var customTosVersion: String? = null
    var hasCustomPrivacyTerms: Boolean = false


    companion object {
        @JvmStatic
        fun fromJsonApi(appId: Long, tosDetailJsonApi: TosDetailJsonApi?, hasCustomPrivacyTerms: Boolean) = when (tosDetailJsonApi) {
            // A null JSON object yields null rather than an empty detail.
            null -> null
            else -> TosDetail().apply {
                this.appId = appId
                privacyPolicyUrl = tosDetailJsonApi.privacyPolicyUrl
                termsOfServiceUrl = tosDetailJsonApi.termsOfServiceUrl
                entityName = tosDetailJsonApi.entityName
                additionalText = tosDetailJsonApi.additionalText
                modalReAcceptText = tosDetailJsonApi.modalReAcceptText
                customTosVersion = tosDetailJsonApi.customTosVersion
                // This flag comes from the caller, not from the JSON object.
                this.hasCustomPrivacyTerms = hasCustomPrivacyTerms
            }
        }
    }

}
