// Stand-in for the Amazon Chime SDK's TextureRenderView: a plain TextureView usable in layouts that
// draws nothing; mirroring flips the view horizontally.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

open class TextureRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), EglVideoRenderView {

    override fun init(eglCoreFactory: EglCoreFactory) {
        // There is no GL renderer to set up.
    }

    fun setMirror(mirror: Boolean) {
        scaleX = if (mirror) -1f else 1f
    }
}
