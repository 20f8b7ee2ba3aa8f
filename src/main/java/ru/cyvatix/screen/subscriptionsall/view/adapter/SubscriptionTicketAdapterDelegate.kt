/*
 * Builds the card for one subscribed ticket in the all-subscriptions RecyclerView list, showing
 * price, dates, airline logo, flight segments, a badge and a status footer. The delegate claims
 * list items that are SubscriptionsTicket and inflates item_subscription_ticket. Binding goes to a
 * full bind when there are no payloads, or to a lighter update that takes its ticket from the
 * first payload. The three constructor callbacks are wired to the card body, the remove button and
 * the update button, and each receives the ticket from the latest bind or update. Actuality, price
 * and date display is handed off to SubscriptionsViewUtils.
 */
package ru.cyvatix.screen.subscriptionsall.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.core.utils.extractFlightMetas
import ru.cyvatix.screen.results.view.AirlineLogoView
import ru.cyvatix.screen.results.view.ResultSegmentItemView
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel
import ru.cyvatix.screen.subscriptions.view.PriceDiffTextView
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket
import ru.cyvatix.screen.subscriptionsall.view.common.SubscriptionsSimpleFooterView

/**
 * Each callback receives the SubscriptionsTicket currently shown by the clicked card, so the owner
 * of the list decides what opening, removing or refreshing means.
 */
