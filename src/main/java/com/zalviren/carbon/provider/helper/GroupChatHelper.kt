/*
 * Builds a key from a fixed prefix, then secondId, the StaticFields.UNDERSCORE_CHAR separator and
 * firstId, so swapping the arguments changes the key.
 */
package com.zalviren.carbon.provider.helper

import com.drarerex.frame.model.StaticFields

object GroupChatHelper {

    @JvmStatic
    fun buildGroupKey(firstId: Long, secondId: Long): String {
        return "asmrocks" + secondId + StaticFields.UNDERSCORE_CHAR + firstId
    }
}
