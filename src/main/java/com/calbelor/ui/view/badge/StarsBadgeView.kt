package com.calbelor.ui.view.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.ui.view.R
import com.calbelor.ui.view.recycler.ItemView

/**
 * Badge showing a hotel's stars as a row of star icons.
 */
class StarsBadgeView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ItemView<Int> {

    /**
     * Lazy because the child exists only after inflation; the !! fails at once if the layout has
     * no starRatingView.
     */
    private val starsView by lazy { findViewById<HotelStarRatingView>(R.id.starRatingView)!! }

    override fun bindTo(model: Int) {
        // The Int model is passed straight through as numStars.
        starsView.numStars = model
    }

    companion object {
        /**
         * Inflated with attachToRoot false; the caller adds the view itself.
         */
        fun create(parent: ViewGroup): StarsBadgeView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_view_stars_badge, parent, false) as StarsBadgeView
    }
}
