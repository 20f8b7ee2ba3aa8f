/*
 * Moves the children of this FrameLayout as its parent AppBarLayout scrolls, and reports how far
 * the header has collapsed. Each offset change shifts pinned or parallax children through
 * ViewOffsetHelpers cached on the child views. It also fades the scrim view in proportion to the
 * scroll, then compares the visible height with a trigger height to pick collapsed or expanded. A
 * change of state animates a 0 to 1 progress value that is published on collapsingProgressStream.
 * The minimum height is taken from the app bar child once it has been measured, and it sets both
 * the scrim range and the trigger.
 */
package com.calbelor.ui.screen.hotel.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.google.android.material.appbar.AppBarLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarView
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import kotlin.math.abs

class HotelCollapsingToolbarLayout : FrameLayout, AppBarLayout.OnOffsetChangedListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val animationDuration = 300L
    /**
     * Fraction of the range between the minimum height and the full height at which the state
     * flips. With height 1000 and minimum 200, the trigger is 800 * 0.3 + 200 = 440.
     */
    private val animationTrigger = 0.3
    private val secondaryScrimInterpolator = AccelerateDecelerateInterpolator()

    /**
     * Receives 0 for expanded and 1 for collapsed, plus every value between them while an
     * animation runs. As a BehaviorRelay, it replays the latest value to new subscribers.
     */
    val collapsingProgressStream = BehaviorRelay.create<Float>()

    /**
     * Null means no state has been applied yet, so the first updateCollapsingState call always
     * applies one.
     */
    private var collapsed: Boolean? = null
    private var currentOffset: Int = 0
    /**
     * Set by setCollapseState. After that, updateCollapsingState does nothing while the view is
     * not laid out.
     */
    private var forcedInit = false

    private var animator: ValueAnimator? = null
    /**
     * The last progress emitted. A new animation starts from here, so reversing halfway continues
     * from the current value instead of jumping.
     */
    private var animationProgress: Float = 0f

    private var disposable: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent
        if (parent is AppBarLayout) {
            parent.addOnOffsetChangedListener(this)
        }
        // Only the listener registered here drives onOffsetChanged, and it is removed again in
        // onDetachedFromWindow.
        ViewCompat.requestApplyInsets(this)
    }

    override fun onDetachedFromWindow() {
        val parent = parent
        if (parent is AppBarLayout) {
            parent.removeOnOffsetChangedListener(this)
        }
        // Drops a pending afterMeasured subscription so its callback cannot run after detach.
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        for (index in 0 until childCount) {
            // Records each child's laid-out top, so later offsets are relative to it and
            // getMaxOffsetForPinChild can read layoutTop.
            getViewOffsetHelper(getChildAt(index)).onViewLayout()
        }

        // Runs only while no minimum height is set. Once the app bar's height with margins is
        // stored, later layouts skip this step.
        if (minimumHeight == 0) {
            disposable = findViewById<HotelAppBarView>(R.id.appBar)
                .afterMeasured()
                .subscribeBy(
                    onComplete = {
                        minimumHeight = findViewById<HotelAppBarView>(R.id.appBar).getHeightWithMargins()
                    }
                )
        }

        updateCollapsingState()
        updateViewsWithProgressAnimation()
    }

    private fun updateViewsWithProgressAnimation() {
        // Fraction of the scrollable range already scrolled. With offset -400, height 1000 and
        // minimum 200, the fraction is 400 / 800 = 0.5, which is then eased into the scrim alpha.
        val scrimProgress = abs(currentOffset.toFloat() / ((height - minimumHeight).toFloat()))
        findViewById<View>(R.id.hotelCardScrim).apply {
            alpha = secondaryScrimInterpolator.getInterpolation(scrimProgress)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the scrim exactly as tall as this layout.
        findViewById<View>(R.id.hotelCardScrim).layoutParams.height = height
    }

    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // Ignores repeated offsets and offsets reported before the first layout.
        if (currentOffset == verticalOffset || !isLaidOut) {
            return
        }
        currentOffset = verticalOffset

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val hotelCollapsingLayoutParams = child.layoutParams as HotelCollapsingToolbarLayoutParams
            val viewOffsetHelper = getViewOffsetHelper(child)

            when (hotelCollapsingLayoutParams.collapseMode) {
                // Pinned
                1 -> {
                    // A pinned child is pushed down by as much as the app bar scrolled up, so it
                    // stays put on screen. The push is clamped between 0 and the room left below
                    // the child. An offset of -300 gives +300 if that much room exists.
                    viewOffsetHelper.topAndBottomOffset = constrain(
                        -verticalOffset,
                        0,
                        getMaxOffsetForPinChild(child)
                    )
                }
                // Parallax
                2 -> {
                    // A parallax child moves by only a share of the scroll. With multiplier 0.5
                    // and offset -300, it is shifted down 150 and so rises just 150 pixels.
                    viewOffsetHelper.topAndBottomOffset = Math.round(
                        -verticalOffset * hotelCollapsingLayoutParams.parallaxMultiplier
                    )
                }
            }
        }
        updateCollapsingState()
        updateViewsWithProgressAnimation()
    }

    /**
     * Height plus vertical margins, or the plain height when the params carry no margins.
     */
    private fun View.getHeightWithMargins(): Int {
        val layoutParams = layoutParams
        if (layoutParams is MarginLayoutParams) {
            return height + layoutParams.topMargin + layoutParams.bottomMargin
        }
        return height
    }

    /**
     * Only the custom params are accepted. Other params are converted through
     * generateLayoutParams, which lets onOffsetChanged cast them without a check.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is HotelCollapsingToolbarLayoutParams
    }

    override fun generateDefaultLayoutParams(): HotelCollapsingToolbarLayoutParams {
        return HotelCollapsingToolbarLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): HotelCollapsingToolbarLayoutParams {
        return HotelCollapsingToolbarLayoutParams(getContext(), attrs)
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): HotelCollapsingToolbarLayoutParams {
        return HotelCollapsingToolbarLayoutParams(layoutParams)
    }

    private fun getViewOffsetHelper(view: View): ViewOffsetHelper {
        // The helper is cached in the view's tag, so a single helper per child is shared by
        // onLayout and onOffsetChanged.
        var offsetHelper = view.getTag(com.google.android.material.R.id.view_offset_helper) as? ViewOffsetHelper
        if (offsetHelper == null) {
            offsetHelper = ViewOffsetHelper(view)
            view.setTag(com.google.android.material.R.id.view_offset_helper, offsetHelper)
        }
        return offsetHelper
    }

    private fun getMaxOffsetForPinChild(child: View): Int {
        val offsetHelper = getViewOffsetHelper(child)
        val lp = child.layoutParams as HotelCollapsingToolbarLayoutParams
        // Distance from the child's laid-out top down to the point where its bottom margin meets
        // this layout's bottom edge.
        return height - offsetHelper.layoutTop - child.height - lp.bottomMargin
    }

    private fun updateCollapsingState() {
        if (!isLaidOut && forcedInit) {
            return
        }
        // Animates only when the view is laid out and not shown in the layout editor. Otherwise it
        // sets the end value at once.
        updateCollapsingState(shouldCollapse(), ViewCompat.isLaidOut(this) && !isInEditMode)
    }

    private fun updateCollapsingState(shouldCollapse: Boolean, animate: Boolean) {
        // Acts only on a real change. Because collapsed updates immediately, repeated calls during
        // a running animation do not restart it.
        if (collapsed == null || collapsed != shouldCollapse) {
            if (animate) {
                Timber.d("Animating to ${if (shouldCollapse) "collapsed" else "expanded"}")
                animateCollapseState(shouldCollapse)
            } else {
                Timber.d("Setting values to ${if (shouldCollapse) "collapsed" else "expanded"}")
                setCollapseState(shouldCollapse)
            }
            collapsed = shouldCollapse
        }
    }

    private fun setCollapseState(collapse: Boolean) {
        forcedInit = true
        setCollapseProgress(if (collapse) 1f else 0f)
    }

    private fun animateCollapseState(collapse: Boolean) {
        // A running animator is reused, otherwise a new one is created for the target state
        if (animator?.isRunning == true) {
            animator!!.cancel()
        } else {
            animator = createAnimator(collapse)
        }
        animator?.run {
            // A reused animator keeps the interpolator chosen when it was created and now runs
            // from the current progress toward the new target.
            setFloatValues(animationProgress, if (collapse) 1f else 0f)
            start()
        }
    }

    private fun createAnimator(collapse: Boolean) = ValueAnimator().apply {
        duration = animationDuration
        // Collapsing uses a curve that speeds up toward the end, and expanding uses one that slows
        // down toward the end.
        interpolator = if (collapse) FastOutLinearInInterpolator() else LinearOutSlowInInterpolator()
        addUpdateListener { valueAnimator ->
            setCollapseProgress(valueAnimator.animatedValue as Float)
        }
    }

    private fun setCollapseProgress(collapseProgress: Float) {
        // Observers get the value before it is stored as the start point for the next animation.
        collapsingProgressStream.accept(collapseProgress)
        animationProgress = collapseProgress
    }

    /**
     * Visible height is height plus the offset, which is negative. With height 1000 and offset
     * -600, 400 < 440 gives collapsed.
     */
    private fun shouldCollapse() = height + currentOffset < getScrimVisibleHeightTrigger()

    private fun getScrimVisibleHeightTrigger(): Int {
        val minHeight = ViewCompat.getMinimumHeight(this)
        return if (minHeight > 0) {
            // With a minimum height, trigger at the given fraction of the range
            // between the minimum height and the full height
            Math.min(
                ((height - minHeight) * animationTrigger).toInt() + minHeight,
                height
            )
        } else {
            // Otherwise, use the given fraction of the full height
            (height * animationTrigger).toInt()
        }
    }

    /**
     * Forces a state from outside, bypassing the offset threshold. The next offset change can
     * still switch it back.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean) {
        updateCollapsingState(!expanded, animate)
    }

    /**
     * Clamps amount to the range from low to high. Low is checked first, so low wins if high is
     * smaller.
     */
    private fun constrain(amount: Int, low: Int, high: Int): Int {
        return when {
            amount < low -> low
            amount > high -> high
            else -> amount
        }
    }
}
