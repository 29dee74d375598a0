/*
 * Holds one read-only value, minCreatedAt, fixed when the object is constructed.
 */
package com.zalviren.carbon.provider.helper

class ConversationOpener(val minCreatedAt: Long)
