/*
 * Animates a vertical LinearLayout's height whenever a child is added or removed, so the
 * surrounding layout grows or shrinks smoothly instead of jumping. Both operations pin the
 * container's layoutParams.height to an animated pixel value on each frame, call the shared resize
 * callback, and restore WRAP_CONTENT once the height animation ends. The child is inserted or
 * removed only when the height animation has finished.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import ru.cyvatix.utils.ViewGroupUtils

class OpenJawSegmentsContainer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Does nothing until setResizeCallback is called; afterwards it runs on every height-animation
     * frame of both add and remove, so an outer view can follow the changing size.
     */
    private var resizeCallback: () -> Unit = {}

    fun removeViewAtWithAnimation(index: Int) {
        // The target is the start height minus the child's measured height, e.g. 400 and 100
        // animate the container from 400 to 300 px while the child fades from alpha 1 to 0.
        val startContentHeight = ViewGroupUtils.measureContentHeight(this)
        val removedView = getChildAt(index)
        val removedViewHeight = ViewGroupUtils.measureContentHeight(removedView)
        val valueAnimator = ValueAnimator
            .ofInt(startContentHeight, startContentHeight - removedViewHeight)
            .apply {
                addUpdateListener {
                    layoutParams.height = it.animatedValue as Int
                    removedView.alpha = 1 - it.animatedFraction
                    requestLayout()

                    resizeCallback()
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The child is removed only if some view is still at this index, so an
                        // index emptied meanwhile does not reach removeViewAt; whichever child
                        // sits there at the end is the one removed.
                        if (getChildAt(index) != null) {
                            removeViewAt(index)
                        }

                        // Dropping the fixed pixel height lets later content changes resize the
                        // container normally.
                        layoutParams.height = LayoutParams.WRAP_CONTENT
                        requestLayout()
                    }
                })
            }
        valueAnimator.start()
    }

    fun addViewWithAnimation(addedView: View, index: Int, callback: (Int) -> Unit) {
        val startContentHeight = ViewGroupUtils.measureContentHeight(this)
        val addedViewHeight = ViewGroupUtils.measureContentHeight(addedView)

        val animatorSet = AnimatorSet()

        val heightAnimator = ValueAnimator
            .ofInt(0, addedViewHeight)
            .apply {
                addUpdateListener {
                    // Height grows from the starting content height by the animated amount, e.g. a
                    // 300 px start and a 120 px child give 300 to 420, while the caller's callback
                    // receives only the 0 to 120 growth.
                    layoutParams.height = startContentHeight + (it.animatedValue as Int)
                    callback(it.animatedValue as Int)
                    requestLayout()

                    resizeCallback()
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        addedView.alpha = 0F
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The child joins the hierarchy only after its space is opened, still at
                        // the alpha 0 set in onAnimationStart; playSequentially then runs
                        // alphaAnimator to fade it in.
                        addView(addedView, index)

                        layoutParams.height = LayoutParams.WRAP_CONTENT
                        requestLayout()
                    }
                })
            }
        val alphaAnimator = ObjectAnimator.ofFloat(addedView, View.ALPHA, 0F, 1F)
        animatorSet.playSequentially(heightAnimator, alphaAnimator)
        animatorSet.start()
    }

    fun setResizeCallback(callback: () -> Unit) {
        this.resizeCallback = callback
    }
}
