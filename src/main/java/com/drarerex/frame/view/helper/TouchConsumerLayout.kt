package com.drarerex.frame.view.helper

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * This class is responsible to listen to touch event
 */
class TouchConsumerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var callback: TouchConsumeCallback? = null
    public override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // A local copy keeps the callback from changing between the null check and the call.
        val callback = this.callback
        // A callback that returns true consumes the event. Neither the children nor this layout's
        // own handling then see it.
        if (callback != null && callback.dispatchTouchEvent(motionEvent)) {
            return true
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    @Synchronized
    fun setTouchConsumeCallback(callback: TouchConsumeCallback) {
        this.callback = callback
    }

    /**
     * This interface handles all touch event callback
     */
    interface TouchConsumeCallback {
        /**
         * @param motionEvent to be received by the view
         * @return false if we want
         * super.dispatchTouchEvent(motionEvent) to be called else
         * true if we want to cancel the dispatch
         */
        fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean
    }
}
