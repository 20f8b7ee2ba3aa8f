/*
 * Renders the price row of the ticket details list as one adapter delegate: it claims
 * TicketDetailsPriceInfoItemOld entries, inflates ticket_details_price_view and hands each item to
 * its ViewHolder. On every bind the holder fills the price, the agency caption, the agencies
 * button label and the agency group visibility from the item's flags. Clicks on the content view
 * go to TicketDetailsPriceItemListener.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_details_price_view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsPriceInfoItemOld
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.extentions.enable

class TicketDetailsPriceInfoDelegateOld(
    val listener: TicketDetailsPriceItemListener
) : AbsListItemAdapterDelegate<TicketDetailsPriceInfoItemOld, TicketDetailsItem, TicketDetailsPriceInfoDelegateOld.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Inflates with attachToRoot false, because RecyclerView attaches the holder view itself.
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.ticket_details_price_view, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: TicketDetailsItem, items: List<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsPriceInfoItemOld

    override fun onBindViewHolder(
        item: TicketDetailsPriceInfoItemOld,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView = itemView
        private val resources: Resources = itemView.resources

        init {
            // Registered once per holder in init rather than in bind, so rebinding a recycled
            // holder does not stack listeners; the callback carries no item, so the listener alone
            // decides what a price click means.
            itemView.findViewById<ConstraintLayout>(R.id.content).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onPriceClicked()
                }
            })
        }

        fun bind(item: TicketDetailsPriceInfoItemOld) {
            tvPrice.text = PriceUtil.formatPriceWithCurrency(
                item.price,
                item.passengersCount,
                resources.getString(R.string.symbol_dash)
            )

            // Precedence: a ticket that disappeared from results shows that label even when it is
            // also not actual, and only actual, still-present tickets show the agency caption.
            tvAgency.text = when {
                item.disappearedFromResults -> resources.getString(R.string.favorites_label_ticket_disappear)
                !item.isActual -> resources.getString(R.string.favorites_label_price_outdated)
                else -> {
                    // Suffix for the agency caption: there is none for one passenger; for 3
                    // passengers with totalPricePerPassenger true it is a space plus the
                    // per-passenger label, and otherwise a space plus the all-passengers label.
                    val passengersString = when {
                        item.passengersCount == 1 -> ""
                        item.totalPricePerPassenger -> " ${resources.getString(R.string.settings_price_display_per_passenger)}"
                        else -> " ${resources.getString(R.string.settings_price_display_per_all_passengers)}"
                    }
                    resources.getString(R.string.settings_price_display_at_agency, item.agency) + passengersString
                }
            }

            btnAgencies.text = resources.getString(
                if (item.isBaggageInfoAvailable)
                    R.string.choose_another_agency_or_baggage
                else
                    R.string.choose_another_agency
            )

            // Only the not-actual branch sets isClickable directly; the actual branch leaves the
            // view state to the enable extension.
            if (item.isActual) {
                itemView.enable()
            } else {
                itemView.isClickable = false
            }

            // Uses GONE for a single-agency item so the group takes no space in the row.
            agencyGroup.visibility = if (item.isSingleAgency) View.GONE else View.VISIBLE
        }
    }

    interface TicketDetailsPriceItemListener {
        fun onPriceClicked()
    }
}
