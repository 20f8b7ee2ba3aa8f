/*
 * Adapter delegate for review highlight rows. It claims ReviewHighlight items and inflates a
 * SummarizedReviewsItemView inside a SimpleViewHolder. On bind it passes the wrapped
 * HotelReviewHighlight to that holder.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.HotelReviewHighlight
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel
import com.calbelor.ui.view.recycler.SimpleViewHolder

class SummarizedReviewsItemDelegate : AbsListItemAdapterDelegate<
    SummarizedReviewsModel.Item,
    SummarizedReviewsModel.Item,
    SimpleViewHolder<HotelReviewHighlight, SummarizedReviewsItemView>>() {

    override fun isForViewType(
        item: SummarizedReviewsModel.Item,
        items: MutableList<SummarizedReviewsModel.Item>,
        position: Int
    ): Boolean {
        return item is SummarizedReviewsModel.Item.ReviewHighlight
    }

    override fun onCreateViewHolder(parent: ViewGroup): SimpleViewHolder<HotelReviewHighlight, SummarizedReviewsItemView> {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This cast needs the layout's root element to be a SummarizedReviewsItemView; otherwise
        // it throws a ClassCastException here.
        val view = inflater.inflate(R.layout.hl_adapter_item_highlight, parent, false) as SummarizedReviewsItemView
        return SimpleViewHolder(view)
    }

    override fun onBindViewHolder(
        item: SummarizedReviewsModel.Item,
        holder: SimpleViewHolder<HotelReviewHighlight, SummarizedReviewsItemView>,
        payloads: MutableList<Any>
    ) {
        // This cast holds because isForViewType only accepts ReviewHighlight items for this
        // delegate. Payloads are ignored, so every bind is a full rebind.
        holder.bindTo((item as SummarizedReviewsModel.Item.ReviewHighlight).reviewHighlight)
    }
}
