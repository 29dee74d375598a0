/*
 * Swallows mouse-wheel scroll events at the Initial pass, before descendants see them, while all
 * other pointer events pass through. The Unit key means recomposition never restarts the loop.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput

// Consumes scroll events in the initial pass so children never scroll
fun Modifier.disableMouseScroll(): Modifier = pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) {
            // The Initial pass runs from parent to child, so consuming here marks the change
            // before any child's handler reads it.
            val event = awaitPointerEvent(pass = PointerEventPass.Initial)
            if (event.type == PointerEventType.Scroll) {
                event.changes.forEach { it.consume() }
            }
        }
    }
}
