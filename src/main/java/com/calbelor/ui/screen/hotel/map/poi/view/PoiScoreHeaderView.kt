/*
 * Shows a section header in the score list, styled by position from a HeaderListItem. The first
 * header hides its logo and sits close to the top; later headers show the logo and get extra space
 * above. create inflates the layout without attaching it to the parent.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.poi.HeaderListItem
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils

class PoiScoreHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet), ItemView<HeaderListItem> {

    override fun bindTo(model: HeaderListItem) {
        findViewById<TextView>(R.id.titleTextView).text = model.text
        findViewById<ImageView>(R.id.logoImageView).isGone = model.isFirst
        // Start and end padding stay as they are. The first header gets 0 top and 10 dp bottom;
        // later ones get 30 dp top and 0 bottom, converted through AndroidUtils.dpToPx. Both
        // branches set top and bottom, so a recycled header keeps none of the other case's
        // padding.
        if (model.isFirst) {
            setPaddingRelative(paddingStart, 0, paddingEnd, AndroidUtils.dpToPx(context, 10))
        } else {
            setPaddingRelative(paddingStart, AndroidUtils.dpToPx(context, 30), paddingEnd, 0)
        }
    }

    companion object {
        fun create(parent: ViewGroup): PoiScoreHeaderView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_item_view_poi_score_header, parent, false) as PoiScoreHeaderView
        }
    }
}
