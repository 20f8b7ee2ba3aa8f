/*
 * Renders the visa-required-at-stopover warning row in the ticket details list. The adapter routes
 * any TicketDetailsVisaWarningItem to this delegate. Each ViewHolder inflates the urgent-hints
 * layout and fills the hint text with the item's country codes, turned into names and joined into
 * one phrase. Taps on the more button go to the Listener passed to the delegate.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.getString

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.util.Locale

import kotlinx.android.extensions.LayoutContainer

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsVisaWarningItem

class TicketDetailsVisaWarningDelegate(
    val listener: Listener
) : AbsListItemAdapterDelegate<TicketDetailsVisaWarningItem, TicketDetailsItem, TicketDetailsVisaWarningDelegate.ViewHolder>() {

    /**
     * Inflates without attaching, so the RecyclerView adds the view itself while the parent still
     * supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_urgent_hints, parent, false)
        return ViewHolder(view)
    }

    /**
     * Claims an item by its type alone; position and the rest of the list are not consulted.
     */
    override fun isForViewType(
        item: TicketDetailsItem,
        items: MutableList<TicketDetailsItem>,
        position: Int
    ): Boolean =
        item is TicketDetailsVisaWarningItem

    /**
     * Payloads are ignored, so a partial update rebinds the whole hint.
     */
    override fun onBindViewHolder(
        item: TicketDetailsVisaWarningItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The click listener is set once per holder, not on each bind, and is not tied to an item:
         * every warning row reports the same callback with no argument.
         */
        init {
            containerView.findViewById<TextView>(R.id.btnMore).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onVisaStopoverShowMoreClicked()
                }
            })
        }

        /**
         * Runs on every bind, so a recycled holder always shows the text of its new item.
         */
        fun bind(item: TicketDetailsVisaWarningItem) {
            containerView.findViewById<TextView>(R.id.tvHint).text = itemView.getString(
                R.string.ticket_details_visa_required_stopover_hint,
                countriesText(item)
            )
        }

        // Joins country names with commas, the last two with "and"
        private fun countriesText(item: TicketDetailsVisaWarningItem): String =
            item.countyCodes
                .map(::getCountryName)
                .let { countries ->
                    val resources = itemView.resources
                    val comma = resources.getString(R.string.symbol_comma)
                    val and = resources.getString(R.string.visa_stop_filter_and)
                    val text = StringBuilder()

                    // For three names A, B, C (size 3): i=0 is below 1 and gets the comma plus a
                    // space, i=1 equals 1 and gets the spaced and-word, i=2 gets nothing, giving
                    // "A, B and C". One name yields just that name, and an empty list yields an
                    // empty string.
                    countries.forEachIndexed { i, countryName ->
                        text.append(countryName)

                        if (i < countries.size - 2) {
                            text.append("$comma ")
                        } else if (i == countries.size - 2) {
                            text.append(" $and ")
                        }
                    }

                    text.toString()
                }

        private fun getCountryName(
            countryCode: String
        ): String {
            // Upper-casing first lets "gb" and "GB" both reach the app's own string.
            val code = countryCode.toUpperCase(Locale.getDefault())
            // Four codes use the app's own strings; any other code is named by the platform Locale
            // in the device's current language.
            return when (code) {
                "GB" -> itemView.getString(R.string.visa_stop_filter_country_gb)
                "US" -> itemView.getString(R.string.visa_stop_filter_country_us)
                "CA" -> itemView.getString(R.string.visa_stop_filter_country_ca)
                "AU" -> itemView.getString(R.string.visa_stop_filter_country_au)
                else -> Locale("", code).displayCountry
            }
        }
    }

    /**
     * Receives taps on the more button of any visa warning row.
     */
    interface Listener {
        fun onVisaStopoverShowMoreClicked()
    }
}
