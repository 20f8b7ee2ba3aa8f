/*
 * Renders a baggage upsell row in the ticket details list: the delegate claims
 * TicketDetailsBaggageUpsellItemOld entries, inflates ticket_baggage_sale_up_item and hands each
 * item to its ViewHolder. Binding fills the agency line, the buy button label, the baggage view
 * and a price-delta message, and forwards both button taps to the listener supplied at
 * construction. The delta text is styled by pairing each text piece with a colour and giving
 * character offsets for a medium font, then passing both maps to StringUtils.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_baggage_sale_up_item.view.*

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBaggageUpsellItemOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.StringUtils

class TicketDetailsBaggageUpsellDelegateOld(
    val listener: TicketDetailsBaggageSaleUpItemListener
) : AbsListItemAdapterDelegate<TicketDetailsBaggageUpsellItemOld, TicketDetailsItem, TicketDetailsBaggageUpsellDelegateOld.ViewHolder>() {

    /**
     * Chosen purely by runtime type, so any other TicketDetailsItem is left to the other delegates
     * of the same adapter.
     */
    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean {
        return item is TicketDetailsBaggageUpsellItemOld
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ticket_baggage_sale_up_item, parent, false))
    }

    /**
     * Payloads are ignored, so every bind, partial or full, redraws the whole row.
     */
    override fun onBindViewHolder(item: TicketDetailsBaggageUpsellItemOld, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View = itemView

        private val context = itemView.context

        fun bind(item: TicketDetailsBaggageUpsellItemOld) = with(item) {
            // Formatted from the item's price and passengersCount; the result only feeds the buy
            // button label.
            val totalPriceWithCurrency = PriceUtil.formatPriceWithCurrency(price, passengersCount)

            itemView.tvAgency.text = context.getString(R.string.with_agency, agencyName)

            // Listeners are reassigned on every bind so a recycled holder never reports the keys
            // of an item it showed earlier.
            itemView.btnAgencies.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onBaggageUpsellAgenciesClicked()
                }
            })

            itemView.btnBuy.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onBaggageUpsellBuyClicked(gateKey, termsKey)
                }
            })

            itemView.btnBuy.text = context.getString(R.string.buy_button_text, totalPriceWithCurrency)

            itemView.vBaggage.bindData(baggageDescription)

            // Only a delta of exactly zero shows the fixed no-extra-charge message; any other
            // value, negative included, goes through the highlighted format.
            if (priceDelta == 0L) {
                itemView.tvDelta.setText(R.string.ticket_baggage_sale_up_delta_message_no_extra_charge)
            } else {
                itemView.tvDelta.text = getHighlightedDeltaString(
                    context,
                    PriceUtil.formatPriceWithCurrency(priceDelta, passengersCount)
                )
            }
        }

        private fun getHighlightedDeltaString(context: Context, deltaString: String): Spannable {
            val stringsWithColors = LinkedHashMap<String, Int>()
            val stringsWithFonts = LinkedHashMap<Int, Array<Int>>()
            val colorSecondary = ContextCompat.getColor(
                context,
                R.color.ticket_details_baggage_sale_up_text_secondary
            )
            val colorAccent = ContextCompat.getColor(
                context,
                R.color.ticket_details_baggage_sale_up_text_accent
            )

            // The trailing space separates the message from the amount and counts toward
            // prefix.length, so if the resource text were 9 characters the prefix is 10 and a
            // 6-character delta gets the medium font over offsets 10 to 16.
            val prefix = context.resources.getString(R.string.ticket_baggage_sale_up_delta_message) + " "

            // LinkedHashMap keeps insertion order, prefix then delta, which is the order the font
            // offsets assume.
            stringsWithColors[prefix] = colorSecondary
            stringsWithColors[deltaString] = colorAccent

            // Medium font covers only the delta part, which follows the prefix
            stringsWithFonts[R.font.roboto_medium] = kotlin.arrayOf(prefix.length, prefix.length + deltaString.length)

            return StringUtils.buildSpannableStringWithCustomTextColorAndFonts(context, stringsWithColors, stringsWithFonts)
        }
    }

    /**
     * Implemented by the host screen; the buy callback receives the gateKey and termsKey of the
     * item bound when the tap happened.
     */
    interface TicketDetailsBaggageSaleUpItemListener {
        fun onBaggageUpsellAgenciesClicked()
        fun onBaggageUpsellBuyClicked(gateKey: String, termsKey: String)
    }
}
