/*
 * Text view with one extra entry point, which passes the text and this view to
 * TextUtilsFrame.setWrappedText.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class UniformTextView extends androidx.appcompat.widget.AppCompatTextView {

    public UniformTextView(Context context, AttributeSet attrs) {
        // The platform textViewStyle is the default style, so the view is themed like a standard
        // text view.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UniformTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextWithUniform(CharSequence text) {
        TextUtilsFrame.setWrappedText(text, this);
    }
}
