/*
 * Describes the sign-in provider behind an account: a provider type, an optional uid, and a
 * payload that is either a Google account or a free-form info string. Both public constructors
 * delegate to the private one, so providerType and providerUid cannot change after construction.
 * The Google constructor fixes the type to "google.com".
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

@StabilityInferred(parameters = 0)
class ProviderInfo {
    val providerType: String
    val providerUid: String?
    var googleSignInAccount: GoogleSignInAccount? = null
    var commonProviderInfo: String? = null

    private constructor(providerType: String, providerUid: String?) {
        this.providerType = providerType
        this.providerUid = providerUid
    }

    /**
     * Google sign-in provider
     *
     * @param googleSignInAccount Google account
     */
    constructor(googleSignInAccount: GoogleSignInAccount, providerUid: String?) : this("google.com", providerUid) {
        this.googleSignInAccount = googleSignInAccount
    }

    /**
     * Common provider
     *
     * @param providerType       Provider service
     * @param commonProviderInfo Provider's info
     * @param providerUid        Provider's uid
     */
    constructor(providerType: String, commonProviderInfo: String, providerUid: String?) : this(providerType, providerUid) {
        // googleSignInAccount is left null here, and only a later assignment fills it.
        this.commonProviderInfo = commonProviderInfo
    }
}
