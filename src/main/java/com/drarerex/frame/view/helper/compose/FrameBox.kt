package com.drarerex.frame.view.helper.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * A Box drawn over an Android drawable resource, which is stretched to the Box's bounds. Unlike
 * painterResource this accepts any drawable, shapes and layer lists included.
 */
@Composable
fun FrameBox(
    modifier: Modifier = Modifier,
    @DrawableRes bgDrawable: Int,
    content: @Composable BoxScope.() -> Unit,
) {
    val context = LocalContext.current
    val drawable = remember(bgDrawable) { ContextCompat.getDrawable(context, bgDrawable) }
    Box(
        modifier = modifier.drawBehind {
            drawable?.let {
                it.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                drawIntoCanvas { canvas -> it.draw(canvas.nativeCanvas) }
            }
        },
        content = content,
    )
}
