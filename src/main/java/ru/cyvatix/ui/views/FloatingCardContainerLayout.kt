/*
 * Hosts one card, floatingContainerCardView from the inflated overlay layout, inside a
 * CoordinatorLayout, and sends every addView made after inflation into that card, so children
 * declared inside this view in XML end up in the card. The constructor first pads the top for the
 * status bar in full-screen activities. It then inflates the overlay with itself as parent and
 * flips initialized. Last, it reads size, colour and wrap attributes and pushes them onto the
 * card. initialized must flip only after inflation, because the inflater's own addView calls have
 * to reach this container itself.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R
import ru.cyvatix.utils.AndroidUtils

class FloatingCardContainerLayout(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs) {

    /**
     * False while the overlay layout is inflated, so its root children attach to this container;
     * true afterwards, so every later child is forwarded to the card.
     */
    private var initialized = false
    private var contentWidth = 0
    private var contentHeight = 0
    private var contentBgColor = Color.WHITE
    private var wrapContent = false
    private var wrapContentWidth = false
    private var wrapContentHeight = false

    init {
        // Skipped in the layout editor preview; only real runs get the status bar padding.
        if (!isInEditMode) {
            setUpStatusBarPadding()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.floating_card_overlay_container_layout, this, true)
        initialized = true

        // Read after inflation because the values go to the card, which exists only once the
        // overlay is in place; recycle runs even if a read throws.
        with(context.obtainStyledAttributes(attrs, R.styleable.FloatingCardContainerLayout)) {
            try {
                contentWidth = getDimensionPixelSize(R.styleable.FloatingCardContainerLayout_contentWidth, 0)
                contentHeight = getDimensionPixelSize(R.styleable.FloatingCardContainerLayout_contentHeight, 0)
                // Without contentBg the card takes the window_background colour, not the WHITE the
                // field starts with.
                contentBgColor = getColor(R.styleable.FloatingCardContainerLayout_contentBg, ContextCompat.getColor(context, R.color.window_background))
                wrapContent = getBoolean(R.styleable.FloatingCardContainerLayout_wrapContent, false)
                wrapContentWidth = getBoolean(R.styleable.FloatingCardContainerLayout_wrapContentWidth, false)
                wrapContentHeight = getBoolean(R.styleable.FloatingCardContainerLayout_wrapContentHeight, false)
            } finally {
                recycle()
            }
        }

        findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView).apply {
            setBoundedWidth(contentWidth)
            setBoundedHeight(contentHeight)
            setCardBackgroundColor(contentBgColor)

            // The three wrap flags are applied in order and each one overwrites both dimensions,
            // so the last true flag wins: wrapContent plus wrapContentHeight ends as MATCH_PARENT
            // width and WRAP_CONTENT height.
            if (wrapContent) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
            }

            if (wrapContentWidth) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                requestLayout()
            }

            if (wrapContentHeight) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
            }

            // A clickable card consumes taps itself, so they are not handled by this container
            // behind it.
            isClickable = true
        }

    }

    // Once the own layout is inflated, children go into the card instead of this container
    override fun addView(child: View?) {
        if (initialized) {
            findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView).addView(child)
        } else {
            super.addView(child)
        }
    }

    override fun addView(child: View?, index: Int) {
        if (initialized) {
            findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView).addView(child, index)
        } else {
            super.addView(child, index)
        }
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (initialized) {
            findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView).addView(child, width, height)
        } else {
            super.addView(child, width, height)
        }
    }

    /**
     * Child tags inflated from XML arrive through this overload, which is how children declared
     * inside this view reach the card.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (initialized) {
            findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView).addView(child, params)
        } else {
            super.addView(child, params)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (initialized) {
            findViewById<LimitedSizeCardView>(R.id.floatingContainerCardView).addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    private fun setUpStatusBarPadding() {
        // Adds the status bar height to the existing top padding, e.g. top 8px with a 24px status
        // bar becomes 32px; outside full-screen the padding is left unchanged.
        if (AndroidUtils.isFullScreen(AndroidUtils.activityFrom(context))) {
            val statusBarHeight = AndroidUtils.getStatusBarHeight(context)
            setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
        }
    }
}
