/*
 * Shows a card with direct-flight dates in the results list and forwards a tap on it to the
 * Listener. Items of type DirectFlightsViewModel are routed here, inflated once, and then rebound
 * by writing the departure dates and, if present, the return dates into their calendar views.
 * Whether return dates exist switches the card between one-way and round-trip text.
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
import kotlinx.android.synthetic.main.direct_flights_layout.view.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

/**
 * A delegate for the card with direct flight dates.
 */
class DirectFlightsDelegate(private val listener: Listener) :
    AbsListItemAdapterDelegate<ResultItem.DirectFlightsViewModel, ResultItem, DirectFlightsDelegate.ViewHolder>() {

    /**
     * Inflated without attaching, since RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.direct_flights_layout, parent, false)

        return ViewHolder(view, listener)
    }

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int): Boolean =
        item is ResultItem.DirectFlightsViewModel

    /**
     * Payloads are ignored, so every update is a full rebind.
     */
    override fun onBindViewHolder(viewModel: ResultItem.DirectFlightsViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(viewModel)
    }

    class ViewHolder(
        override val containerView: View,
        listener: Listener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The click listener is set once per holder and sends each tap on the card to
         * onDirectFlightDatesClick.
         */
        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onDirectFlightDatesClick()
                }
            })
        }

        fun bind(viewModel: ResultItem.DirectFlightsViewModel) {
            containerView.cvDepartureDates.setData(viewModel.departDates)
            // Both branches set the visibility of the return group, the departure title and the
            // button text, so a recycled holder keeps nothing from the previous mode.
            if (viewModel.returnDates != null) {
                containerView.groupReturn.visibility = View.VISIBLE
                containerView.tvDepartureTitle.setText(R.string.dates_view_depart)
                containerView.cvReturnDates.setData(viewModel.returnDates)
                containerView.tvApplyCard.setText(R.string.direct_flights_submit_roundtrip)
            } else {
                // The return calendar is only hidden here, not cleared, so it may still hold dates
                // from an earlier round-trip item.
                containerView.groupReturn.visibility = View.GONE
                containerView.tvDepartureTitle.setText(R.string.dates_view_depart_oneway)
                containerView.tvApplyCard.setText(R.string.direct_flights_submit_oneway)
            }
        }
    }

    interface Listener {
        fun onDirectFlightDatesClick()
    }
}
