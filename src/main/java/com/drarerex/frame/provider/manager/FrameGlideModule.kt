/*
 * Glide module that sets app-wide default request options: prefer 32-bit ARGB decoding and
 * disallow hardware bitmaps. Decoded bitmaps therefore stay in ordinary memory, where their pixels
 * can be read and drawn on software canvases.
 */
package com.drarerex.frame.provider.manager

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

open class FrameGlideModule : AppGlideModule() {

    /**
     * Decodes images as ARGB_8888 by default
     */
    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig()
        )
    }
}
