/*
 * A list item view that shows a "more" label built from a count.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class RatingsOverallMoreView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ItemView<Int> {

    companion object {
        /**
         * Inflates without attaching to the parent. The cast works only if the layout root is this
         * view class.
         */
        fun create(parent: ViewGroup): RatingsOverallMoreView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_hotel_segment_ratings_overall_more, parent, false) as RatingsOverallMoreView
    }

    override fun bindTo(size: Int) {
        val textView = findViewById<TextView>(R.id.textView)
        // The count is passed as a format argument, so a size of 3 puts 3 into the
        // hl_rating_highlights_more string.
        textView.text = context.getString(R.string.hl_rating_highlights_more, size)
    }
}
