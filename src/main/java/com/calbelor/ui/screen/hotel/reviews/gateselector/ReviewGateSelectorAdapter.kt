/*
 * Shows a list of gate item models in a RecyclerView and funnels row selections into one relay.
 * Every view holder it creates is handed the same relay as its stream, so observeSelections
 * exposes selections from all rows as a single Observable. updateData replaces the whole list and
 * redraws every row.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemModel
import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

internal class ReviewGateSelectorAdapter :
    RecyclerView.Adapter<SimpleViewHolder<ReviewGateItemModel, ReviewGateItemView>>() {

    /**
     * A PublishRelay replays nothing, so a subscriber only sees selections made after it
     * subscribed, and the stream never ends with an error.
     */
    private val selectionStream = PublishRelay.create<ReviewGateItemModel>()
    private var data = emptyList<ReviewGateItemModel>()

    fun observeSelections(): Observable<ReviewGateItemModel> = selectionStream

    fun updateData(data: List<ReviewGateItemModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewHolder<ReviewGateItemModel, ReviewGateItemView> =
        SimpleViewHolder(
            view = ReviewGateItemView.create(parent),
            viewModelStream = selectionStream
        )

    override fun onBindViewHolder(
        holder: SimpleViewHolder<ReviewGateItemModel, ReviewGateItemView>,
        position: Int
    ) {
        holder.bindTo(data[position])
    }
}
