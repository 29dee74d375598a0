/*
 * External-login settings; only the deletion flag is required, everything else has a default.
 */
package com.zalviren.carbon.model.entity

data class ExternalLoginParamsHolder(val isForDeletion:Boolean,
 val isSignUp:Boolean = false,
 val providerInfo:ProviderInfo? = null,
    val ssoUser: SSOUser? = null,
    val webexUser:WebexUser? = null)
