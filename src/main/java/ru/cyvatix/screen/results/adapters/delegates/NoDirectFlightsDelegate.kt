/*
 * Shows a fixed message row wherever the results list holds a no-direct-flights item. The row is
 * static: each holder inflates the layout once and binding does nothing, so no data from the view
 * model reaches the view.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.NoDirectFlightsViewModel

/**
 * The delegate handles displaying message about absence of direct flights.
 */

class NoDirectFlightsDelegate : AbsListItemAdapterDelegate<
    NoDirectFlightsViewModel,
    ResultItem,
    NoDirectFlightsDelegate.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup): NoDirectFlightsDelegate.ViewHolder {
        val inflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_result_no_direct_flights, parent, false)
        return NoDirectFlightsDelegate.ViewHolder(view)
    }

    override fun isForViewType(
        item: ResultItem,
        items: MutableList<ResultItem>,
        position: Int
    ) = item is NoDirectFlightsViewModel

    /**
     * Binding leaves the view untouched, so everything shown comes from the layout and every
     * recycled holder looks the same.
     */
    override fun onBindViewHolder(
        vm: NoDirectFlightsViewModel,
        holder: NoDirectFlightsDelegate.ViewHolder,
        payloads: MutableList<Any>
    ) {

    }


    /**
     * The holder adds nothing to RecyclerView.ViewHolder; it only gives the delegate a concrete
     * holder type.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
