// Stand-in for uCrop's UCrop: builds the intent for the crop screen from a source and a
// destination Uri plus options, and reads the result Uri back. The screen is UCropActivity,
// which shows no UI and crops nothing: it copies the source to the destination.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

public class UCrop {

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";

    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";

    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";

    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";

    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";

    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * Crops to the source image's own aspect ratio (ratio 0:0).
     */
    public UCrop useSourceImageAspectRatio() {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, 0);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, 0);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(cropOptionsBundle);
        return intent;
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {

        public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";

        public static final String EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT = EXTRA_PREFIX + ".AspectRatioSelectedByDefault";

        public static final String EXTRA_ASPECT_RATIO_TITLES = EXTRA_PREFIX + ".AspectRatioTitles";

        public static final String EXTRA_ASPECT_RATIO_XS = EXTRA_PREFIX + ".AspectRatioXs";

        public static final String EXTRA_ASPECT_RATIO_YS = EXTRA_PREFIX + ".AspectRatioYs";

        public static final String EXTRA_TOOL_BAR_COLOR = EXTRA_PREFIX + ".ToolbarColor";

        public static final String EXTRA_STATUS_BAR_COLOR = EXTRA_PREFIX + ".StatusBarColor";

        public static final String EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE = EXTRA_PREFIX + ".UcropColorControlsWidgetActive";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        /**
         * The ratios the user may pick from; selectedByDefault indexes aspectRatio.
         */
        public void setAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatio) {
            if (selectedByDefault >= aspectRatio.length) {
                throw new IllegalArgumentException("Index " + selectedByDefault + " is outside " + aspectRatio.length + " aspect ratios");
            }
            // Unlike uCrop, which stores the AspectRatio objects themselves as one parcelable
            // list, this stub splits them into parallel title, x and y arrays under keys of its
            // own, and UCropActivity here reads none of them.
            String[] titles = new String[aspectRatio.length];
            float[] xs = new float[aspectRatio.length];
            float[] ys = new float[aspectRatio.length];
            for (int i = 0; i < aspectRatio.length; i++) {
                titles[i] = aspectRatio[i].getAspectRatioTitle();
                xs[i] = aspectRatio[i].getAspectRatioX();
                ys[i] = aspectRatio[i].getAspectRatioY();
            }
            optionBundle.putInt(EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, selectedByDefault);
            optionBundle.putStringArray(EXTRA_ASPECT_RATIO_TITLES, titles);
            optionBundle.putFloatArray(EXTRA_ASPECT_RATIO_XS, xs);
            optionBundle.putFloatArray(EXTRA_ASPECT_RATIO_YS, ys);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setActiveControlsWidgetColor(int color) {
            optionBundle.putInt(EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, color);
        }
    }
}
