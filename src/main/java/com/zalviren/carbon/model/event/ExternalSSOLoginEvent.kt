/*
 * Data class wrapping one SSOUser, with value-based equality and copy.
 */
package com.zalviren.carbon.model.event

import com.zalviren.carbon.model.entity.SSOUser

data class ExternalSSOLoginEvent(val ssoUser: SSOUser)
