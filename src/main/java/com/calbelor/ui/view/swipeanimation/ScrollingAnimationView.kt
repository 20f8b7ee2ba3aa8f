/*
 * Shows a temporary overlay on a parent ViewGroup. It has a rounded translucent backdrop, a
 * two-line hint text, and a circle that fades, scales and slides sideways. attachTo removes any
 * earlier overlay found by tag, adds this view at the parent's size and creates the children. It
 * then waits for afterMeasured to complete before starting the animation, which needs the measured
 * width. onLayout places the circle and text by fractions of the view size and records the
 * backdrop rectangle that onDraw fills. The animation end, a touch release, window detachment and
 * replacement by a newer overlay all go through cleanupAndDetach, which fires
 * onAnimationEndListener and removes the view from its parent.
 */
package com.calbelor.ui.view.swipeanimation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.isRtl as isLayoutRtl
import com.calbelor.ui.view.R
import com.calbelor.utils.AndroidUtils
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class ScrollingAnimationView(context: Context) : FrameLayout(context) {

    /**
     * Invoked from cleanupAndDetach, whichever path ends the overlay, then cleared.
     */
    var onAnimationEndListener: (() -> Unit)? = null
    private val circle: CircleAnimationView
    private val text: TextView
    private val paint: Paint
    private val rect = RectF()
    private val animatorSet = AnimatorSet()
    private var isDetachedFromParent = false
    /**
     * Passed through AndroidUtils.dpToPx and used as both the width and the height of the circle
     * child.
     */
    private var circleRadius: Int
    private var globalLayoutsDisposable: Disposable? = null
    /**
     * Read once at construction, so later layout-direction changes do not affect the move
     * direction or the circle margins.
     */
    private val isRtl: Boolean
    /**
     * Used for both the x and y corner radii of the backdrop in onDraw.
     */
    var cornerRadius = 0f

    init {
        paint = Paint().apply {
            isAntiAlias = true
            color = getColor(R.color.black_pct_60)
        }
        circle = CircleAnimationView(context)
        text = TextView(context)
        isRtl = isLayoutRtl
        circleRadius = AndroidUtils.dpToPx(context, CIRCLE_WIDTH)
        // The whole overlay starts transparent; ALPHA_IN_ANIMATOR brings it in.
        alpha = ALPHA_FADED
        // ViewGroups skip onDraw by default, and the backdrop is painted there.
        setWillNotDraw(false)
        // Lets cleanupFromParentByTag find an earlier instance in the same parent.
        tag = TAG
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // rect stays empty until the first onLayout with changed true, so no backdrop is drawn
        // before then.
        if (rect.isEmpty) {
            return
        }

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    /**
     * Reads width, so it runs only after afterMeasured completes in attachTo. The steps play in
     * order: overlay fade-in, circle show, a pause ending in a circle reset, circle hide, then
     * overlay fade-out.
     */
    private fun internalStartAnimation() {
        // A 150ms start delay plus a 300ms fade, so the overlay is fully visible at 450ms.
        val ALPHA_IN_ANIMATOR = ValueAnimator.ofFloat(ALPHA_FADED, ALPHA_SHOWN)
            .setDuration(FADE_DURATION).apply {
                startDelay = FADE_IN_DELAY
                addUpdateListener { updateAlpha(this@ScrollingAnimationView, it) }
            }

        val CIRCLE_SCALE_IN_ANIMATOR = ValueAnimator.ofFloat(CIRCLE_SCALE_FACTOR, FACTOR_NORMAL)
            .setDuration(CIRCLE_SCALE_IN_DURATION).apply {
                addUpdateListener { updateScaleX(circle, it) }
            }

        val CIRCLE_FADE_IN_ANIMATOR = ValueAnimator.ofFloat(ALPHA_FADED, ALPHA_SHOWN)
            .setDuration(CIRCLE_FADE_IN_DURATION).apply {
                addUpdateListener { updateAlpha(circle, it) }
            }

        val CIRCLE_FADE_OUT_ANIMATOR = ValueAnimator.ofFloat(ALPHA_SHOWN, ALPHA_FADED)
            .setDuration(CIRCLE_ANIM_DURATION).apply {
                addUpdateListener { updateAlpha(circle, it) }
            }

        val CIRCLE_SCALE_OUT_ANIMATOR = ValueAnimator.ofFloat(FACTOR_NORMAL, CIRCLE_SCALE_FACTOR)
            .setDuration(CIRCLE_ANIM_DURATION).apply {
                addUpdateListener { updateScaleX(circle, it) }
            }

        // In left-to-right layouts the circle runs from 60% to 30% of the width, moving leftwards;
        // in RTL it runs from 30% to 60%. With width 1000 in LTR, that is 600 to 300.
        val minX = width * if (isRtl) CIRCLE_MIN_X_FACTOR else CIRCLE_MAX_X_FACTOR
        val maxX = width * if (isRtl) CIRCLE_MAX_X_FACTOR else CIRCLE_MIN_X_FACTOR


        val CIRCLE_MOVE_ANIMATOR = ValueAnimator.ofFloat(minX, maxX)
            .setDuration(CIRCLE_MOVE_DURATION).apply {
                // Turns the absolute x into an offset from the circle's laid-out left edge. With
                // the left edge at 600 in LTR, translationX goes from 0 to -300.
                addUpdateListener { circle.translationX = it.floatValue - circle.left }
            }

        // Has no update listener, so it only holds a 400ms pause. When it ends, it puts the circle
        // back in its hidden start state.
        val RESET_ANIMATOR = ValueAnimator.ofFloat(ALPHA_SHOWN, ALPHA_FADED)
            .setDuration(RESET_DURATION).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        resetCircle(circle)
                    }
                })
            }

        val FADE_OUT_ANIMATION = ValueAnimator.ofFloat(ALPHA_SHOWN, ALPHA_FADED)
            .setDuration(FADE_DURATION).apply {
                addUpdateListener { updateAlpha(this@ScrollingAnimationView, it) }
            }

        // SCENE_DELAY, the 50ms fade-in and the 300ms scale-in start together. The fade-out,
        // scale-out and move group starts after the longest of them, at 300ms, and runs 1000ms, so
        // this set lasts 1300ms.
        val CIRCLE_SHOW = AnimatorSet().apply {
            play(CIRCLE_FADE_OUT_ANIMATOR)
                .with(CIRCLE_SCALE_OUT_ANIMATOR)
                .with(CIRCLE_MOVE_ANIMATOR)
                .after(CIRCLE_SCALE_IN_ANIMATOR)
                .after(CIRCLE_FADE_IN_ANIMATOR)
                .after(SCENE_DELAY)
        }

        val CIRCLE_HIDE = AnimatorSet().apply {
            play(CIRCLE_FADE_OUT_ANIMATOR)
                .with(CIRCLE_SCALE_OUT_ANIMATOR)
                .with(CIRCLE_MOVE_ANIMATOR)
                .after(CIRCLE_SCALE_IN_ANIMATOR)
                .after(CIRCLE_FADE_IN_ANIMATOR)
                .after(SCENE_DELAY)
        }

        // Runs on both a natural end and a cancel. All listeners are removed first so this
        // callback cannot fire again.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animatorSet.removeAllListeners()
                cleanupAndDetach()
            }
        })

        // Each entry starts when the previous one ends. animatorSet is a field so cleanupAndDetach
        // can cancel it.
        animatorSet.playSequentially(
            ALPHA_IN_ANIMATOR,
            CIRCLE_SHOW,
            RESET_ANIMATOR,
            CIRCLE_HIDE,
            FADE_OUT_ANIMATION
        )

        animatorSet.start()
    }

    /**
     * Hidden start state: no offset, transparent, enlarged 1.2 times. addViews applies it before
     * the circle is first shown, and RESET_ANIMATOR restores it.
     */
    private fun resetCircle(circle: View) {
        circle.translationX = TRANSLATION_FACTOR_NORMAL
        circle.alpha = ALPHA_FADED
        circle.scaleX = CIRCLE_SCALE_FACTOR
        circle.scaleY = CIRCLE_SCALE_FACTOR
    }

    /**
     * An unchecked cast; every animator here is built with ofFloat, so animatedValue is a Float.
     */
    private val ValueAnimator.floatValue get() = animatedValue as Float

    private fun updateAlpha(view: View, animator: ValueAnimator) {
        view.alpha = animator.floatValue
    }

    /**
     * Applies the value to both axes so the circle stays round.
     */
    private fun updateScaleX(view: View, animator: ValueAnimator) {
        view.scaleX = animator.floatValue
        view.scaleY = animator.floatValue
    }

    /**
     * Called by attachTo once this view has a parent. The circle is CIRCLE_WIDTH square, and the
     * text spans the full width in two lines, ending in an ellipsis if it overflows.
     */
    private fun addViews() {
        resetCircle(circle)
        addView(circle, LayoutParams(circleRadius, circleRadius))
        text.apply {
            text = getString(R.string.hl_search_result_swipe_images_hint)
            setTextColor(getColor(R.color.white_pct_95))
            textSize = TEXT_SIZE
            setLines(2)
            ellipsize = TextUtils.TruncateAt.END
            val padding = AndroidUtils.dpToPx(context, TEXT_PADDING)
            setPadding(padding, 0, padding, 0)
            gravity = Gravity.CENTER
        }
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Positions depend only on size, so an unchanged layout keeps the previous rect and
        // margins.
        if (!changed) {
            return
        }

        // bounds inside the padding
        val left = paddingLeft
        val top = paddingTop
        // rect is in this view's own coordinates, inset by padding, which is the space onDraw's
        // canvas uses.
        val right = measuredWidth - paddingRight
        val bottom = measuredHeight - paddingBottom
        rect.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

        // setup circle position
        val layoutParams = circle.layoutParams as LayoutParams
        // The margin sits on the start side: left in LTR, right in RTL. For a 1000x800 view this
        // gives 600 horizontally and 240 at the top.
        val marginLeft = (measuredWidth * CIRCLE_MAX_X_FACTOR).toInt()
        val marginTop = (measuredHeight * CIRCLE_Y_FACTOR).toInt()
        layoutParams.setMargins(
            if (isRtl) 0 else marginLeft,
            marginTop,
            if (isRtl) marginLeft else 0,
            0
        )
        // Assigning layoutParams requests another layout pass, in which the new margins apply.
        circle.layoutParams = layoutParams

        // setup text Y position
        val textLayoutParams = text.layoutParams as LayoutParams
        // The text top sits at 66% of the height, which is 528 for a height of 800, below the
        // circle's 30% row.
        val textMarginTop = (measuredHeight * TEXT_Y_FACTOR).toInt()
        textLayoutParams.setMargins(0, textMarginTop, 0, 0)
        text.layoutParams = textLayoutParams
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Releasing a touch ends the overlay early, through the same path as the animation
            // end.
            MotionEvent.ACTION_UP -> cleanupAndDetach()
        }
        // Returning false leaves the event unconsumed.
        return false
    }

    /**
     * Safe to call repeatedly. The end listener is cleared after its first call, and the
     * isDetachedFromParent guard keeps removeView to a single call.
     */
    fun cleanupAndDetach() {
        // Cancelling reports onAnimationEnd to the listener set in internalStartAnimation, which
        // calls back into this method.
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }

        // Runs before the view is removed, and only while the field is still non-null.
        onAnimationEndListener?.invoke()
        onAnimationEndListener = null

        (parent as? ViewGroup)?.let {
            val index = it.indexOfChild(this)
            // index is -1 when another path has already taken the view out of this parent.
            if (index != -1 && !isDetachedFromParent) {
                isDetachedFromParent = true
                it.removeView(this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Disposing first stops a still-pending afterMeasured from starting the animation on a
        // detached view.
        globalLayoutsDisposable?.dispose()
        globalLayoutsDisposable = null
        super.onDetachedFromWindow()
        cleanupAndDetach()
    }

    /**
     * Changes only the backdrop colour. Nothing is invalidated here, so the change shows on the
     * next draw.
     */
    fun backgroundColor(@ColorInt color: Int) {
        paint.color = color
    }

    /**
     * Only RelativeLayout and FrameLayout parents are accepted; others throw NotImplementedError.
     * The overlay takes the parent's current pixel size, so a parent not yet laid out gives 0x0.
     * Returns this for chaining.
     */
    fun attachTo(parent: ViewGroup): ScrollingAnimationView {
        // Clears an earlier overlay first, so only one is shown and the earlier one's end listener
        // still fires.
        cleanupFromParentByTag(parent)
        // Subscribed before the view is added. Errors are only logged with Timber, and in that
        // case onComplete never runs, so the animation does not start.
        globalLayoutsDisposable = afterMeasured()
            .subscribeBy(
                onError = Timber::w,
                onComplete = { internalStartAnimation() }
            )
        when (parent) {
            is RelativeLayout -> parent.addView(
                this,
                RelativeLayout.LayoutParams(parent.width, parent.height)
            )
            is FrameLayout -> parent.addView(this, LayoutParams(parent.width, parent.height))
            else -> throw NotImplementedError()
        }
        // Children are added after attaching. forceLayout marks this view for the next layout
        // pass, where onLayout places them.
        addViews()
        forceLayout()
        return this
    }

    private fun cleanupFromParentByTag(parent: ViewGroup) {
        // findViewWithTag checks the parent itself and then its descendants. Only a match that is
        // a ScrollingAnimationView gets cleaned up.
        parent.findViewWithTag<View>(TAG)
            ?.let { (it as? ScrollingAnimationView)?.cleanupAndDetach() }
    }

    companion object {
        /**
         * One tag shared by all instances.
         */
        private val TAG: String = ScrollingAnimationView::class.java.simpleName
        /**
         * CIRCLE_WIDTH and TEXT_PADDING go through AndroidUtils.dpToPx. The X and Y factors are
         * fractions of this view's width or height.
         */
        private const val CIRCLE_WIDTH = 40
        private const val CIRCLE_MIN_X_FACTOR = 0.3f
        private const val CIRCLE_MAX_X_FACTOR = 0.6f
        private const val CIRCLE_Y_FACTOR = 0.3f
        private const val TEXT_Y_FACTOR = 0.66f
        private const val TEXT_SIZE = 15f
        private const val TEXT_PADDING = 16

        /**
         * Durations and delays are in milliseconds.
         */
        private const val FADE_DURATION = 300L
        private const val SCENE_DELAY = 50L
        private const val CIRCLE_SCALE_IN_DURATION = 300L
        private const val CIRCLE_FADE_IN_DURATION = 50L
        private const val CIRCLE_MOVE_DURATION = 800L
        private const val CIRCLE_ANIM_DURATION = 1000L
        private const val RESET_DURATION = 400L

        private const val FADE_IN_DELAY = 150L

        private const val ALPHA_SHOWN = 1f
        private const val ALPHA_FADED = 0f
        private const val FACTOR_NORMAL = 1f
        private const val TRANSLATION_FACTOR_NORMAL = 0f
        /**
         * When hidden the circle is 1.2 times larger, and it shrinks to 1.0 as it appears.
         */
        private const val CIRCLE_SCALE_FACTOR = 1.2f
    }
}
