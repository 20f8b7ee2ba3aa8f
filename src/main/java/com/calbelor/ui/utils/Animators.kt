/*
 * Builds a cross-fade animator that moves a fraction from 0 to 1. It sets the incoming view's
 * alpha to that fraction and the outgoing view's alpha to its complement, so a fraction of 0.25
 * gives 0.25 and 0.75.
 */
package com.calbelor.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

object Animators {
    fun createCrossFadeAnimator(
        fadeInView: View,
        fadeOutView: View,
        hiddenState: Int,
        duration: Long = 300L
    ): Animator = ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        addUpdateListener { animation ->
            ViewUtils.setViewAlpha(fadeInView, animation.animatedFraction)
            ViewUtils.setViewAlpha(fadeOutView, 1f - animation.animatedFraction)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                ViewUtils.setViewAlpha(fadeInView, 0f)
                fadeInView.visibility = View.VISIBLE
            }

            // Alpha is reset to 1 after hiding, so the faded-out view is opaque if it is made
            // visible later.
            override fun onAnimationEnd(animation: Animator) {
                fadeOutView.visibility = hiddenState
                ViewUtils.setViewAlpha(fadeOutView, 1f)
            }
        })
    }
}
