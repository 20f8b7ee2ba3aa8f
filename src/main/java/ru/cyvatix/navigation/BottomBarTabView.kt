/*
 * Renders one bottom navigation tab (an icon, a title and an optional badge) and animates it
 * between an inactive and an active look. Tabs are built through create, which inflates the layout
 * and sets the icon, label, id, badge and click callback. setSelected drives a single
 * ValueAnimator from 0 to 1 or back. Each frame passes the same fraction to the title, the icon's
 * bottom margin and the tint, so the three stay in step.
 */
package ru.cyvatix.navigation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.ui.views.LimitedSizeFrameLayout

class BottomBarTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LimitedSizeFrameLayout(context, attrs) {

    /**
     * Keeps the running animation so that the next selection change can cancel it first.
     */
    private var animator: ValueAnimator? = null
    private val activeColor =
        ContextCompat.getColor(context, R.color.bottom_bar_tab_active)
    private val inactiveColor =
        ContextCompat.getColor(context, R.color.bottom_bar_tab_inactive)
    private var currentColor = 0
    /**
     * The icon lift when fully active, in pixels; at density 2 this is 16.
     */
    private val activeBottomMargin =
        (ACTIVE_TAB_ICON_MARGIN_DP * resources.displayMetrics.density).toInt()

    /**
     * Widths are 168dp scaled by 0.9 and 1.1 and set in init; at density 2 they truncate to 302
     * and 369 pixels.
     */
    private var inActiveTabWidth: Int
    private var activeTabWidth: Int

    private val inactiveBottomPadding = 0

    /**
     * The view's own copy of the selection state; setSelected compares against it so a repeated
     * call does not restart the animation.
     */
    private var selected: Boolean = false

    override fun setSelected(selected: Boolean) {
        if (this.selected == selected) return
        this.selected = selected
        if (selected) {
            // Selecting hides the badge, and deselecting leaves it hidden until
            // changeBadgeVisibility shows it again.
            findViewById<ImageView>(R.id.ivBadge).visibility = View.GONE
            animateEnable()
        } else {
            animateDisable()
        }
    }

    fun changeBadgeVisibility(isVisible: Boolean) {
        findViewById<ImageView>(R.id.ivBadge).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setIcon(@DrawableRes iconId: Int) {
        findViewById<ImageView>(R.id.ivIcon).setImageResource(iconId)
    }

    fun setLabel(@StringRes labelId: Int) {
        findViewById<TextView>(R.id.tvTitle).setText(labelId)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts in the look of animation value 0: inactive tint and an invisible title.
        setColor(inactiveColor)
        findViewById<TextView>(R.id.tvTitle).alpha = 0f
    }

    private fun animateEnable() {
        animate(true)
    }

    private fun animateDisable() {
        animate(false)
    }

    private fun animate(enabled: Boolean) {
        val colorEvaluator = ArgbEvaluator()
        // Cancelling first keeps two animators from writing to the same views; the new one starts
        // from 0 or 1, not from where the cancelled one stopped.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(
            if (enabled) 0f else 1f,
            if (enabled) 1f else 0f
        ).apply {
            this.duration = ANIMATION_DURATION
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                updateTitle(value)
                // The margin scales with the fraction, so 16 pixels at value 0.5 gives 8.
                updateIconMargin((activeBottomMargin * value).toInt())

                val color = colorEvaluator.evaluate(value, inactiveColor, activeColor) as Int
                setColor(color)
            }
            start()
        }
    }

    private fun updateTitle(value: Float) {
        // The scale runs from 0.5 at value 0 to 1.0 at value 1; at 0.5 it is 0.75.
        val scale = TITLE_START_SCALE + value * TITLE_START_SCALE
        findViewById<TextView>(R.id.tvTitle).run {
            alpha = value
            scaleX = scale
            scaleY = scale
        }
    }

    private fun updateIconMargin(margin: Int) {
        // The cast requires the icon's direct parent to be a FrameLayout.
        val iconLayoutParams = findViewById<ImageView>(R.id.ivIcon)
            .layoutParams as FrameLayout.LayoutParams
        iconLayoutParams.bottomMargin = margin
        // Without requestLayout the changed margin would not be applied on the next layout pass.
        findViewById<ImageView>(R.id.ivIcon).requestLayout()
    }

    private fun setColor(color: Int) {
        currentColor = color
        findViewById<ImageView>(R.id.ivIcon).setColorFilter(currentColor)

        findViewById<TextView>(R.id.tvTitle).setTextColor(color)
    }

    init {
        inActiveTabWidth = (0.9 * 168 * resources.displayMetrics.density).toInt()
        activeTabWidth = (1.1 * 168 * resources.displayMetrics.density).toInt()
    }

    companion object {

        private const val ANIMATION_DURATION = 300L
        private const val ACTIVE_TAB_ICON_MARGIN_DP = 8f
        private const val TITLE_START_SCALE = 0.5f

        @JvmStatic
        fun create(
            parent: ViewGroup,
            @IdRes viewId: Int,
            @DrawableRes iconId: Int,
            @StringRes labelId: Int,
            showBadge: Boolean,
            onClick: () -> Unit
        ): BottomBarTabView {
            // attachToRoot is false, so the caller adds the tab itself; the layout's root must be
            // a BottomBarTabView or the cast fails.
            val tab = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_bottom_bar_tab, parent, false) as BottomBarTabView
            tab.setIcon(iconId)
            tab.setLabel(labelId)
            tab.id = viewId
            tab.findViewById<ImageView>(R.id.ivBadge).visibility =
                if (showBadge) View.VISIBLE else View.GONE
            // Clicks reach onClick only through onSafeClick of MonkeySafeClickListener.
            tab.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onClick.invoke()
                }
            })
            return tab
        }
    }
}
