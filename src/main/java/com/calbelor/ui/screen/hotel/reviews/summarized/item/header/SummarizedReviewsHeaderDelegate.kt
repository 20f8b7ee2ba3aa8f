/*
 * Adapter delegate that renders the single static header row of the summarized reviews list. It
 * claims only the Header object and inflates a layout with nothing to bind.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.header

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel

class SummarizedReviewsHeaderDelegate :
    AbsListItemAdapterDelegate<SummarizedReviewsModel.Item, SummarizedReviewsModel.Item, RecyclerView.ViewHolder>() {

    override fun isForViewType(
        item: SummarizedReviewsModel.Item,
        items: MutableList<SummarizedReviewsModel.Item>,
        position: Int
    ): Boolean {
        // An identity check is enough because Header is a single object instance.
        return item === SummarizedReviewsModel.Item.Header
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.hl_hotel_rating_item_highlight_header, parent, false) as LinearLayout
        // An anonymous holder will do, since no fields are ever updated.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * There is nothing to bind, because the header layout shows the same content every time.
     */
    override fun onBindViewHolder(
        item: SummarizedReviewsModel.Item,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = Unit
}
