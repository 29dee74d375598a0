/*
 * Text input field that hands each touch event to one optional listener before the normal editing
 * handling runs.
 */
package com.stfalcon.chatkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ChatKitEditText extends AppCompatEditText {

    /**
     * Null means no listener is called.
     */
    private UserTouchListener a;

    public ChatKitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatKitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (a != null) {
            a.a(event);
        }
        // The listener cannot consume the event, so the superclass result alone decides whether it
        // is handled.
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier listener; null removes it.
     */
    public void setUserTouchListener(UserTouchListener userTouchListener) {
        this.a = userTouchListener;
    }

    public interface UserTouchListener {
        // Receives every touch event before the default handling.
        void a(MotionEvent event);
    }
}
