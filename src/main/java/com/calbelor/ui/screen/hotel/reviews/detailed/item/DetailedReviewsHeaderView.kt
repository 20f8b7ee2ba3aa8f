/*
 * Renders the header row of the detailed reviews list. Its subtitle joins a pluralized review
 * count and a fixed second sentence, and it is hidden when the count is not positive. create
 * inflates the row without attaching it to the parent.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible

import cyvatix.common.ui.util.getQuantityString
import cyvatix.common.ui.util.getString

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView

import kotlinx.android.synthetic.main.hl_hotel_review_item_header.view.*

class DetailedReviewsHeaderView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<DetailedReviewsModel.ViewModel.Item.Header> {

    override fun bindTo(model: DetailedReviewsModel.ViewModel.Item.Header) {
        // Only visibility depends on the count; the text below is rebuilt on every bind, so a
        // recycled header never shows an older count.
        subtitle.isVisible = model.summaryData.reviewCount > 0
        // The count is passed twice, once to choose the plural form and once as the format
        // argument; for a count of 3 the text is the plural string for 3, a space, then the
        // secondary string.
        subtitle.text =
            getQuantityString(
                R.plurals.hl_hotel_reviews_detailed_header_subtitle_primary,
                model.summaryData.reviewCount,
                model.summaryData.reviewCount
            ) + ' ' + getString(R.string.hl_hotel_reviews_detailed_header_subtitle_secondary)
    }

    companion object {
        fun create(parent: ViewGroup): DetailedReviewsHeaderView {
            val context = parent.context
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast throws if the layout's root is not this class.
            return inflater.inflate(
                R.layout.hl_hotel_review_item_header,
                parent,
                false
            ) as DetailedReviewsHeaderView
        }
    }
}
