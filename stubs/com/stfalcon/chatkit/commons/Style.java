// Stand-in for ChatKit's Style: base of the widget styles read from xml attributes.
package com.stfalcon.chatkit.commons;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public abstract class Style {

    protected final Context context;
    protected final Resources resources;

    protected Style(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    protected int dp(float value) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics()));
    }

    protected int sp(float value) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, value, resources.getDisplayMetrics()));
    }
}
