/*
 * Routes touches on a TextView's clickable spans: a press selects the span's text and a release
 * calls its onClick. Other actions, and touches that miss every span, go to Touch.onTouchEvent for
 * scrolling. Initialization, and most focus changes, put the cursor at the end of the text. One
 * lazily created instance is shared through obtain, and the getters that reach it are
 * synchronized.
 */
package com.drarerex.frame.provider.helper

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class FrameLinkMovementMethod : LinkMovementMethod() {
    override fun onTakeFocus(view: TextView, text: Spannable, dir: Int) {
        // When the direction shares a bit with FOCUS_FORWARD or FOCUS_DOWN, the cursor moves to
        // the end only if the view has no layout yet. Otherwise the existing selection is kept.
        if (dir and (View.FOCUS_FORWARD or View.FOCUS_DOWN) != 0) {
            if (view.layout == null) {
                Selection.setSelection(text, text.length)
            }
        } else {
            Selection.setSelection(text, text.length)
        }
    }

    /**
     * Clicks the clickable span under the touch on release and selects it on press
     */
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN
        ) {
            // Converts view coordinates to layout coordinates: remove the padding, then add the
            // scroll. For example, a touch at x=120 with totalPaddingLeft 20 and scrollX 0 gives
            // x=100.
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            // Expects the TextView to have a layout at this point.
            val layout: Layout = widget.layout
            val line: Int = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            // Finds the spans that cover the character nearest the touch. When spans overlap, only
            // the first one returned is used.
            val link = buffer.getSpans(
                off, off, ClickableSpan::class.java
            )
            if (link.isNotEmpty()) {
                val clickable = link[0]
                if (action == MotionEvent.ACTION_UP) {
                    clickable.onClick(widget)
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        buffer, buffer.getSpanStart(clickable),
                        buffer.getSpanEnd(clickable)
                    )
                }
                // Both the press and the release over a link are consumed, so Touch never scrolls
                // or flings for them.
                return true
            }
        }

        // Handles ACTION_MOVE, ACTION_CANCEL and touches outside any link.
        return Touch.onTouchEvent(widget, buffer, event)
    }

    override fun canSelectArbitrarily(): Boolean {
        return true
    }

    /**
     * Starts with the cursor at the end of the text rather than with no selection.
     */
    override fun initialize(widget: TextView, text: Spannable) {
        Selection.setSelection(text, text.length)
    }

    companion object {

        /**
         * Lazily created shared instance
         */
        private var instance: FrameLinkMovementMethod? = null

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        private val Instance: FrameLinkMovementMethod?
            @Synchronized
            get() {
                if (instance == null) {
                    instance = FrameLinkMovementMethod()
                }
                return instance
            }

        /**
         * JvmStatic lets Java callers use a static getObtain().
         */
        @get:Synchronized
        @get:JvmStatic
        val obtain: FrameLinkMovementMethod
            get() = Instance ?: FrameLinkMovementMethod()

    }
}
