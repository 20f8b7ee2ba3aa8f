/*
 * Draws a row of star bitmaps as one checkable view inside a FlexboxLayout. The init block reads
 * the checked and unchecked icons, spacing and margin from styled attributes, and throws if either
 * icon is missing. bindTo sets enabled, alpha, checked state and star count, and each star-count
 * assignment rebuilds the flex layout params. The icon getter picks a bitmap by checked state, so
 * measuring and drawing both follow the current flag. Clicking toggles the state, which merges
 * state_checked into the drawable state and redraws.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.graphics.drawable.toBitmap
import cyvatix.common.ui.util.getDrawable
import com.google.android.flexbox.FlexboxLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.getFloatDimension
import kotlin.properties.Delegates

class StarRatingToggleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable, ItemView<ToggleItemModel.StarRatingItem> {

    private val enabledAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    private val disabledAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    private val paint = Paint()
    /**
     * This is the backing flag for Checkable, read by icon, isChecked and onCreateDrawableState.
     */
    private var checkedState = false

    // Every assignment refreshes the flexbox layout params
    private var stars by Delegates.observable(5) { _, _, _ -> updateLayoutParams() }

    /**
     * The initial value 5 doesn't fire the observer, so this runs only from bindTo, after init has
     * set toggleMargin. It copies the current params into FlexboxLayout params, sets equal margins
     * on all four sides and lets every item grow to fill its line.
     */
    internal fun updateLayoutParams() {
        layoutParams = FlexboxLayout.LayoutParams(layoutParams).apply {
            setMargins(toggleMargin, toggleMargin, toggleMargin, toggleMargin)
            // Only a 4-star item gets a forced wrap, so it starts a new flex line.
            isWrapBefore = stars == 4
            flexGrow = 1f
        }
    }

    private val checkedIcon: Bitmap
    private val uncheckedIcon: Bitmap
    private val iconsIndents: Int
    private val toggleMargin: Int

    /**
     * setChecked invalidates but doesn't request layout, so the size measured from the previous
     * bitmap stays in use after a toggle.
     */
    private val icon: Bitmap
        get() = if (checkedState) checkedIcon else uncheckedIcon

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.StarRatingToggleItemView)

        // Both icons are required, and a missing attribute throws at construction time.
        if (!attributes.hasValue(R.styleable.StarRatingToggleItemView_checkedIcon)) {
            throw RuntimeException("checkedIcon attribute should be defined")
        }
        if (!attributes.hasValue(R.styleable.StarRatingToggleItemView_uncheckedIcon)) {
            throw RuntimeException("uncheckedIcon attribute should be defined")
        }
        // toBitmap rasterizes the drawable at its intrinsic size. The !! throws if the resource
        // yields no drawable.
        checkedIcon = getDrawable(attributes.getResourceId(R.styleable.StarRatingToggleItemView_checkedIcon, 0))!!.toBitmap()
        uncheckedIcon = getDrawable(attributes.getResourceId(R.styleable.StarRatingToggleItemView_uncheckedIcon, 0))!!.toBitmap()
        // Spacing and margin default to 0 px when the attribute is absent.
        iconsIndents = attributes.getDimensionPixelSize(R.styleable.StarRatingToggleItemView_iconsIndents, 0)
        toggleMargin = attributes.getDimensionPixelSize(R.styleable.StarRatingToggleItemView_toggleMargin, 0)
        attributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    @SuppressLint("SwitchIntDef")
    private fun measureWidth(measureSpec: Int): Int {
        // The width is stars plus the gaps between them plus horizontal padding. For example, 5
        // stars of 24 px with an indent of 4 and padding of 8 on each side give 120 + 16 + 16 =
        // 152.
        val wrapContentSize = stars * icon.width + (stars - 1) * iconsIndents +
            paddingLeft + paddingRight
        // EXACTLY takes the parent's size, AT_MOST clamps the wrap size to it, and UNSPECIFIED
        // uses the wrap size as it is.
        return when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.EXACTLY -> View.MeasureSpec.getSize(measureSpec)
            View.MeasureSpec.AT_MOST ->
                Math.min(wrapContentSize, View.MeasureSpec.getSize(measureSpec))
            else -> wrapContentSize
        }
    }

    @SuppressLint("SwitchIntDef")
    private fun measureHeight(measureSpec: Int): Int {
        val wrapContentSize = icon.width + paddingTop + paddingBottom
        return when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.EXACTLY -> View.MeasureSpec.getSize(measureSpec)
            View.MeasureSpec.AT_MOST ->
                Math.min(wrapContentSize, View.MeasureSpec.getSize(measureSpec))
            else -> wrapContentSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // This is the same row width as in measureWidth, without padding.
        val contentWidth = stars * icon.width + iconsIndents * (stars - 1)

        // The row of stars is centered inside the padded area
        val startWidth = paddingLeft + (width - paddingLeft - paddingRight - contentWidth) / 2
        // For example, a height of 40, padding of 4 on top and bottom and an icon of 24 give top =
        // 4 + (40 - 8 - 24) / 2 = 8. If the content is larger than the padded area, the offset
        // goes below the padding.
        val top = paddingTop + (height - paddingTop - paddingBottom - icon.height) / 2

        for (i in 0 until stars) {
            // Star i starts at startWidth + i * (icon width + indent), so the gaps appear only
            // between stars.
            canvas.drawBitmap(icon, (startWidth + i * (icon.width + iconsIndents)).toFloat(), top.toFloat(), paint)
        }
    }

    /**
     * isChecked is set before stars, so the relayout triggered by the stars assignment sees the
     * new icon. That assignment rebuilds the layout params on every bind, even when the count is
     * unchanged.
     */
    override fun bindTo(model: ToggleItemModel.StarRatingItem) {
        isEnabled = model.enabled
        alpha = if (model.enabled) enabledAlpha else disabledAlpha
        isChecked = model.checked
        stars = model.stars
    }

    override fun setChecked(checked: Boolean) {
        // This compares against checkedState through isChecked, so repeated calls with the same
        // value skip the drawable-state refresh and the redraw.
        if (checked != isChecked) {
            checkedState = checked
            refreshDrawableState()
            invalidate()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_checked, which is merged in below when the view is
        // checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        return if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        } else {
            drawableState
        }
    }

    override fun isChecked(): Boolean {
        return checkedState
    }

    override fun toggle() {
        // This goes through setChecked, so the drawable state is refreshed and the view is
        // redrawn.
        isChecked = !checkedState
    }

    override fun performClick(): Boolean {
        // Toggling before super.performClick lets click listeners read the new checked state.
        toggle()
        return super.performClick()
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

        fun create(parent: ViewGroup): StarRatingToggleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_toggle_stars, parent, false) as StarRatingToggleItemView
        }
    }
}
