/*
 * Sizes a video surface or view to a video's aspect ratio inside a container, and also gives a
 * color's brightness and changes visibility. fitSurface and fitView both hand the container to
 * computeFittedSize. It reads the container's current width and height, so the result reflects the
 * last layout pass. They then write the size into the target's layout params and assign those
 * params back so the new size is applied.
 */
package com.drarerex.frame.provider.utils

import android.graphics.Color
import android.util.Size
import android.view.SurfaceView
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

@StabilityInferred(parameters = 1)
class ViewUtils {
    enum class ResizeMode {
        FIT,
        FILL,
        ZOOM
    }

    companion object {
        // Perceived brightness using the 299/587/114 channel weights
        @JvmStatic
        @Synchronized
        fun calculateLuminance(color: Int): Int {
            // Weights sum to 1000, so the result stays in 0..255; white gives 255, pure red gives
            // 76.245 rounded to 76.
            return ((Color.red(color) * 299.0f + Color.green(color) * 587.0f + Color.blue(
                color
            ) * 114.0f) / 1000).roundToInt()
        }

        @JvmStatic
        private fun computeFittedSize(view: View, videoWidth: Int, videoHeight: Int, resizeMode: ResizeMode): Size {
            val viewWidth = view.width
            val viewHeight = view.height
            // Height over width as a float keeps the fraction, e.g. 1920x1080 gives 0.5625.
            val videoAspectRatio = videoHeight / videoWidth.toFloat()

            return when (resizeMode) {
                ResizeMode.FIT -> {
                    // FIT keeps the whole video visible: in a 1080x1920 container, 1920 > 607.5,
                    // so the result is 1080x607 after truncation.
                    if (viewHeight > viewWidth * videoAspectRatio) {
                        Size(viewWidth, (viewWidth * videoAspectRatio).toInt())
                    } else {
                        Size((viewHeight / videoAspectRatio).toInt(), viewHeight)
                    }
                }
                ResizeMode.FILL -> {
                    // FILL covers the container and overflows one side: the same 1080x1920
                    // container gives 3413x1920.
                    if (viewHeight < viewWidth * videoAspectRatio) {
                        Size(viewWidth, (viewWidth * videoAspectRatio).toInt())
                    } else {
                        Size((viewHeight / videoAspectRatio).toInt(), viewHeight)
                    }
                }
                // ZOOM ignores the aspect ratio and stretches to the container.
                ResizeMode.ZOOM -> Size(viewWidth, viewHeight)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun fitSurface(surfaceView: SurfaceView, videoWidth: Int, videoHeight: Int, view: View? = null, resizeMode: ResizeMode = ResizeMode.FIT) {
            // Falls back to the surface's parent when no container view is given
            val containerView = view ?: surfaceView.parent as View
            val size = computeFittedSize(containerView, videoWidth, videoHeight, resizeMode)
            val layoutParams = surfaceView.layoutParams.apply {
                width = size.width
                height = size.height
            }
            // Assigning the params back, not only mutating them, makes the view lay out again with
            // the new size.
            surfaceView.layoutParams = layoutParams
        }

        @JvmStatic
        @JvmOverloads
        fun fitView(view: View, videoWidth: Int, videoHeight: Int, resizeMode: ResizeMode = ResizeMode.FIT) {
            (view.parent as? View)?.let {
                // Only runs when the parent is a View; otherwise fitView leaves the view
                // untouched.
                val size = computeFittedSize(it, videoWidth, videoHeight, resizeMode)
                val layoutParams = view.layoutParams.apply {
                    width = size.width
                    height = size.height
                }
                view.layoutParams = layoutParams
            }
        }

        @JvmStatic
        @Synchronized
        fun setViewVisible(view: View?, visible: Boolean) {
            view?.let {
                val visibility = if (visible) View.VISIBLE else View.GONE
                // GONE, not INVISIBLE, so a hidden view takes no layout space, and an unchanged
                // value skips the setter.
                if (it.visibility != visibility) {
                    it.visibility = visibility
                }
            }
        }
    }
}
