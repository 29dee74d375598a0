/*
 * Animates a Guideline from its current guidePercent to a target fraction. A ValueAnimator steps
 * the value, and the listener writes each frame back into the layout params.
 */
@file:JvmName("ViewAnimationExtKt")

package com.zalviren.carbon.extension

import android.animation.ValueAnimator
import android.view.animation.Interpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

fun Guideline.animatePercentage(percentage: Float, duration: Long, interpolator: Interpolator) {
    // When the guideline's params are not ConstraintLayout.LayoutParams, the cast yields null and
    // no animation runs.
    val params = this.layoutParams as? ConstraintLayout.LayoutParams
    params?.let {
        val animator = ValueAnimator.ofFloat(params.guidePercent, percentage)
        animator.duration = duration
        animator.interpolator = interpolator
        animator.addUpdateListener { updateGuidePercent(params, this, it) }
        animator.start()
    }
}

private fun updateGuidePercent(params: ConstraintLayout.LayoutParams, view: Guideline, animator: ValueAnimator) {
    params.guidePercent = animator.animatedValue as Float
    // The same params object is reassigned so that setLayoutParams requests a new layout. Changing
    // the field alone would not move the guideline.
    view.layoutParams = params
}
