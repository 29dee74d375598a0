package com.drarerex.frame.provider.enums

/**
 * How ImageUtil scales a loaded bitmap into the requested size.
 */
enum class ImageResizeTransformation {
    CENTER_CROP,
    FIT_CENTER,
    CENTER_INSIDE,
}
