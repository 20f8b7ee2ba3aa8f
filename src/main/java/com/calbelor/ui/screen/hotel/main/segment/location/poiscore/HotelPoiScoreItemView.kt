/*
 * Renders one point-of-interest score row, pairing a rating view with a title. create inflates the
 * row layout against the parent without attaching it. bindTo hands the integer score to
 * RatingScoreView and sets the label text.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poiscore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView

class HotelPoiScoreItemView(context: Context, attrs: AttributeSet)
    :ConstraintLayout(context, attrs), ItemView<HotelPoiScoreItemViewModel> {

    override fun bindTo(model: HotelPoiScoreItemViewModel) {
        findViewById<RatingScoreView>(R.id.scoreView).bindTo(model.score)
        findViewById<TextView>(R.id.textView).text = model.title
    }

    companion object {

        fun create(parent: ViewGroup): HotelPoiScoreItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast assumes that the root of this layout is HotelPoiScoreItemView.
            return inflater.inflate(R.layout.hl_view_hotel_poi_score_item, parent, false) as HotelPoiScoreItemView
        }
    }
}
