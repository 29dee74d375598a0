/*
 * Compose helpers for images: a network image loaded through Glide with accessibility semantics,
 * and a layout that places optional drawables around some content. frameNetworkImage unpacks an
 * AccessibilityImageUrlHolder and hands the values to fixedGlideImage. fixedGlideImage waits for
 * its box to be measured, requests the image at that pixel size, and keeps the decoded bitmap in
 * Compose state, so its arrival triggers recomposition. drawableWrapper turns each optional
 * drawable id into a composable slot and passes the slots to imageWrapper, which arranges them on
 * the four sides of the content with a ConstraintLayout.
 */
package com.drarerex.frame.view.helper.compose

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarerex.frame.model.AccessibilityImageUrlHolder

@Composable
fun frameNetworkImage(
    modifier: Modifier = Modifier,
    accessibilityImageUrlHolder: AccessibilityImageUrlHolder,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    @DrawableRes placeholder: Int = -1,
    @DrawableRes error: Int = -1
) {
    // A null alt text becomes an empty string and a null decorative flag becomes false, so by
    // default the image is treated as meaningful rather than hidden from accessibility services.
    fixedGlideImage(
        model = accessibilityImageUrlHolder.imageUrl,
        imageAltText = accessibilityImageUrlHolder.imageAltText ?: "",
        isDecorative = accessibilityImageUrlHolder.imageIsDecorative ?: false,
        modifier = modifier,
        alignment = alignment,
        contentScale = scale,
        placeholder = placeholder,
        error = error
    )
}

/**
 * Loads the image with Glide once the layout size is known and shows the placeholder until it is ready.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun fixedGlideImage(
    model: Any?,
    imageAltText: String,
    isDecorative: Boolean,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    @DrawableRes placeholder: Int,
    @DrawableRes error: Int
) {
    val localContext = LocalContext.current
    // Holds null until Glide delivers a result, then an ImageBitmap; the when block below tells
    // the two apart by type.
    val imageBitmapState = remember { mutableStateOf<Any?>(null) }
    // Written by onGloballyPositioned on the Box below, and read as a key of the LaunchedEffect.
    val layoutSizeState = remember { mutableStateOf(IntSize.Zero) }

    // Keyed on the measured size and the model, so a load starts once layout reports a size and
    // again whenever either changes. Before the first layout the size is IntSize.Zero, so nothing
    // loads until both sides are positive.
    LaunchedEffect(layoutSizeState.value, model) {
        // IntSize destructures into width and height in pixels.
        val (width, height) = layoutSizeState.value

        if (width > 0 && height > 0) {
            // The target is created with the measured width and height, so Glide decodes at the
            // box's pixel size. DiskCacheStrategy.ALL lets Glide keep both the fetched data and
            // the decoded result on disk.
            Glide.with(localContext)
                .load(model)
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Drawable>(width, height) {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Converting to an ImageBitmap and writing it into state recomposes the
                        // Box, which then takes the Image branch.
                        imageBitmapState.value = resource.toBitmap().asImageBitmap()
                    }
                })
        }
    }

    // Each layout pass stores the box's size. A changed size restarts the effect above and issues
    // a new request. If the box measures zero on either side, no request is ever made.
    Box(
        modifier = modifier.onGloballyPositioned { coordinates ->
            layoutSizeState.value = coordinates.size
        },
        contentAlignment = alignment
    ) {
        // A decorative image is hidden from accessibility services. Any other image exposes the
        // alt text as its description.
        val imageModifier = if (isDecorative) {
            Modifier.semantics(mergeDescendants = false) {
                invisibleToUser()
            }
        } else {
            Modifier.semantics(mergeDescendants = false) {
                contentDescription = imageAltText
            }
        }

        // Until a bitmap arrives the state is null, so the else branch shows the placeholder
        // resource when one is given.
        when (val imageBitmap = imageBitmapState.value) {
            is androidx.compose.ui.graphics.ImageBitmap -> {
                Image(
                    bitmap = imageBitmap,
                    contentDescription = imageAltText,
                    modifier = imageModifier.fillMaxSize(),
                    contentScale = contentScale
                )
            }
            else -> {
                // -1 is the "no resource" default passed down from frameNetworkImage. With it,
                // nothing is drawn until the bitmap arrives.
                if (placeholder != -1) {
                    Image(
                        painter = painterResource(placeholder),
                        contentDescription = imageAltText,
                        modifier = imageModifier.fillMaxSize(),
                        contentScale = contentScale
                    )
                }
            }
        }
    }
}

/**
 * Draws the resource at its intrinsic size, with no content description.
 */
