package com.drarerex.frame.model

/**
 * An image URL with its accessibility data. A decorative image is hidden from accessibility
 * services; otherwise its alt text is announced, unless announceAltText is false because a text
 * next to the image already says what it shows.
 */
data class AccessibilityImageUrlHolder @JvmOverloads constructor(
    val imageUrl: String?,
    val imageAltText: String?,
    val imageIsDecorative: Boolean?,
    val announceAltText: Boolean = true,
)
