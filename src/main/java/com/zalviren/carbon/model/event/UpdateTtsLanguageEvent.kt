/*
 * Event carrying a text-to-speech language change: its display name, plus old and new keys.
 */
package com.zalviren.carbon.model.event

data class UpdateTtsLanguageEvent(
    val languageVisibleName: String,
    val prevLanguageKey: String,
    val newLanguageKey: String
)