@Composable
fun frameImage(@DrawableRes drawableRes: Int) {
    Image(
        painter = painterResource(id = drawableRes),
        contentDescription = null
    )
}

@Composable
fun drawableWrapper(
    modifier: Modifier = Modifier,
    @DrawableRes topDrawable: Int? = null,
    @DrawableRes startDrawable: Int? = null,
    @DrawableRes bottomDrawable: Int? = null,
    @DrawableRes endDrawable: Int? = null,
    content: @Composable () -> Unit
) {
    // A null id yields a null slot, which makes imageWrapper leave that side out.
    val topContent = getFrameImageFunction(topDrawable)
    val startContent = getFrameImageFunction(startDrawable)
    val bottomContent = getFrameImageFunction(bottomDrawable)
    val endContent = getFrameImageFunction(endDrawable)

    // imageWrapper returns Unit, so this return only ends the call after delegating.
    return imageWrapper(modifier, topContent, startContent, bottomContent, endContent, content)
}

/**
 * Wraps a non-null drawable id in a composable lambda that draws it with frameImage.
 */
private fun getFrameImageFunction(
    @DrawableRes drawableRes: Int?
): (@Composable () -> Unit)? = if (drawableRes != null) {
    @Composable {
        frameImage(drawableRes = drawableRes)
    }
} else {
    null
}

@Composable
fun imageWrapper(
    modifier: Modifier = Modifier,
    topContent: (@Composable () -> Unit)? = null,
    startContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    endContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    ConstraintLayout(modifier) {
        // All five references are created even when some sides are absent; unused ones are simply
        // never constrained.
        val (startRef, topRef, bottomRef, endRef, contentRef) = createRefs()

        Box(
            modifier = Modifier.constrainAs(contentRef) {
                // Each content edge anchors to the facing edge of its side item when that item
                // exists, and to the parent otherwise. For example, with only a top item, the
                // content top links to the top item's bottom and its other edges link to the
                // parent.
                top.linkTo(if (topContent == null) parent.top else topRef.bottom)
                bottom.linkTo(if (bottomContent == null) parent.bottom else bottomRef.top)
                start.linkTo(if (startContent == null) parent.start else startRef.end)
                end.linkTo(if (endContent == null) parent.end else endRef.start)
                // The width stretches to the space between the start and end anchors. The height
                // still wraps the content, so it is centred between the top and bottom anchors.
                width = Dimension.fillToConstraints
            }
        ) {
            content.invoke()
        }

        if (topContent != null) {
            Box(
                modifier = Modifier.constrainAs(topRef) {
                    top.linkTo(parent.top)
                    // Linking start and end to the content centres the top item horizontally over
                    // the content.
                    start.linkTo(contentRef.start)
                    end.linkTo(contentRef.end)
                }
            ) {
                topContent.invoke()
            }
        }

        if (startContent != null) {
            Box(
                modifier = Modifier.constrainAs(startRef) {
                    // Linking top and bottom to the content centres the start item vertically
                    // against the content.
                    top.linkTo(contentRef.top)
                    bottom.linkTo(contentRef.bottom)
                    start.linkTo(parent.start)
                }
            ) {
                startContent.invoke()
            }
        }

        if (bottomContent != null) {
            Box(
                modifier = Modifier.constrainAs(bottomRef) {
                    // Like the top item, the bottom item is pinned to the parent edge and centred
                    // over the content.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(contentRef.start)
                    end.linkTo(contentRef.end)
                }
            ) {
                bottomContent.invoke()
            }
        }

        if (endContent != null) {
            Box(
                modifier = Modifier.constrainAs(endRef) {
                    // Mirrors the start item on the parent's end edge.
                    top.linkTo(contentRef.top)
                    bottom.linkTo(contentRef.bottom)
                    end.linkTo(parent.end)
                }
            ) {
                endContent.invoke()
            }
        }
    }

}
