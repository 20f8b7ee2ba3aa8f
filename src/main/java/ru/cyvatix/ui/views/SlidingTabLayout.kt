/*
 * Builds one tab view per pager page and keeps the tab row's indicator, scroll position and
 * selected state in step with a ViewPager. setCustomTabView and setDistributeEvenly only affect
 * tabs built afterwards, so they must be called before setViewPager. setViewPager clears the
 * strip, registers a PageListener and populates the tabs. During a swipe, PageListener passes the
 * page and its fractional offset to TabStrip, which blends the indicator between two adjacent
 * tabs. It also scrolls the row so that the current tab's left edge, advanced by the same
 * fraction, lines up with the row's left.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.ViewPager

/**
 * Tabs for a ViewPager, one per page titled with the adapter's page title, with an indicator line
 * under the selected tab that follows the pager while it scrolls. Tabs are built from a custom
 * layout (setCustomTabView) and can share the width evenly (setDistributeEvenly).
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    /**
     * Assigned only through setViewPager; reading it before then throws.
     */
    lateinit var viewPager: ViewPager
        private set

    /**
     * 0 means no custom layout, in which case each tab is a plain TextView.
     */
    @LayoutRes
    private var tabViewLayoutId = 0

    @IdRes
    private var tabViewTextViewId = 0
    private var distributeEvenly = false
    /**
     * The scroll view's only child. Every tab is a child of it in page order, so a child index
     * equals a page position.
     */
    private val tabStrip = TabStrip(context)

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCustomTabView(@LayoutRes layoutResId: Int, @IdRes textViewId: Int) {
        tabViewLayoutId = layoutResId
        tabViewTextViewId = textViewId
    }

    fun setSelectedIndicatorColors(@ColorInt vararg colors: Int) {
        // Colours are used in turn: tab i is drawn with colors[i % size].
        tabStrip.indicatorColors = colors
        tabStrip.invalidate()
    }

    fun setDistributeEvenly(distributeEvenly: Boolean) {
        this.distributeEvenly = distributeEvenly
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // Drops the tabs built for any earlier pager before building new ones.
        tabStrip.removeAllViews()
        viewPager.addOnPageChangeListener(PageListener())
        populateTabStrip()
    }

    /** Moves the indicator to the tab at once, e.g. after the pager's page was restored. */
    fun setCurrentTabPosition(position: Int) {
        tabStrip.onViewPagerPageChanged(position, 0f)
        updateSelectedTab(position)
    }

    private fun populateTabStrip() {
        // A pager without an adapter leaves the strip empty.
        val adapter = viewPager.adapter ?: return
        for (i in 0 until adapter.count) {
            val tabView: View
            val titleView: TextView?
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(context).inflate(tabViewLayoutId, tabStrip, false)
                titleView = tabView.findViewById(tabViewTextViewId)
            } else {
                titleView = TextView(context)
                tabView = titleView
            }
            if (distributeEvenly) {
                // Zero width with weight 1 gives every tab an equal share of the strip's width.
                // Otherwise tabs keep their inflated or default width.
                tabView.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            }
            titleView?.text = adapter.getPageTitle(i)
            // Clicking a tab selects its page, and the pager's callbacks then move the indicator.
            tabView.setOnClickListener { viewPager.currentItem = i }
            tabStrip.addView(tabView)
        }
        // Marks the pager's current page as selected straight away, because no page-change
        // callback reports a page that is already current.
        updateSelectedTab(viewPager.currentItem)
    }

    private fun updateSelectedTab(position: Int) {
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).isSelected = i == position
        }
    }

    private fun scrollToTab(tabIndex: Int, positionOffset: Float) {
        val selectedChild = tabStrip.getChildAt(tabIndex) ?: return
        // For example, tab 2 at left 300 and 200 px wide, halfway towards tab 3 (offset 0.5),
        // scrolls the row to 400.
        val extraOffset = (positionOffset * selectedChild.width).toInt()
        scrollTo(selectedChild.left + extraOffset, 0)
    }

    private inner class PageListener : ViewPager.OnPageChangeListener {
        private var scrollState = ViewPager.SCROLL_STATE_IDLE

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Positions that have no tab are ignored.
            if (position < 0 || position >= tabStrip.childCount) return
            tabStrip.onViewPagerPageChanged(position, positionOffset)
            scrollToTab(position, positionOffset)
        }

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
        }

        override fun onPageSelected(position: Int) {
            // While a swipe or settle is running, onPageScrolled already moves the indicator. Only
            // a change made while idle, such as currentItem set in code, has to jump it here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f)
                scrollToTab(position, 0f)
            }
            updateSelectedTab(position)
        }
    }

    /** The row of tabs; draws the selected indicator under the current tab. */
    private class TabStrip(context: Context) : LinearLayout(context) {

        var indicatorColors: IntArray = intArrayOf(DEFAULT_INDICATOR_COLOR)
        private val indicatorHeight = (INDICATOR_HEIGHT_DP * resources.displayMetrics.density).toInt()
        private val indicatorPaint = Paint()
        private var selectedPosition = 0
        private var selectionOffset = 0f

        init {
            // LinearLayout skips onDraw by default; without this call the indicator would never be
            // drawn.
            setWillNotDraw(false)
        }

        fun onViewPagerPageChanged(position: Int, positionOffset: Float) {
            selectedPosition = position
            selectionOffset = positionOffset
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val selectedTitle = getChildAt(selectedPosition) ?: return
            var left = selectedTitle.left
            var right = selectedTitle.right
            val nextTitle = getChildAt(selectedPosition + 1)
            // Moves both edges towards the next tab by the offset. For example, left 0 with the
            // next tab's left at 200 and offset 0.25 gives 0.25 * 200 + 0.75 * 0 = 50.
            if (selectionOffset > 0f && nextTitle != null) {
                left = (selectionOffset * nextTitle.left + (1f - selectionOffset) * left).toInt()
                right = (selectionOffset * nextTitle.right + (1f - selectionOffset) * right).toInt()
            }
            indicatorPaint.color = indicatorColors[selectedPosition % indicatorColors.size]
            // A bar indicatorHeight pixels tall along the strip's bottom edge.
            canvas.drawRect(left.toFloat(), (height - indicatorHeight).toFloat(), right.toFloat(), height.toFloat(), indicatorPaint)
        }

        private companion object {
            const val INDICATOR_HEIGHT_DP = 2
            const val DEFAULT_INDICATOR_COLOR = 0xFF33B5E5.toInt()
        }
    }
}
