/*
 * Shows the metropolitan-area header row in the results list. The inflated layout root must be a
 * ResultsItemMetropolitanAreaView, because the holder casts itemView to it both when binding data
 * and when handling a tap. A tap shows progress on the header and posts a
 * MetropolyHeaderClickedEvent on the shared bus. Whatever reacts to the tap subscribes to that bus
 * rather than being passed into this delegate.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.MetropolyHeaderClickedEvent
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.MetropolisViewModel
import ru.cyvatix.ui.views.ResultsItemMetropolitanAreaView

/**
 * The delegate handles displaying header for metropolitan area.
 */
class MetropolitanAreaDelegate : AbsListItemAdapterDelegate<MetropolisViewModel, ResultItem, MetropolitanAreaDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = parent.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.item_result_metropoly, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) =
        item is MetropolisViewModel

    override fun onBindViewHolder(vm: MetropolisViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(vm)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // The click handler is set once per holder, not on each bind, because the event it
            // posts carries no item data.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    (itemView as ResultsItemMetropolitanAreaView).showProgress()
                    BusProvider.getInstance().post(MetropolyHeaderClickedEvent())
                }
            })
        }

        /**
         * Binding only hands the view model to the view. A layout root of any other type would
         * throw a ClassCastException here and on click.
         */
        fun bind(viewModel: MetropolisViewModel) {
            (itemView as ResultsItemMetropolitanAreaView).setData(viewModel)
        }
    }
}
