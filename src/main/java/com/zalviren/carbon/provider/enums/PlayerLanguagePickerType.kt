/*
 * Enumerates the two player language picker modes, CAPTION and TTS.
 */
package com.zalviren.carbon.provider.enums

enum class PlayerLanguagePickerType {
    CAPTION,
    TTS
}
