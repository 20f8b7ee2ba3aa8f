package com.calbelor.ui.screen.hotel.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.R

/**
 * Layout params of the hotel collapsing layout's children: how a child follows the collapse
 * ([collapseMode] 0 none, 1 pinned, 2 parallax) and, for parallax, at which fraction of the scroll
 * it moves. Read from the same layout attributes as material's CollapsingToolbarLayout.
 */
class HotelCollapsingToolbarLayoutParams : FrameLayout.LayoutParams {

    var collapseMode = COLLAPSE_MODE_OFF
    var parallaxMultiplier = DEFAULT_PARALLAX_MULTIPLIER

    constructor(width: Int, height: Int) : super(width, height)

    /**
     * Only the size is copied; collapseMode and parallaxMultiplier get the defaults.
     */
    constructor(source: ViewGroup.LayoutParams) : super(source)

    /**
     * Attributes left out of the layout keep the defaults: mode 0 (none) and multiplier 0.5.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CollapsingToolbarLayout_Layout)
        collapseMode = array.getInt(R.styleable.CollapsingToolbarLayout_Layout_layout_collapseMode, COLLAPSE_MODE_OFF)
        parallaxMultiplier = array.getFloat(
            R.styleable.CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier,
            DEFAULT_PARALLAX_MULTIPLIER
        )
        // The typed array is pooled, so it is recycled once both values are read.
        array.recycle()
    }

    private companion object {
        const val COLLAPSE_MODE_OFF = 0
        const val DEFAULT_PARALLAX_MULTIPLIER = 0.5f
    }
}
