/*
 * Loads images with Glide into ImageViews. It picks a RequestManager, builds RequestOptions from a
 * chain of bitmap transformations (crop or fit, then plain rounded corners or a bordered rounded
 * frame), and applies any given options in order before loading into the view. URLs are stripped
 * of all whitespace and BOM characters first, and drawable resources are resolved to a Drawable
 * before loading. Corner radius and border width come from dimension resources converted to
 * pixels.
 */
package com.drarerex.frame.provider.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.RoundedCornersTransformation;

import java.util.Arrays;

public class GlideProvider {

    private static final String tag = GlideProvider.class.getSimpleName();

    /**
     * Prefers the RequestManager held by the application object so loads share it; otherwise
     * Glide.with(context) ties requests to the given context.
     */
    private static RequestManager getRequestManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof FrameApp) {
            RequestManager requestManager = ((FrameApp) applicationContext).getRequestManager();
            if (requestManager != null) {
                return requestManager;
            }
        }
        return Glide.with(context);
    }

    public static RequestOptions getDefaultRequestOptions() {
        return createCenterCropOptions(R.dimen.image_corner_radius);
    }

    public static RequestOptions createCenterCropOptions(@DimenRes int borderRadius) {
        // The transformations run in order: the bitmap is cropped to fill the view, then the
        // cropped bitmap's corners are rounded.
        return createOptions(new CenterCrop(), new RoundedCorners(ResourceHelper.getDimensionPixelSize2(borderRadius)));
    }

    public static RequestOptions createFitCenterOptions(@DimenRes int borderRadius) {
        return createOptions(new FitCenter(), new RoundedCorners(ResourceHelper.getDimensionPixelSize2(borderRadius)));
    }

    public static RequestOptions getDefaultBorderOptions() {
        return createRoundedBorderOptions(R.dimen.image_corner_radius, R.dimen.image_border_width);
    }

    public static RequestOptions createRoundedBorderOptions(@DimenRes int borderRadius, @DimenRes int borderWidth) {
        // Uses FitCenter so the whole image stays inside the bordered rounded frame; the third and
        // fifth arguments both receive the border width in pixels.
        return createOptions(new FitCenter(), new RoundedCornersTransformation(FrameApp.getInstance(), ResourceHelper.getDimensionPixelSize2(borderRadius), ResourceHelper.getDimensionPixelSize2(borderWidth), ResourceHelper.getColor(R.color.image_border_color), ResourceHelper.getDimensionPixelSize2(borderWidth)));
    }


    /**
     * Removes every whitespace character, not only the ends, plus U+FEFF. For example, " img
     * 01.png\n" becomes "img01.png". Input failing the non-empty check is returned unchanged.
     */
    private static String trimUrl(String photoUrl) {
        return TextUtilsFrame.isNotEmptyString(photoUrl) ? photoUrl.trim().replace(" ", "").replaceAll("\\s+", "").replaceAll("\\uFEFF", "") : photoUrl;
    }

    /**
     * Each option is applied to the builder returned by the previous apply, so later options are
     * merged over earlier ones. With no options, the builder passes through untouched.
     */
    private static <T> RequestBuilder<T> applyOptions(RequestBuilder<T> requestBuilder, RequestOptions... requestOptions) {
        if (ListUtils.isNotEmptyArray(requestOptions)) {

            for (RequestOptions option : requestOptions) {
                requestBuilder = requestBuilder.apply(option);
            }
        }
        return requestBuilder;
    }

    public static void loadDrawable(Context context, @DrawableRes int photoRes, ImageView imageView, boolean isLiveImage, RequestOptions... requestOptions) {
        Logger.debug(tag, "load() called with: context = [" + context + "], drawableRes = [" + photoRes + "], imageView = [" + imageView + "], requestOptions = [" + Arrays.toString(requestOptions) + "]");
        RequestManager requestManager = getRequestManager(context);
        // The resource id is turned into a Drawable first, so Glide loads that Drawable object
        // rather than the id.
        applyOptions((isLiveImage ? requestManager.asDrawable().load(ResourceHelper.getDrawable(photoRes)) : requestManager.load(ResourceHelper.getDrawable(photoRes))), requestOptions).into(imageView);


    }

    public static void loadDrawableDefault(final Context context, final @DrawableRes int resource, final ImageView imageView, RequestOptions... options) {
        loadDrawable(context, resource, imageView, false, options);
    }

    public static void loadUrl4(Context context, String photoUrl, ImageView imageView, boolean isLiveUrl, RequestOptions... requestOptions) {

        Logger.debug(tag, "loadUrl() called with: context = [" + context + "], photoUrl = [" + photoUrl + "], imageView = [" + imageView + "], requestOptions = [" + Arrays.toString(requestOptions) + "]");

        String lastUrl = trimUrl(photoUrl);
        Logger.debug(tag, "loadUrl: lastUrl: [" + lastUrl + "]");


        RequestManager requestManager = getRequestManager(context);
        // When isLiveUrl is true the request goes through asDrawable() explicitly; either way,
        // Glide loads the trimmed URL.
        applyOptions((isLiveUrl ? requestManager.asDrawable().load(lastUrl) : requestManager.load(lastUrl)), requestOptions).into(imageView);


    }

    public static void loadUrlDefault(Context context, String photoUrl, ImageView imageView, RequestOptions... requestOptions) {

        loadUrl4(context, photoUrl, imageView, false, requestOptions);


    }

    /**
     * Several transformations passed to transform are applied together, in the given order, as one
     * combined transform.
     */
    public static RequestOptions createOptions(Transformation<Bitmap>... transformations) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.transform(transformations);
        return requestOptions;
    }
}
