package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that can be inflated on Android 5.0-5.1 (API 21-22), where the WebView crashes when it
 * is created with an AppCompat context that overrides the configuration (Resources$NotFoundException
 * for its own strings). On those versions it is created with a plain configuration context; on any
 * other version it is an ordinary WebView.
 */
public class LollipopFixWebView extends WebView {

    public LollipopFixWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
