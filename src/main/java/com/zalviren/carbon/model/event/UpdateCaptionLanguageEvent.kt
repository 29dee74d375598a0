/*
 * Data class carrying a visible language name with the previous and new keys.
 */
package com.zalviren.carbon.model.event

data class UpdateCaptionLanguageEvent(val languageVisibleName: String, val prevLanguageKey: String, val newLanguageKey: String)
