/*
 * Displays one score row from a HotelPoiScoreItemViewModel: the score goes to a RatingScoreView
 * and the title to a text view. The row sets no click handling, and create inflates its layout
 * unattached.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView

class ScoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<HotelPoiScoreItemViewModel> {

    override fun bindTo(model: HotelPoiScoreItemViewModel) {
        // Both views are looked up again on every bind, so one instance can be rebound to any
        // model as the list recycles it.
        findViewById<RatingScoreView>(R.id.scoreView).bindTo(model.score)
        findViewById<TextView>(R.id.textView).text = model.title
    }

    companion object {
        fun create(parent: ViewGroup): ScoreItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_poi_score_item, parent, false) as ScoreItemView
        }
    }
}
