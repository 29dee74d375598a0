/*
 * Shows an image view's checked flag as state_checked so state-list drawables can draw it. The
 * flag changes only through setChecked or toggle, with no click handling or listeners. An
 * unchanged value skips the drawable refresh.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmOverloads

@StabilityInferred(parameters = 0)
class CheckedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), Checkable {
    private var checked: Boolean = false

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Redraws so the image reflects the drawable state just applied.
        invalidate()
    }

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot holds state_checked, which is merged in only while checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }

        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            // Rebuilds the drawable state through onCreateDrawableState, then
            // drawableStateChanged, which redraws.
            refreshDrawableState()
        }
    }

    override fun toggle() {
        setChecked(!this.checked)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
