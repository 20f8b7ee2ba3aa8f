/*
 * Renders one search-result ticket per item: price, airline logo, favourites mark, one row per
 * segment, an optional badge and an available-seats label. onBindViewHolder hands the view model
 * to ViewHolder.bind, which fills the views through setData and then installs a click listener
 * that reports to the Listener. Tickets whose badge is Badge.Advert report clicks and impressions
 * through separate Listener methods and never pass a ticket hash. The badge's visibility also
 * switches the top margins of the price and the content card, so layout depends on whether a badge
 * is shown.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_result_ticket.*

import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.screen.results.view.ResultSegmentItemView
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.TicketViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem.TicketViewModel.BadgeViewModel
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel
import ru.cyvatix.utils.PriceUtil

/**
 * The same listener is passed to every holder this delegate creates.
 */
class TicketDelegate(private val listener: Listener) :
    AbsListItemAdapterDelegate<TicketViewModel, ResultItem, TicketDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_result_ticket, parent, false)
        return ViewHolder(view, listener)
    }

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) =
        item is TicketViewModel

    override fun onBindViewHolder(
        viewModel: TicketViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind redraws the whole ticket.
        viewHolder.bind(viewModel)
    }

    class ViewHolder(
        override val containerView: View,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Runs on every bind, so the click listener is replaced each time and captures the current
         * view model and advert flag.
         */
        fun bind(viewModel: TicketViewModel) {
            setData(viewModel)
            // A null badgeModel counts as a non-advert ticket.
            val isAdvert = viewModel.badgeModel?.badge == Badge.Advert
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // adapterPosition is read when the click happens, not at bind time, so it
                    // reflects the holder's position at that moment.
                    if (isAdvert) listener.onAdvertTicketClicked()
                    else listener.onResultTicketClicked(viewModel.ticketHash, adapterPosition)
                }
            })

            // Fires on each bind of an advert item, so rebinding or scrolling it back into view
            // reports it again.
            if (isAdvert) listener.onAdvertTicketShown()
        }

        private fun setData(viewModel: TicketViewModel) = with(viewModel) {
            setUpPrice(
                price = price,
                passengersCount = passengersCount
            )
            ivAirlineLogo.setData(flights, true)
            setUpFavouritesButton(isFavouritesEnabled, inFavourites)
            setUpSegments(segments)
            showBadge(badgeModel)

            // A missing seat count becomes 0, which hides the seats label.
            setUpAvailableSeatsCount(availableSeatsCount ?: 0, badgeModel?.badge)
        }

        private fun showBadge(model: BadgeViewModel?) = with(badgeView) {
            if (model != null) {
                isVisible = true
                backgroundTintList = ColorStateList.valueOf(model.bgColor)
                text = model.text
            } else {
                isGone = true
            }
            // isVisible here belongs to badgeView and was just set from whether a model exists.
            setBadgeMargins(isVisible)
        }

        /**
         * Switches both margins together between the badge and no-badge dimens, converting them to
         * pixels from resources.
         */
        private fun setBadgeMargins(isBadgeVisible: Boolean) {
            val priceTopMargin = if (isBadgeVisible)
                R.dimen.results_item_inside_margin_top_with_badge else R.dimen.results_item_inside_margin_vertical
            val contentCardTopMargin = if (isBadgeVisible)
                R.dimen.results_item_top_margin_with_badge else R.dimen.results_item_top_margin

            val resources = itemView.resources

            tvPrice.updateLayoutParams<MarginLayoutParams> {
                topMargin = resources.getDimensionPixelSize(priceTopMargin)
            }

            contentCard.updateLayoutParams<MarginLayoutParams> {
                topMargin = resources.getDimensionPixelSize(contentCardTopMargin)
            }
        }

        private fun setUpAvailableSeatsCount(
            seatsCount: Int,
            badge: Badge?
        ) = with(tvAvailableSeats) {
            // Hidden for zero seats and for adverts, but the text below is still set either way.
            isVisible = seatsCount != 0 && badge != Badge.Advert
            // The count is passed both as the quantity and as the format argument; for example, 3
            // picks the plural form for 3 and inserts "3".
            text = resources.getQuantityString(R.plurals.available_seats_count, seatsCount, seatsCount)
        }

        private fun setUpPrice(
            price: Long,
            passengersCount: Int
        ) = with(tvPrice) {
            // The suffix strings come from resources and are passed to PriceUtil unchanged.
            val suffixesArray = itemView.resources.getStringArray(R.array.price_suffixes)
                .toList()
            text = PriceUtil.formatPriceWithCurrencyAndTrimK(price, passengersCount, suffixesArray)
            setTextColor(ContextCompat.getColor(itemView.context, R.color.brand_primary_500))
            // Whether the per-person label is shown is decided by PriceUtil from the passenger
            // count alone.
            tvAvgPerPerson.isVisible = PriceUtil.needShowAvgPrice(passengersCount)
        }

        private fun setUpFavouritesButton(
            favouritesEnabled: Boolean,
            addedToFavourites: Boolean
        ) = with(icAddedToFavourites) {
            // The mark shows only when favourites are enabled and the ticket is already added.
            isVisible = favouritesEnabled && addedToFavourites
        }

        private fun setUpSegments(segments: List<SegmentViewModel>) = with(segmentsContainer) {
            // Recycled holders still contain the previous ticket's segment views, so they are
            // cleared first to keep rows from piling up.
            removeAllViews()
            segments.forEachIndexed { index, segmentViewModel ->
                val segment = ResultSegmentItemView(itemView.context).apply {
                    layoutParams = MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        // Only segments after the first get a top margin; with three segments,
                        // gaps appear above the second and third.
                        if (index != 0) topMargin = resources
                            .getDimensionPixelSize(R.dimen.results_margin_between_segments)
                    }
                    setData(segmentViewModel)
                }
                addView(segment)
            }
        }
    }

    /**
     * The host implements this to handle ticket clicks and advert impressions.
     */
    interface Listener {
        fun onResultTicketClicked(ticketHash: String, selectedTicketPosition: Int)
        fun onAdvertTicketClicked()
        fun onAdvertTicketShown()
    }
}