class SubscriptionTicketAdapterDelegate(
    private val ticketClickListener: (subscriptionsTicketItem: SubscriptionsTicket) -> Unit,
    private val removeTicketClickListener: (subscriptionsTicketItem: SubscriptionsTicket) -> Unit,
    private val updateTicketClickListener: (subscriptionsTicketItem: SubscriptionsTicket) -> Unit
) : AbsListItemAdapterDelegate<SubscriptionsTicket, AllSubscriptionsListItem, SubscriptionTicketAdapterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself, while parent
        // still supplies layout params.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.item_subscription_ticket, parent, false))
    }

    override fun isForViewType(
        item: AllSubscriptionsListItem,
        items: MutableList<AllSubscriptionsListItem>,
        position: Int
    ): Boolean {
        // Only the runtime type decides; the list and position play no part, so every
        // SubscriptionsTicket in the list gets this card.
        return item is SubscriptionsTicket
    }

    override fun onBindViewHolder(
        item: SubscriptionsTicket,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind. Otherwise only payloads[0] is read, and it
        // must itself be a SubscriptionsTicket for the cast to succeed; the item argument is not
        // used in that branch.
        if (payloads.isEmpty()) {
            holder.bind(item)
        } else {
            holder.update(payloads[0] as SubscriptionsTicket)
        }
    }

    @Suppress("MagicNumber")
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView: View = itemView

        fun bind(item: SubscriptionsTicket) {
            // Listeners are replaced on every bind because holders are recycled, and each closure
            // captures this item; reusing an older listener would report the ticket the view
            // showed before.
            containerView.findViewById<ConstraintLayout>(R.id.content).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    ticketClickListener(item)
                }
            })
            containerView.findViewById<LinearLayout>(R.id.btnRemove).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    removeTicketClickListener(item)
                }
            })
            containerView.findViewById<LinearLayout>(R.id.btnUpdate).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    updateTicketClickListener(item)
                }
            })
            // The price, logo, dates, segments and divider views are passed as one group, so a
            // single flag from shouldShowAsActual sets how all of them look.
            SubscriptionsViewUtils.setupActuality(
                contentViews = listOf(
                    containerView.findViewById<View>(R.id.priceProgress)!!,
                    containerView.findViewById<View>(R.id.ticketPrice)!!,
                    containerView.findViewById<View>(R.id.ticketPriceDiff)!!,
                    containerView.findViewById<View>(R.id.ticketAirlineLogo)!!,
                    containerView.findViewById<View>(R.id.subscriptionDates)!!,
                    containerView.findViewById<View>(R.id.segmentsContainer)!!,
                    containerView.findViewById<View>(R.id.bottomDivider)!!
                ),
                isActual = item.shouldShowAsActual()
            )

            setupBadge(item)

            // The known-price text, unknown-price text, diff view and progress bar are all handed
            // to setupPrice, which picks what to show from price, delta, passenger count and
            // status.
            val priceText = containerView.findViewById<AppCompatTextView>(R.id.ticketPrice)
            val priceUnknownText = containerView.findViewById<AppCompatTextView>(R.id.ticketPriceUnknown)
            val priceDiffText = containerView.findViewById<PriceDiffTextView>(R.id.ticketPriceDiff)

            val ticketPrice = item.ticketDbModel.price
            val priceDelta = item.ticketDbModel.priceDelta
            val passengersCount = item.ticketDbModel.searchParams.passengers.passengersCount
            val progressBar = containerView.findViewById<ProgressBar>(R.id.priceProgress)
            SubscriptionsViewUtils.setupPrice(
                priceTextView = priceText,
                priceUnknownTextView = priceUnknownText,
                priceDiffView = priceDiffText,
                price = ticketPrice,
                priceDelta = priceDelta,
                passengersCount = passengersCount,
                progress = progressBar,
                status = item.status
            )
            val dateText = containerView.findViewById<TextView>(R.id.subscriptionDates)
            // There is one date per search segment, so a round trip with two segments passes two
            // dates.
            val searchDates = item.ticketDbModel.searchParams.segments.map { it.date }
            SubscriptionsViewUtils.setupDates(
                datesTextView = dateText,
                dates = searchDates,
                passengersCount = item.ticketDbModel.searchParams.passengers.passengersCount
            )
            containerView.findViewById<AirlineLogoView>(R.id.ticketAirlineLogo).setData(item.ticketDbModel.proposal.extractFlightMetas(), true)
            // Segment rows are rebuilt only on a full bind; update() leaves them as they are.
            setSegments(item.segmentViewModels)
            containerView.findViewById<SubscriptionsSimpleFooterView>(R.id.subscriptionFooter).setStatus(item.status)
        }

        /**
         * Refreshes listeners, actuality, badge, price and footer from the payload ticket, but
         * keeps the dates, airline logo and segments from the last full bind.
         */
        fun update(item: SubscriptionsTicket) {
            containerView.findViewById<ConstraintLayout>(R.id.content).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    ticketClickListener(item)
                }
            })
            containerView.findViewById<LinearLayout>(R.id.btnRemove).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    removeTicketClickListener(item)
                }
            })
            containerView.findViewById<LinearLayout>(R.id.btnUpdate).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    updateTicketClickListener(item)
                }
            })
            SubscriptionsViewUtils.setupActuality(
                contentViews = listOf(
                    containerView.findViewById<View>(R.id.priceProgress)!!,
                    containerView.findViewById<View>(R.id.ticketPrice)!!,
                    containerView.findViewById<View>(R.id.ticketPriceDiff)!!,
                    containerView.findViewById<View>(R.id.ticketAirlineLogo)!!,
                    containerView.findViewById<View>(R.id.subscriptionDates)!!,
                    containerView.findViewById<View>(R.id.segmentsContainer)!!,
                    containerView.findViewById<View>(R.id.bottomDivider)!!
                ),
                isActual = item.shouldShowAsActual()
            )

            setupBadge(item)

            val priceText = containerView.findViewById<AppCompatTextView>(R.id.ticketPrice)
            val priceUnknownText = containerView.findViewById<AppCompatTextView>(R.id.ticketPriceUnknown)
            val priceDiffText = containerView.findViewById<PriceDiffTextView>(R.id.ticketPriceDiff)

            val ticketPrice = item.ticketDbModel.price
            val priceDelta = item.ticketDbModel.priceDelta
            val passengersCount = item.ticketDbModel.searchParams.passengers.passengersCount
            val progressBar = containerView.findViewById<ProgressBar>(R.id.priceProgress)

            SubscriptionsViewUtils.setupPrice(
                priceTextView = priceText,
                priceUnknownTextView = priceUnknownText,
                priceDiffView = priceDiffText,
                price = ticketPrice,
                priceDelta = priceDelta,
                passengersCount = passengersCount,
                progress = progressBar,
                status = item.status
            )
            // The footer status is refreshed so a changed status shows without a full rebind.
            containerView.findViewById<SubscriptionsSimpleFooterView>(R.id.subscriptionFooter).setStatus(item.status)
        }

        /**
         * A ticket shows as actual only while both conditions hold; for example, isActual true
         * with isDisappearedFromResults true gives false.
         */
        private fun SubscriptionsTicket.shouldShowAsActual(): Boolean {
            return isActual && !ticketDbModel.isDisappearedFromResults
        }

        private fun setupBadge (ticket: SubscriptionsTicket) {
            val isSold = ticket.ticketDbModel.isDisappearedFromResults
            // A ticket that disappeared from results gets the red color and the sold text; any
            // other ticket gets the blue color and the plain badge text.
            val color = if (isSold) R.color.red_FF4056 else R.color.blue_33B8FF
            val textStringId = if (isSold) R.string.subscription_badge_ticket_sold else R.string.subscription_badge_ticket
            containerView.findViewById<AppCompatTextView>(R.id.ticketBadge).run {
                // The color is applied as a background tint through a ColorStateList, so the badge
                // keeps its drawable shape.
                backgroundTintList = ContextCompat.getColorStateList(context, color)
                text = context.getString(textStringId)
            }
        }

        private fun setSegments(segments: List<SegmentViewModel>) {
            // The container is cleared first because the holder may have shown another ticket;
            // without this, segment rows from earlier binds would pile up.
            containerView.findViewById<LinearLayout>(R.id.segmentsContainer).removeAllViews()
            segments.forEachIndexed { index, segment ->
                val segmentView = ResultSegmentItemView(itemView.context)
                val segmentLayoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Spacing goes only between rows: with three segments, the second and third rows
                // get the top margin and the first does not.
                if (index != 0) {
                    segmentLayoutParams.topMargin = segmentView.resources.getDimensionPixelSize(R.dimen.results_margin_between_segments)
                }
                segmentView.layoutParams = segmentLayoutParams
                segmentView.setData(segment)
                containerView.findViewById<LinearLayout>(R.id.segmentsContainer).addView(segmentView)
            }
        }
    }
}
