/*
 * Lists currency models with a case-insensitive text filter over code and name, and reports taps
 * through one relay. updateData replaces the whole list and clears the filter. updateFilter
 * rebuilds the visible list and redraws every row. Count and bind read only the filtered list, so
 * positions refer to it and not to the full data.
 */
package com.calbelor.feature.profile.currency

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calbelor.feature.profile.currency.item.CurrencyItemModel
import com.calbelor.feature.profile.currency.item.CurrencyItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class CurrencyAdapter : RecyclerView.Adapter<SimpleViewHolder<CurrencyItemModel, CurrencyItemView>>() {

    private val selectionStream: PublishRelay<CurrencyItemModel> = PublishRelay.create()

    private var data: List<CurrencyItemModel> = emptyList()
    private var highlightsCount: Int = 0
    private var filteredData: List<CurrencyItemModel> = emptyList()
    private var filter: String = ""

    fun observeSelection(): Observable<CurrencyItemModel> {
        return selectionStream
    }

    fun updateData(data: List<CurrencyItemModel>, highlightsCount: Int) {
        this.data = data
        this.highlightsCount = highlightsCount
        updateFilter("")
    }

    fun getHighlightsCount(): Int {
        // With highlightsCount 3, this returns 3 while the filter is "" and 0 once the filter is
        // "us".
        return if (filter.isEmpty()) highlightsCount else 0
    }

    fun updateFilter(query: String) {
        filter = query
        if (query.isNotEmpty()) {
            filteredData = data.filter { model ->
                model.code.contains(query, ignoreCase = true) || model.name.contains(query, ignoreCase = true)
            }
        } else {
            filteredData = data
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<CurrencyItemModel, CurrencyItemView> {
        // Every holder shares selectionStream, so one subscription from observeSelection sees taps
        // on any row.
        return SimpleViewHolder(CurrencyItemView.create(parent), selectionStream)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<CurrencyItemModel, CurrencyItemView>, position: Int) {
        holder.bindTo(filteredData[position])
    }
}
