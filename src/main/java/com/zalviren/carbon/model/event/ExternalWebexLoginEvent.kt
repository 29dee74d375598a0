/*
 * Data class wrapping one WebexUser, with value-based equality and copy.
 */
package com.zalviren.carbon.model.event

import com.zalviren.carbon.model.entity.WebexUser

data class ExternalWebexLoginEvent(val webexUser: WebexUser)
