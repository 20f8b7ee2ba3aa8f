/*
 * Feeds a RecyclerView with a fixed header row followed by one row for each PoiZoneItemModel, and
 * exposes row selections as an Observable. Position 0 is always the header, so item positions are
 * shifted by one when binding. Every row holder is given the same relay, and observeSelections
 * hands that relay out.
 */
package com.calbelor.ui.screen.map.poizone.selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.screen.map.poizone.selector.item.PoiZoneItemModel
import com.calbelor.ui.screen.map.poizone.selector.item.PoiZoneItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.properties.Delegates

class PoiZoneSelectorAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_POI_ZONE = 1
    }

    /**
     * Any assignment redraws the whole list, even one that sets an equal list, because no diffing
     * is done.
     */
    var items: List<PoiZoneItemModel> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }
    /**
     * A relay cannot receive terminal events, so the shared stream stays open for every row.
     */
    private val selectionStream: PublishRelay<PoiZoneItemModel> = PublishRelay.create()

    // One extra row for the header
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> TYPE_HEADER
            else -> TYPE_POI_ZONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.hl_view_poi_zone_selector_header, parent, false)
            )
            else -> PoiZoneViewHolder(PoiZoneItemView.create(parent), selectionStream)
        }
    }

    /**
     * Header rows bind nothing. The row at position 3 shows items[2].
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder) {
            is PoiZoneViewHolder -> viewHolder.bindTo(items[position - 1])
        }
    }

    /**
     * Returned as a plain Observable, so callers can subscribe but cannot emit.
     */
    fun observeSelections(): Observable<PoiZoneItemModel> = selectionStream

    class PoiZoneViewHolder(
        view: PoiZoneItemView,
        clickRelay: PublishRelay<PoiZoneItemModel>
    ) : SimpleViewHolder<PoiZoneItemModel, PoiZoneItemView>(view, clickRelay)
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
