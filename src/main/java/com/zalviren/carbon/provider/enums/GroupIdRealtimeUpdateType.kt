/*
 * Enumerates three realtime update kinds: SESSION, ITEM and BANNER.
 */
package com.zalviren.carbon.provider.enums

enum class GroupIdRealtimeUpdateType {
    SESSION,
    ITEM,
    BANNER
}
