/*
 * Data class carrying one isEnabled flag, compared by value.
 */
package com.zalviren.carbon.model.event

data class UpdateCaptionStateEvent(val isEnabled: Boolean)
