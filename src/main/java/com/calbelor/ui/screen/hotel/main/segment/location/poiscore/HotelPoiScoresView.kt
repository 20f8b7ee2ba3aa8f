/*
 * Shows a block of point-of-interest scores and a signal count. The layout is inflated once at
 * construction. bindTo clears the two-column container, then adds one newly inflated and bound
 * score row for each model entry. It also sets a pluralized signals line, which is hidden when the
 * count is zero or negative.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poiscore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.view.TwoColumnsLayout

class HotelPoiScoresView(context: Context, attributeSet: AttributeSet)
    : ConstraintLayout(context, attributeSet) {

    init {
        inflate(context, R.layout.hl_view_hotel_poi_scores, this)
    }

    fun bindTo(model: HotelPoiScoresViewModel) {
        val poiScoresLayout = findViewById<TwoColumnsLayout>(R.id.poiScoresLayout)
        // Clearing first stops repeated binds from stacking duplicate rows.
        poiScoresLayout.removeAllViews()
        model.scores.forEach {
            poiScoresLayout.add(HotelPoiScoreItemView.create(poiScoresLayout).also { view ->
                view.bindTo(it)
            })
        }
        val signalsCountView = findViewById<TextView>(R.id.signalsCountView)
        signalsCountView.text =
                resources.getQuantityString(R.plurals.hl_poi_score_signals, model.signals, model.signals)
        signalsCountView.visibility = if (model.signals <= 0) View.GONE else View.VISIBLE
    }
}
