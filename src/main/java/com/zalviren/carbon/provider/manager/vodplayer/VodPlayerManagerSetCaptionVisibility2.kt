/*
 * A private Function1 that passes each caption String to the manager's showCaptionText, so a text
 * source can push captions through a plain (String) -> Unit callback.
 */
package com.zalviren.carbon.provider.manager.vodplayer

private class VodPlayerManagerSetCaptionVisibility2(private val receiver: VodPlayerManager) : kotlin.jvm.functions.Function1<String, Unit> {
    fun invokeUpdateCaption(text: String) {
        receiver.showCaptionText(text)
    }

    override operator fun invoke(text: String) {
        invokeUpdateCaption(text)
    }
}
