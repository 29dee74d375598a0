/*
 * Vote request body holding the id of the chosen poll option.
 */
package com.zalviren.carbon.model.request

/**
 * Without an annotation, the property name poll_option_id is itself the JSON key.
 */
data class VotePollRequest(
        val poll_option_id: Long
)
