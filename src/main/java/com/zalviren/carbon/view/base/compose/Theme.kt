package com.zalviren.carbon.view.base.compose

import androidx.compose.runtime.Composable
import com.drarerex.frame.view.base.compose.FrameTheme

/**
 * Theme entry point of the app.
 * Delegates to FrameTheme.
 */
@Composable
fun CarbonTheme(content: @Composable () -> Unit) {
    // The content lambda is passed through unchanged, so all styling comes from FrameTheme.
    FrameTheme(content)
}
