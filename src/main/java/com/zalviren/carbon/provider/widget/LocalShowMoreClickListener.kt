/*
 * Supplies the show-more click handler to composables through the composition tree.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.runtime.compositionLocalOf
import com.drarerex.frame.provider.widget.OnAsyncSetter

/**
 * With no provider above the reader, the default is an anonymous OnAsyncSetter with no overrides,
 * so reads still return an object.
 */
val LocalShowMoreClickListener =
    compositionLocalOf<OnAsyncSetter<Void?>> { object : OnAsyncSetter<Void?> {} }
