package com.zalviren.carbon.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The application class named in the manifest. CarbonApp does the work; this only supplies the
 * Glide request manager that FrameApp leaves abstract.
 */
public class CarbonApplication extends CarbonApp {

    @Override
    protected RequestManager createRequestManager(Context context) {
        return Glide.with(context);
    }
}
