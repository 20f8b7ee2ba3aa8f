/*
 * Binds round-trip offer entries of the offers list to a row layout. The delegate claims only
 * RoundTripOfferListItem entries, inflates one view holder per row with the shared viewActions
 * relay, and passes each bound item to ViewHolder.bind. The holder remembers the last bound
 * OffersDirection. A click, filtered through MonkeySafeClickListener, pushes an OnOfferClick
 * action for that direction into the relay. bind fills the day count, price, date text, month
 * label and the date-range widget, but only when the direction has a return date.
 */
package ru.cyvatix.screen.offers.presentation.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_all_offers_roundtrip_direction.*

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

import ru.cyvatix.base.R
import ru.cyvatix.screen.offers.domain.OffersDirection
import ru.cyvatix.screen.offers.presentation.OffersView
import ru.cyvatix.screen.offers.presentation.model.OffersListItem
import ru.cyvatix.utils.PriceUtil

class OffersRoundTripAdapterDelegate(
    private val viewActions: PublishRelay<OffersView.Action>
) : AbsListItemAdapterDelegate<OffersListItem.RoundTripOfferListItem, OffersListItem, OffersRoundTripAdapterDelegate.ViewHolder>() {

    /**
     * Routing depends on the subtype alone, so every RoundTripOfferListItem goes to this delegate
     * whatever its position.
     */
    override fun isForViewType(
        item: OffersListItem,
        items: MutableList<OffersListItem>,
        position: Int
    ) = item is OffersListItem.RoundTripOfferListItem

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_all_offers_roundtrip_direction, parent, false),
            viewActions
        )

    /**
     * Payloads are ignored, so each bind redraws the whole row from the item.
     */
    override fun onBindViewHolder(
        item: OffersListItem.RoundTripOfferListItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class ViewHolder(
        override val containerView: View,
        private val viewActions: PublishRelay<OffersView.Action>
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * This is the direction from the last bind, and the click listener reads it. Before the
         * first bind it is null, so a click sends nothing.
         */
        private var direction: OffersDirection? = null

        /**
         * The listener is set once per holder and reads direction when clicked, so a recycled
         * holder reports the item it shows now.
         */
        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    direction?.let { viewActions.accept(OffersView.Action.OnOfferClick(it)) }
                }
            })
        }

        fun bind(model: OffersListItem.RoundTripOfferListItem) {
            direction = model.direction
            direction?.let {
                // direction is already assigned above. A missing return date therefore leaves the
                // views with their earlier text while clicks report the new item.
                val returnDate = it.returnDate ?: return
                val resources = itemView.context.resources
                // The number picks the plural form, for example 3 gives "3 " followed by the days
                // plural for quantity 3. When daysCount is null, tvDaysCount keeps its earlier
                // text.
                it.daysCount?.let { daysCount ->
                    tvDaysCount.text = "$daysCount ${resources.getQuantityString(R.plurals.days, daysCount)}"
                }
                priceTextView.text = PriceUtil.formatPriceWithCurrencyAndTrimK(it.price)
                tvDates.text = buildDateRangeString(it.departDate, returnDate)
                dateRange.setSelectionDateRange(it.departDate, returnDate)
                // No shadow in night mode
                dateRange.shouldDisplayShadow =
                    !(dateRange.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
                tvMonths.text = buildMonthsString(it.departDate, returnDate);
            }
        }

        /**
         * Month names are indexed by month value minus one, so January is at 0. Only the months
         * are compared, not the years. For example, March to May gives the March and May names
         * joined by the dash resource, while two dates in one month give a single name.
         */
        private fun buildMonthsString(fromLocalDate: LocalDate, toLocalDate: LocalDate): String {
            val builder = StringBuilder()
            val resources = itemView.context.resources
            val months = resources.getStringArray(R.array.months)
            builder.append(months[fromLocalDate.month.value - 1])
            if (fromLocalDate.month != toLocalDate.month) {
                builder
                    .append(resources.getString(R.string.symbol_dash))
                    .append(months[toLocalDate.month.value - 1])
            }
            return builder.toString()
        }

        /**
         * The start shows its day alone when both dates share a month, for example 05 and 12 of
         * one month give "05", a no-break space, the dash, then "12" with its month abbreviation.
         * Otherwise the start also carries its own month abbreviation.
         */
        private fun buildDateRangeString(fromLocalDate: LocalDate, toLocalDate: LocalDate): String {
            val builder = StringBuilder()
            val resources = itemView.context.resources
            val noBreakSpace = resources.getString(R.string.symbol_no_break_space)
            val fromDatePattern =
                if (fromLocalDate.month == toLocalDate.month) {
                    "dd"
                } else {
                    "dd\u00a0MMM"
                }
            // Dots are removed because abbreviated month names in some locales end with a period.
            builder.append(fromLocalDate.format(DateTimeFormatter.ofPattern(fromDatePattern)).replace(".", ""))
            builder
                .append(noBreakSpace)
                .append(resources.getString(R.string.symbol_dash))
                .append(" ")
            builder.append(toLocalDate.format(DateTimeFormatter.ofPattern("dd\u00a0MMM")).replace(".", ""))
            return builder.toString()
        }
    }
}
