/*
 * Defines text-to-speech control: init with a Context, speaking with an Int result code, language
 * choice, stop and shutdown.
 */
package com.zalviren.carbon.provider.manager.tts

import android.content.Context

import java.util.Locale

interface TextToSpeechInteractor {
    fun init(context: Context)
    fun speak(text: CharSequence?): Int
    fun setLanguage(locale: Locale)
    fun shutdown()
    fun stop()
}
