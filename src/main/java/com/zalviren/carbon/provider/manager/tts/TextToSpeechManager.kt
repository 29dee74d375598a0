/*
 * Wraps Android's TextToSpeech engine and guards each call on a ready flag, which is set only when
 * the engine's asynchronous init callback reports SUCCESS. Until then, setLanguage, setSpeechRate
 * and stop do nothing, and every speak path returns TextToSpeech.ERROR. The speak overloads all
 * funnel into speakInternal. shutdown clears both fields, so init must run again before further
 * use.
 */
package com.zalviren.carbon.provider.manager.tts

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech

import androidx.compose.runtime.internal.StabilityInferred

import java.util.Locale

@StabilityInferred(parameters = 0)
class TextToSpeechManager : TextToSpeechInteractor {
    private var tts: TextToSpeech? = null
    private var ready = false

    override fun init(context: Context) {
        // Construction only starts the engine; onInit fires later, so calls made right after init
        // still see ready as false.
        tts = TextToSpeech(context) { status: Int -> onInit(status) }
    }

    private fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            ready = true
            // Runs after ready is set, since setSpeechRate does nothing before then.
            setSpeechRate(1.1f)
        }
    }

    override fun setLanguage(locale: Locale) {
        if (ready && tts != null) {
            tts!!.setLanguage(locale)
        }
    }

    fun setSpeechRate(rate: Float) {
        if (ready && tts != null) {
            tts!!.setSpeechRate(rate)
        }
    }

    fun speakQueued(text: CharSequence?, queueMode: Int): Int {
        return speakWithBundle(text, queueMode, null)
    }

    fun speakWithBundle(text: CharSequence?, queueMode: Int, params: Bundle?): Int {
        return speakInternal(text, queueMode, params, null)
    }
    fun speakInternal(text: CharSequence?, queueMode: Int, params: Bundle?, utteranceId: String?): Int {
        if (!ready || tts == null) return TextToSpeech.ERROR
        return tts!!.speak(text, queueMode, params, utteranceId)
    }

    override fun speak(text: CharSequence?): Int {
        return speakQueued(text, TextToSpeech.QUEUE_ADD)
    }

    override fun stop() {
        if (ready && tts != null) {
            tts!!.stop()
        }
    }

    override fun shutdown() {
        if (tts != null) {
            tts!!.shutdown()
            tts = null
            ready = false
        }
    }

}
