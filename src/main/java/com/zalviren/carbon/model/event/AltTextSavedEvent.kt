/*
 * Data class carrying one alt text string, compared by value.
 */
package com.zalviren.carbon.model.event

data class AltTextSavedEvent(val altText: String)
