/*
 * A vertical layout that shows a group of hotels as a list under a count title and reports what
 * the user does with them. The item delegate, item views and scroll listener all push raw events
 * into one shared relay. observeViewActions filters that relay by event type and maps each event
 * to a HotelGroupModel action. bindTo fills the adapter and updates the title.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsListView
import com.calbelor.ui.view.hotel.HotelListItemDecoration
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.SimpleHotelListAdapter
import com.calbelor.ui.view.hotel.item.HotelListItemView
import com.calbelor.ui.view.recycler.VisibleItemsScrollListener
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.hl_view_results_map_hotel_group.view.*

class HotelGroupView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // Typed as Any so that every source can push its own event class. As a PublishRelay, it passes
    // on only the events sent after a subscriber attaches.
    internal val viewActionsStream = PublishRelay.create<Any>()

    // The item delegate and each group-style item view it creates are handed the same relay, so
    // clicks from either reach observeViewActions.
    private val adapter = object : SimpleHotelListAdapter() {
        override fun createHotelItemDelegate() =
            object : HotelListItemDelegate(viewActionsStream) {
                override fun createView(parent: ViewGroup): HotelListCardView {
                    return HotelListItemView.createForGroup(parent, viewActionsStream)
                }
            }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the layout's children are added directly under this view.
        inflater.inflate(R.layout.hl_view_results_map_hotel_group, this, true)
        orientation = VERTICAL
    }

    // Each branch keeps only one event class from the relay, and events of any other type are
    // dropped.
    fun observeViewActions(): Observable<HotelGroupModel.ViewAction> {
        return Observable.merge(
            viewActionsStream.ofType(ResultsListView.ViewAction.ListScrolled::class.java)
                .map { HotelGroupModel.ViewAction.OnListScrolled(it.impressions) },
            viewActionsStream.ofType(HotelListItemViewAction.Clicked::class.java)
                .map { HotelGroupModel.ViewAction.OnItemClicked(it.model, it.page) },
            viewActionsStream.ofType(HotelListItemViewAction.LikeClicked::class.java)
                .map { HotelGroupModel.ViewAction.OnLikeClicked(it.model) },
            viewActionsStream.ofType(HotelListItemViewAction.InteractionHappened::class.java)
                .map { HotelGroupModel.ViewAction.OnInteractionHappened(it.model, it.page) }
        )
    }

    fun bindTo(model: HotelGroupModel.ViewModel) {
        adapter.bindTo(model.items)
        // The title counts every entry in items, whether or not it is a hotel item.
        bindTitle(model.items.size)
    }

    private fun bindTitle(itemsCount: Int) {
        // The title is hidden for zero or one item, but its text is still set; for example, 3
        // items gives the plural form for 3.
        titleView.isVisible = itemsCount > 1
        titleView.text = resources.getQuantityString(
            R.plurals.hl_hotel_group_count,
            itemsCount,
            itemsCount
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(HotelListItemDecoration(resources))
        recyclerView.adapter = adapter

        // Reports the hotels in the visible range as impressions
        recyclerView.addOnScrollListener(
            VisibleItemsScrollListener(recyclerView) { (start, end) ->
                val impressions = (start..end).mapNotNull {
                    (adapter.items?.getOrNull(it) as? HotelListItemViewModel)?.let { model ->
                        it to model.hotel
                    }
                }
                // The event is sent even when no visible entry is a hotel item, so impressions may
                // be empty.
                viewActionsStream.accept(
                    ResultsListView.ViewAction.ListScrolled(impressions)
                )
            }
        )
    }

}
