/*
 * Shows a tip row in the results that displays a ticket count and forwards taps on its button to
 * the delegate's listener. The holder is an inner class, so its init block can reach that
 * listener. The click handler and the tip text are set once per holder, and bind only updates the
 * count. The layout is item_result_direct_flights_tip, and its tip text is overwritten with the
 * sightseeing string.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

/**
 * The delegate handles displaying of tip button for sightseeing tickets.
 */

class SightseeingTicketsTipDelegate(private val listener: Listener) : AbsListItemAdapterDelegate<
    ResultItem.SightseeingTicketsTipViewModel,
    ResultItem,
    SightseeingTicketsTipDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_result_direct_flights_tip, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) =
        item is ResultItem.SightseeingTicketsTipViewModel

    override fun onBindViewHolder(item: ResultItem.SightseeingTicketsTipViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * Being inner, each holder keeps a reference to this delegate, which it needs in order to
     * reach the listener.
     */
    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            with(containerView) {
                findViewById<LinearLayout>(R.id.btnTip).setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        listener.onSightseeingTicketsTipClick()
                    }
                })
                // The tip text is set in code at creation and replaces whatever text the layout
                // itself holds.
                findViewById<TextView>(R.id.tvTipText).text = itemView.resources.getString(R.string.results_label_sightseeing_tickets_tip)
            }
        }

        fun bind(viewModel: ResultItem.SightseeingTicketsTipViewModel) {
            // The count is shown through toString() with no formatting. This is the only per-item
            // data bound, so a recycled holder changes only this view.
            containerView.findViewById<TextView>(R.id.ticketsCount).text = viewModel.ticketsCount.toString()
        }
    }

    interface Listener {

        fun onSightseeingTicketsTipClick()
    }
}
