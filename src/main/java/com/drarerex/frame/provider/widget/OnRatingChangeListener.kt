package com.drarerex.frame.provider.widget

/**
 * Receives the rating chosen by a tap on ComposeRatingView, already rounded to its step size.
 */
fun interface OnRatingChangeListener {
    fun onRatingChanged(rating: Float)
}
