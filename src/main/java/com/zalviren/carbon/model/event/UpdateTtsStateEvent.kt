/*
 * Event carrying one flag that says whether text-to-speech is enabled.
 */
package com.zalviren.carbon.model.event

data class UpdateTtsStateEvent(
    val isEnabled:Boolean
)
