/*
 * Builds a key by appending parts with "." as the separator, and exposes the result read-only
 * through key.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.utils.TextUtilsFrame

class ActionKeyBuilder {

    var key: String = ""
        private set

    fun appendPart(part: String): ActionKeyBuilder {
        // An empty key takes the part unchanged, so appendPart("") followed by appendPart("x")
        // leaves key equal to "x".
        if (key.isEmpty()) {
            key = part
        } else {
            key = TextUtilsFrame.joinStrings(".", key, part)
        }
        // Returning this allows chained calls.
        return this
    }
}
