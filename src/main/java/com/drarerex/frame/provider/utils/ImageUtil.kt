package com.drarerex.frame.provider.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarerex.frame.provider.enums.ImageResizeTransformation
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncGetter
import io.reactivex.rxjava3.core.Single
import java.io.ByteArrayOutputStream

/**
 * Image Utilities class.
 */
object ImageUtil {

    @JvmStatic
    val tag: String = ImageUtil::class.java.simpleName

    /**
     * Compress a bitmap with the given format and quality.
     *
     * @param bitmap Bitmap to compress.
     * @param format Compression format.
     * @param rate   Quality compression rate between 0 to 100.
     *
     * @return Compressed bounded output streams.
     */
    @JvmOverloads
    fun compressBitmap(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        rate: Int = 100,
    ): ByteArrayOutputStream {

        /* Define output stream */
        val outputStream = ByteArrayOutputStream()

        /* Compress bitmap */
        bitmap.compress(format, rate, outputStream)
        return outputStream
    }

    /**
     * Compress a bitmap with the given format and quality asynchronously.
     *
     * @param bitmap Bitmap to compress.
     * @param format Compression format.
     * @param rate   Quality compression rate between 0 to 100.
     *
     * @return Compressed bounded output streams.
     */
    @JvmOverloads
    fun compressBitmapAsync(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        rate: Int = 100,
    ): Single<ByteArrayOutputStream> {
        // Compression runs only on subscribe, on the caller's scheduler. The default format here
        // is JPEG, unlike PNG in compressBitmap.
        return Single.fromCallable {
            compressBitmap(bitmap, format, rate)
        }
    }

    /**
     * Resize image and fetch bitmap.
     *
     * @param context                Context of caller.
     * @param path                   Path of the image to load.
     * @param onBitmapReadyGetter    Listener that fires when the bitmap is
     * ready.
     * @param onErrorGetter          Listener that fires if an error occurs.
     * @param width                  Desired image width.
     * @param height                 Desired image height.
     * @param requestOptions         Glide request options.
     * @param transformation         Transformation operation to apply.
     *
     */
    @JvmOverloads
    fun resizeImage(
        context: Context,
        path: String,
        onBitmapReadyGetter: OnAsyncGetter<Unit, Bitmap>,
        onErrorGetter: OnAsyncGetter<Unit, Unit>,
        width: Int,
        height: Int,
        requestOptions: RequestOptions,
        transformation: ImageResizeTransformation,
    ) {
        val requestBuilder = Glide.with(
            context
        ).asBitmap().load(path).centerCrop()
        @Suppress("UNCHECKED_CAST") val transformedRequestBuilder =
            when (transformation) {
                ImageResizeTransformation.CENTER_CROP -> {
                    requestBuilder.centerCrop() as RequestBuilder<Bitmap>
                }
                ImageResizeTransformation.FIT_CENTER -> {
                    requestBuilder.fitCenter() as RequestBuilder<Bitmap>
                }
                ImageResizeTransformation.CENTER_INSIDE -> {
                    requestBuilder.centerInside() as RequestBuilder<Bitmap>
                }
            }

        // requestOptions is applied after the chosen transformation, so any setting it also
        // carries takes precedence.
        transformedRequestBuilder.apply(
            requestOptions
        ).into(object : CustomTarget<Bitmap>() {
            // Failure is logged and then reported through getDefaultValue. No error detail is
            // passed on to the caller.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                Logger.error(tag, "onLoadFailed() called")
                super.onLoadFailed(errorDrawable)
                onErrorGetter.getDefaultValue()
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                Logger.debug(tag, "onResourceReady() called")
                // Glide owns this bitmap and may reuse it once the target is cleared, so a
                // listener keeping it long-term should copy it.
                onBitmapReadyGetter.validate(resource)
            }

            // The target keeps no reference to the bitmap, so there is nothing to release here.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Resize image and fetch bitmap asynchronously.
     *
     * @param context                Context of caller.
     * @param path                   Path of the image to load.
     * @param width                  Desired image width.
     * @param height                 Desired image height.
     * @param requestOptions         Glide request options.
     * @param transformation         Transformation operation to apply.
     *
     * @return Returns bitmap.
     */
    @JvmOverloads
    fun resizeImageAsync(
        context: Context,
        path: String,
        width: Int = 500,
        height: Int = 500,
        requestOptions: RequestOptions = RequestOptions().override(
            width,
            height
        ),
        transformation: ImageResizeTransformation = ImageResizeTransformation
            .CENTER_CROP,
    ): Single<Bitmap> {
        // width and height take effect only through the default requestOptions, which override the
        // size to 500 x 500. Custom options must set the size themselves. Glide's success or
        // failure callback ends the Single.
        return Single.create { emitter ->

            /* Define on bitmap ready listener */
            val onBitmapReadyGetter = object : OnAsyncGetter<Unit, Bitmap> {
                override fun validate(input: Bitmap) {

                    /* Emit bitmap */
                    emitter.onSuccess(
                        input
                    )
                }
            }

            /* Define on error listener */
            val onErrorGetter = object : OnAsyncGetter<Unit, Unit> {
                // Glide gives no cause at this point, so a fixed OnPurposeException message is
                // emitted.
                override fun getDefaultValue() {
                    emitter.onError(
                        OnPurposeException(
                            "Couldn't load image."
                        )
                    )
                }
            }

            /* Resize image by using the listener to fetch bitmap */
            resizeImage(
                context,
                path,
                onBitmapReadyGetter,
                onErrorGetter,
                width,
                height,
                requestOptions,
                transformation
            )
        }
    }
}
