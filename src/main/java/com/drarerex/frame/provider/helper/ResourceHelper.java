package com.drarerex.frame.provider.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drarerex.frame.core.FrameApp;

/**
 * The helper class that provides method for accessing resources.
 */
public class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * Only bitmap and platform vector drawables are supported. Any other type, or a null drawable,
     * throws IllegalArgumentException. Bitmaps are decoded again from the resource rather than
     * taken from the loaded drawable.
     */
    public static Bitmap loadBitmap(@DrawableRes int drawableId) {
        final Drawable drawable = ResourceHelper.getDrawable(drawableId);
        if (drawable instanceof BitmapDrawable) {
            return BitmapFactory.decodeResource(ResourceHelper.getResources(), drawableId);
        } else if (drawable instanceof VectorDrawable) {
            return ResourceHelper.vectorToBitmap((VectorDrawable) drawable);
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    private static Bitmap vectorToBitmap(VectorDrawable vectorDrawable) {
        // The size is the vector's intrinsic size in pixels, for example 24dp at density 3.0 gives
        // 72x72.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds start empty, so without this call draw() would paint nothing into the bitmap.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public static boolean getBoolean2(@BoolRes int resId) {
        return ResourceHelper.getResources()
                .getBoolean(resId);
    }

    public static String getStringRes(int resId) {
        return ResourceHelper.getResources().
                getString(resId);
    }

    @ColorInt
    public static int getColor(@ColorRes int color) {
        // Resolved against the application context, so values follow the application's theme, not
        // an activity's.
        return ContextCompat.getColor(FrameApp.getInstance(), color);
    }

    public static ColorStateList getColorStateList(@ColorRes int colorStates) {
        return ContextCompat.getColorStateList(FrameApp.getInstance(), colorStates);
    }

    /**
     * Every lookup in this class goes through this application context.
     */
    protected static Context getContext() {
        return FrameApp.getInstance();
    }

    /**
     * Raw float in pixels with no rounding, for example 1.5.
     */
    public static float getDimension2(@DimenRes int dimensionId) {
        return getResources().getDimension(dimensionId);
    }

    public static int getDimensionPixelSize2(@DimenRes int dimension) {
        // Rounded to whole pixels, and a non-zero dimension never rounds to 0. A 0.3px value gives
        // 1.
        return getResources().getDimensionPixelSize(dimension);
    }

    public static Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }

    @DrawableRes
    public static int getDrawableId(String fileName) {
        // Returns 0 when no drawable with that name exists in this package.
        return getResources().getIdentifier(fileName, "drawable", getPackageName());
    }

    public static int getInteger2(@IntegerRes int integer) {
        return getResources().getInteger(integer);
    }

    public static String getPackageName() {
        return getPackageNameFrom(FrameApp.getInstance());
    }

    protected static String getPackageNameFrom(Context context) {
        return context.getPackageName();
    }

    /**
     * The quantity only picks the plural variant. Placeholders in the text are returned
     * unformatted.
     */
    public static String getQuantityString2(@PluralsRes int id, int quantity) {
        return getResources().getQuantityString(id, quantity);
    }

    /**
     * Get plurals string for formatted string
     *
     * @param resId       Plurals resource
     * @param quantity    Number deciding plural's string variant
     * @param formatArgs  Arguments send to formatting
     * @return An formatted string according to quantity
     */
    public static String getQuantityStringFormatted(
            @PluralsRes int resId, int quantity, Object... formatArgs
    ) {
        // The quantity selects the variant but is not a format argument. Pass it in formatArgs too
        // if the text shows it.
        return getResources().getQuantityString(resId, quantity, formatArgs);
    }

    public static Resources getResources() {
        return getResourcesFrom(getContext());
    }

    /**
     * Get the resources of a context
     *
     * @param context The Context
     * @return A Resources object
     */
    protected static Resources getResourcesFrom(Context context) {
        return context.getResources();
    }

    public static String[] getStringArray2(@ArrayRes int array) {
        return getResources().getStringArray(array);
    }

    public static String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    /**
     * Returns a localized formatted string from the application's package's
     * default string table, substituting the format arguments.
     *
     * @param resId      Resource id for the format string
     * @param formatArgs The format arguments that will be used for substitution.
     * @return The string data associated with the resource
     */
    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }
}
