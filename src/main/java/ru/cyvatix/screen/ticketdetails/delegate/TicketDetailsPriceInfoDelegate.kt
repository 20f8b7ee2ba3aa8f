/*
 * Shows the price block of ticket details: the formatted price, a pluralized passengers label, an
 * agency line and an agency button that reports taps through Listener.onPriceClicked. The click
 * handler is attached once when the holder is created, while every bind rewrites the texts and
 * states from the item. The button is enabled, and the expand button shown, only when the ticket
 * is not a single offer and its price is still actual. Otherwise the agency line explains why.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_details_experimental_price_state_c.view.agencyButton
import kotlinx.android.synthetic.main.ticket_details_experimental_price_state_c.view.agencyTextView
import kotlinx.android.synthetic.main.ticket_details_experimental_price_state_c.view.expandButton
import kotlinx.android.synthetic.main.ticket_details_experimental_price_state_c.view.passengersView
import kotlinx.android.synthetic.main.ticket_details_experimental_price_state_c.view.priceTextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsPriceInfoItem
import ru.cyvatix.utils.PriceUtil
import cyvatix.common.ui.util.MonkeySafeClickListener

class TicketDetailsPriceInfoDelegate(
    internal val listener: Listener
) : AbsListItemAdapterDelegate<TicketDetailsPriceInfoItem, TicketDetailsItem, TicketDetailsPriceInfoDelegate.ViewHolder>() {

    override fun isForViewType(
        item: TicketDetailsItem,
        items: MutableList<TicketDetailsItem>,
        position: Int
    ): Boolean {
        return item is TicketDetailsPriceInfoItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.ticket_details_experimental_price_state_c, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        item: TicketDetailsPriceInfoItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        private val resources = itemView.resources

        init {
            // Attached once per holder, this handler doesn't depend on the bound item. Whether a
            // tap is possible is controlled by isEnabled in bind.
            containerView.agencyButton.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onPriceClicked()
                }
            })
        }

        fun bind(item: TicketDetailsPriceInfoItem) {
            with(containerView.priceTextView) {
                text = PriceUtil.formatPriceWithCurrency(
                    item.price,
                    1,
                    resources.getString(R.string.symbol_dash)
                )
            }

            // passengersCount both picks the plural form and fills the placeholder. For example, 3
            // selects the locale's form for 3 and inserts 3.
            containerView.passengersView.text =
                resources.getQuantityString(
                    R.plurals.ticket_details_price_label,
                    item.passengersCount,
                    item.passengersCount
                )

            with(containerView.agencyButton) {
                // Enabled only when the ticket is not a single offer and its price is actual. For
                // example, isSingleOffer=false with isActual=true enables it, and any other
                // combination disables it.
                isEnabled = !item.isSingleOffer && item.isActual
            }

            with(containerView.agencyTextView) {
                // Order matters: a ticket that disappeared from results shows that label even if
                // it is also outdated. Only actual tickets that are still present show the agency
                // name, with the first letter of the text capitalized.
                text = when {
                    item.disappearedFromResults -> resources.getString(R.string.favorites_label_ticket_disappear)
                    !item.isActual -> resources.getString(R.string.favorites_label_price_outdated)
                    else -> resources.getString(
                        R.string.settings_price_display_at_agency,
                        item.agency
                    ).capitalize()
                }
            }
            // Uses the same condition as the button's enabled state, so expand is offered only
            // when the button works.
            containerView.expandButton.isVisible = !item.isSingleOffer && item.isActual
        }
    }

    interface Listener {
        fun onPriceClicked()
    }
}
