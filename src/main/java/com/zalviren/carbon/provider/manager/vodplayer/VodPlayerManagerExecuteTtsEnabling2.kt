/*
 * A private Function1 that forwards each String it receives to the manager's speakText, so speech
 * can be handed to code that expects a (String) -> Unit.
 */
package com.zalviren.carbon.provider.manager.vodplayer

private class VodPlayerManagerExecuteTtsEnabling2(private val receiver: VodPlayerManager) :
    kotlin.jvm.functions.Function1<String, Unit> {
    fun invokeSpeak(utterance: String) {
        receiver.speakText(utterance)
    }

    override fun invoke(p1: String) {
        invokeSpeak(p1)
    }
}
