/*
 * An adapter delegate that takes the Visitors entries of a SummarizedReviewsModel.Item list. It
 * shows each one in a SummarizedReviewsVisitorsView held by a SimpleViewHolder. isForViewType
 * picks the entries, onCreateViewHolder builds the view, and onBindViewHolder passes the entry to
 * the holder.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel
import com.calbelor.ui.view.recycler.SimpleViewHolder

class SummarizedReviewsVisitorsDelegate :
    AbsListItemAdapterDelegate<SummarizedReviewsModel.Item, SummarizedReviewsModel.Item, SimpleViewHolder<SummarizedReviewsModel.Item.Visitors, SummarizedReviewsVisitorsView>>() {
    override fun isForViewType(
        item: SummarizedReviewsModel.Item,
        items: List<SummarizedReviewsModel.Item>,
        position: Int
    ): Boolean =
        item is SummarizedReviewsModel.Item.Visitors

    override fun onCreateViewHolder(parent: ViewGroup): SimpleViewHolder<SummarizedReviewsModel.Item.Visitors, SummarizedReviewsVisitorsView> =
        SimpleViewHolder(SummarizedReviewsVisitorsView.create(parent))

    override fun onBindViewHolder(
        item: SummarizedReviewsModel.Item,
        holder: SimpleViewHolder<in SummarizedReviewsModel.Item.Visitors, SummarizedReviewsVisitorsView>,
        payloads: List<Any>
    ) =
        holder.bindTo(item as SummarizedReviewsModel.Item.Visitors)
}
