/*
 * Keeps a checked flag on a ConstraintLayout, read from the checked XML attribute. Each change is
 * pushed to Checkable direct children and then to listeners, and the flag appears as state_checked
 * for state-list drawables. A click only ever checks: performClick toggles when unchecked, then
 * runs the normal click.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.drarerex.frame.R
import kotlin.jvm.JvmOverloads

@StabilityInferred(parameters = 0)
abstract class CheckedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {
    /**
     * Notified in insertion order on each real change.
     */
    private val listeners: MutableList<OnCheckedChangeListener> = mutableListOf()
    private var checked: Boolean = false

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CheckedConstraintLayout, 0, 0).also {
            // The isChecked setter runs setChecked here, which works because listeners and checked
            // are declared above init and are already initialized.
            isChecked = it.getBoolean(R.styleable.CheckedConstraintLayout_checked, isChecked)
        }.recycle()

        // Clickable so a touch reaches performClick and checks the layout.
        isClickable = true
        isFocusable = true
    }

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_checked, which mergeDrawableStates writes into.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }

        return drawableState
    }

    /**
     * A checked layout stays checked on click, so it behaves like a radio button.
     */
    override fun performClick(): Boolean =
        if (isChecked) {
            super.performClick()
        } else {
            toggle()
            super.performClick()
        }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            // Only direct children are set, and only those implementing Checkable.
            children.filter { it is Checkable }.forEach { (it as Checkable).isChecked = checked }
            listeners.forEach { it.onCheckedChanged(this, this.checked) }
            // Makes onCreateDrawableState run again so backgrounds pick up the new state.
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(layout: View, checked: Boolean)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
