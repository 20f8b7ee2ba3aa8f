/*
 * Shows a results-list tip with a ticket count and a button whose taps are reported to the
 * listener. The click handler and the fixed tip text are set once per holder in init. Because of
 * that, bind only has to write the count from DirectFlightsTipViewModel.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_result_direct_flights_tip.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.DirectFlightsTipViewModel

class DirectFlightsTipDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<DirectFlightsTipViewModel, ResultItem, DirectFlightsTipDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.item_result_direct_flights_tip,
            parent,
            false
        )
    )

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int): Boolean =
        item is DirectFlightsTipViewModel

    override fun onBindViewHolder(item: DirectFlightsTipViewModel, holder: ViewHolder, payloads: MutableList<Any>) =
        holder.bind(item)

    interface Listener {
        fun onDirectFlightsTipClick()
    }

    /**
     * Declared inner so its click handler can reach the delegate's listener without it being
     * passed in.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View = itemView

        init {
            // Set in init, so a reused holder keeps this one handler; the callback takes no
            // arguments because the tip carries no per-item data.
            btnTip.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onDirectFlightsTipClick()
                }
            })

            // This string is the same for every item, so it is set once here instead of on each
            // bind.
            tvTipText.text = itemView.resources.getString(R.string.results_label_direct_flights_tip)
        }

        fun bind(viewModel: DirectFlightsTipViewModel) {
            // Converts the number to plain text, e.g. 12 becomes "12".
            ticketsCount.text = viewModel.ticketsCount.toString()
        }
    }
}
