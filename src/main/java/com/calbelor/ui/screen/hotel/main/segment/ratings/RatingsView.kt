/*
 * Hosts the hotel's ratings segment and forwards loaded rating data to the overall rating card
 * inside it. Instances are built through create, which inflates the segment layout against a
 * parent without attaching it.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

import kotlinx.android.synthetic.main.hl_hotel_segment_ratings.view.*

class RatingsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<RatingsModel> {

    override fun bindTo(model: RatingsModel) {
        // Other model states are ignored, so the card keeps whatever it showed before.
        if (model is RatingsModel.LoadedData) {
            overallRating.bindTo(model)
        }
    }

    companion object {

        fun create(parent: ViewGroup): RatingsView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Passing the parent with attachToRoot false gives the view the parent's layout params
            // while leaving adding it to the caller.
            val view = inflater.inflate(R.layout.hl_hotel_segment_ratings, parent, false)
            return view as RatingsView
        }
    }
}
