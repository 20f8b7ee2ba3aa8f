/*
 * Binds a distance row (icon, capitalized title, distance text, divider) from a
 * DistanceMapPoiItemViewModel. create inflates the row and stores the shared PublishRelay. Each
 * bind then makes a tap push PoiScoresView.Action.OnItemClick with the bound model into that
 * relay.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.poi.DistanceMapPoiItemViewModel
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class DistanceItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), ItemView<DistanceMapPoiItemViewModel> {

    /**
     * Set only by create; if a row is inflated any other way, a tap throws because this lateinit
     * property was never set.
     */
    private lateinit var viewActions: PublishRelay<Any>

    override fun bindTo(model: DistanceMapPoiItemViewModel) {
        findViewById<ImageView>(R.id.icon).setImageResource(model.iconRes)

        findViewById<TextView>(R.id.title).text = model.title.capitalize()
        findViewById<TextView>(R.id.distanceTextView).text = model.distance
        // The last row of a segment hides its divider.
        findViewById<View>(R.id.divider).isVisible = !model.lastInSegment
        // Each bind replaces the listener, so a recycled row reports the model it now shows.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(PoiScoresView.Action.OnItemClick(model))
            }
        })
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<Any>
        ): DistanceItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The row comes back unattached for the list to add, and the cast needs the layout's
            // root to be this class.
            val view = inflater.inflate(R.layout.hl_view_poi_score_distance_item, parent, false) as DistanceItemView
            view.viewActions = viewActions
            return view
        }
    }
}
