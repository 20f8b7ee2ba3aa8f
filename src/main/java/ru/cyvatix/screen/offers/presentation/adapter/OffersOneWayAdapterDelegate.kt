/*
 * Renders a one-way offer row with a price and a readable date line, and reports a click anywhere
 * on the row as an OnOfferClick action carrying the bound direction. The holder keeps the last
 * bound direction in a field, so the listener set once in init sends whichever offer the holder
 * currently shows. A click before any bind, or after binding a model whose direction is null,
 * sends nothing. The date text comes from buildDateRangeString, which uses the default locale and
 * string resources.
 */
package ru.cyvatix.screen.offers.presentation.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_all_offers_oneway_direction.*
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import ru.cyvatix.base.R
import ru.cyvatix.screen.offers.domain.OffersDirection
import ru.cyvatix.screen.offers.presentation.OffersView
import ru.cyvatix.screen.offers.presentation.model.OffersListItem
import ru.cyvatix.utils.PriceUtil
import java.util.Locale

class OffersOneWayAdapterDelegate(
    private val viewActions: PublishRelay<OffersView.Action>
) : AbsListItemAdapterDelegate<OffersListItem.OneWayOfferListItem, OffersListItem, OffersOneWayAdapterDelegate.ViewHolder>() {

    override fun isForViewType(
        item: OffersListItem,
        items: MutableList<OffersListItem>,
        position: Int
    ): Boolean {
        return item is OffersListItem.OneWayOfferListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.item_all_offers_oneway_direction, parent, false), viewActions)
    }

    override fun onBindViewHolder(
        item: OffersListItem.OneWayOfferListItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class ViewHolder(
        override val containerView: View,
        private val viewActions: PublishRelay<OffersView.Action>
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        private var direction: OffersDirection? = null

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    direction?.let { viewActions.accept(OffersView.Action.OnOfferClick(it)) }
                }
            })
        }

        fun bind(model: OffersListItem.OneWayOfferListItem) {
            // The field is assigned before the null check, so a null direction also clears the
            // previous one and stops clicks from sending a stale offer. The two text views then
            // keep whatever they showed before.
            direction = model.direction
            direction?.also { direction ->
                tvPrice.text = PriceUtil.formatPriceWithCurrency(direction.price)

                tvDates.text = buildDateRangeString(
                    fromLocalDate = direction.departDate,
                    toLocalDate = direction.returnDate,
                    daysCount = direction.daysCount
                )
            }
        }

        /**
         * With a return date, the result is a range. Within one month, with daysCount 7, an
         * English locale gives "05 <dash> 12 June, 7 days". Across months it gives "28 Jun <dash>
         * 03 Jul". Without a return date it gives the day, the full month and the weekday, as in
         * "5 June, Saturday", and daysCount is not used.
         */
        private fun buildDateRangeString(
            fromLocalDate: LocalDate,
            toLocalDate: LocalDate?,
            daysCount: Int?
        ): String {
            val builder = StringBuilder()
            val resources: Resources = itemView.context.resources

            val space = resources.getString(R.string.symbol_no_break_space)

            if (toLocalDate != null) {
                // Only the Month values are compared, not the years.
                val isMonthsEquals = fromLocalDate.month == toLocalDate.month
                val datesPattern = if (isMonthsEquals) "dd" else "dd\u00A0MMM"

                // Periods are removed because abbreviated month text from MMM can contain them in
                // some locales.
                val fromDate = fromLocalDate.format(
                    DateTimeFormatter.ofPattern(datesPattern)
                ).replace(".", "")
                val toDate = toLocalDate.format(
                    DateTimeFormatter.ofPattern(datesPattern)
                ).replace(".", "")

                builder.append(fromDate)
                builder.append(space)
                builder.append(resources.getString(R.string.symbol_dash))
                builder.append(space)
                builder.append(toDate)

                // In the same-month case neither date carries its month, so the month is named
                // once, in full, after the range.
                if (isMonthsEquals) {
                    val monthName = toLocalDate.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
                    builder.append(" $monthName")
                }

                if (daysCount != null) {
                    // getQuantityString picks the plural word for daysCount from R.plurals.days.
                    // The number itself is put in front of it by hand, not passed as a format
                    // argument.
                    val daysPluralString = resources.getQuantityString(R.plurals.days, daysCount)
                    builder.append(", ")
                    builder.append("$daysCount $daysPluralString")
                }
            } else {
                // dayOfMonth is not zero padded here, unlike the dd pattern in the range branch,
                // so the 5th shows as "5".
                val dayOfMonth = fromLocalDate.dayOfMonth
                val monthName = fromLocalDate.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
                val dayOfWeek = fromLocalDate.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
                builder.append("$dayOfMonth ")
                builder.append("$monthName")
                builder.append(", $dayOfWeek")
            }

            return builder.toString()
        }
    }
}
