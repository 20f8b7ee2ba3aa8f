/*
 * Renders a layover row in a ticket-details RecyclerView. The delegate claims
 * TicketDetailsSegmentLayoverItemOld entries, inflates the transfer layout and hands each item to
 * its ViewHolder. The ViewHolder fills the city, airport, duration and hint views and colours long
 * transfers. It also subscribes to the item's hotel-loading stream to swap the chevron for a
 * progress bar. Each holder keeps its subscriptions in one CompositeDisposable, cleared on every
 * bind and on recycling, so a reused row stops reacting to its previous item. Taps on the hotels
 * promo and on the hint's "more" link go out through TicketDetailsTransferItemListener.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_flight_transfer_item.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItemOld
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.StringUtils

import cyvatix.common.ui.util.MonkeySafeClickListener

import timber.log.Timber

/**
 * Adapter delegate for layover rows; the listener passed in receives both kinds of click raised by
 * its holders.
 */
class TicketDetailsSegmentLayoverDelegateOld(private val listener: TicketDetailsTransferItemListener) :
    AbsListItemAdapterDelegate<TicketDetailsSegmentLayoverItemOld, TicketDetailsItem, TicketDetailsSegmentLayoverDelegateOld.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.ticket_flight_transfer_item,
                parent,
                false
            )
        )
    }

    override fun isForViewType(
        item: TicketDetailsItem,
        items: MutableList<TicketDetailsItem>,
        position: Int
    ): Boolean {
        // Only the item's type decides; the list and position are ignored.
        return item is TicketDetailsSegmentLayoverItemOld
    }

    override fun onBindViewHolder(
        item: TicketDetailsSegmentLayoverItemOld,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind is a full rebind.
        viewHolder.bind(item)
    }

    /**
     * Holders of other classes pass the as? cast as null and are left alone.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        private val disposables = CompositeDisposable()
        private val context = containerView.context

        fun bind(item: TicketDetailsSegmentLayoverItemOld) {
            // Drops the previous item's hotel-loading subscription; without this a recycled row
            // could keep toggling its progress bar for an item it no longer shows.
            disposables.clear()
            setUpCityText(item.cityNamePr, item.departureIata, item.airportName, item.isSameAirport, item.placeType)
            if (item.isLongTransfer) {
                setLongTransfer()
            } else {
                // Restores the colours captured at construction, since a recycled view may still
                // carry the negative colour from a long transfer.
                tvCity.setTextColor(defaultCityColors)
                tvDuration.setTextColor(defaultDurationColors)
            }
            tvDuration.text = StringUtils.getDurationString(context, item.transferDuration)
            vHotelsPromo.isVisible = item.isHotelPromoVisible
            // The listener is replaced on each bind so the click reports the item bound now.
            vHotelsPromo.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onFindHotelsNearbyClicked(item)
                }
            })
            setUpHints(item.hint)
            // Emissions are moved to the main thread because they change views; errors are only
            // logged and leave the row as it was.
            item.observeHotelsLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isLoading -> setUpHotelSearchView(isLoading) },
                    { Timber.e(it) }
                )
                .addTo(disposables)
        }

        fun dispose() {
            disposables.clear()
        }

        /**
         * A hint is shown only when present and non-empty, and it then hides the airport name that
         * setUpCityText may have just made visible.
         */
        private fun setUpHints(hint: TransferHintModel?) {
            if (hint != null && hint.text.isNotEmpty()) {
                showHint(hint)
                tvAirportName.isVisible = false
            } else {
                tvHintMessage.isVisible = false
            }
        }

        @SuppressLint("SetTextI18n")
        private fun setUpCityText(
            cityName: String?,
            departureIata: String,
            airportName: String?,
            sameAirport: Boolean,
            placeType: String
        ) {
            tvCity.isVisible = true
            val iata = departureIata.toUpperCase()
            // Different airport: the city line uses place-type wording. Same airport: the city
            // name is used, falling back to the IATA code when the name is null.
            if (sameAirport.not()) {
                tvCity.text = getTextForPlaceType(placeType, iata)
                tvAirportName.isVisible = false
            } else {
                tvCity.text = if (cityName != null) {
                    context.getString(R.string.one_stop_over_city, cityName)
                } else {
                    context.getString(R.string.one_stop_over_iata, iata)
                }
                tvAirportName.text = "$airportName, $iata"
                tvAirportName.isVisible = true
            }
        }

        private fun showHint(hintModel: TransferHintModel) {
            tvHintMessage.apply {
                // Line count and layout exist only after measuring, so truncation waits for the
                // first pre-draw; the listener removes itself so it runs once per showHint.
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        viewTreeObserver.removeOnPreDrawListener(this)
                        truncateHintText(hintModel)
                        return true
                    }
                })
                text = hintModel.text
                isVisible = true
            }
        }

        // Cuts the hint to the visible lines and appends a clickable "more" link
        private fun truncateHintText(hintModel: TransferHintModel) {
            with(tvHintMessage) {
                // Truncation happens only when the full text needs more lines than maxLines.
                if (lineCount > maxLines) {
                    val more = context.getString(R.string.transfer_hint_more)
                    val symbolEllipsisDots = context.getString(R.string.symbol_ellipsis_dots)
                    // Room reserved for the ellipsis, the "more" word and four extra characters;
                    // with a one-character ellipsis and a four-character word this is 9.
                    val normalTruncateLength = (symbolEllipsisDots.length + more.length) + 4
                    // Index of the last allowed line, clamped to 0 when maxLines is 0.
                    val start = if (maxLines > 0) maxLines - 1 else 0
                    val endOfLastLine = layout.getLineEnd(start)
                    val endOfSecondLastLine = layout.getLineEnd(if (start > 0) start - 1 else 0)
                    val numVisibleChars = endOfLastLine - endOfSecondLastLine
                    val shouldTruncateTo = endOfSecondLastLine + ((numVisibleChars - normalTruncateLength) / 2).let {
                        if (it < 0) normalTruncateLength else it
                    }
                    val modifiedText = "${text.subSequence(0, shouldTruncateTo)}$symbolEllipsisDots $more"
                    val strBuilder = SpannableString(modifiedText)
                    val callback = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The tooltip click is forwarded only when
                            // Hacks.needToPreventDoubleClick returns false.
                            if (!Hacks.needToPreventDoubleClick()) {
                                listener.onShowTooltipClicked(hintModel)
                            }
                        }
                    }
                    // The span starts after the kept text, the ellipsis and the space, so only the
                    // "more" word is clickable.
                    strBuilder.setSpan(
                        callback,
                        "$symbolEllipsisDots ".length + shouldTruncateTo,
                        modifiedText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text = strBuilder
                    // Without LinkMovementMethod the ClickableSpan would not receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = ContextCompat.getColor(context, R.color.ticket_details_transfer_text_accent)
                }
            }
        }

        /**
         * Any place type other than the two stations falls back to the airport wording.
         */
        private fun getTextForPlaceType(placeType: String, iata: String): String {
            return when (placeType) {
                "railway_station" -> itemView.resources.getString(R.string.stop_over_alert_railway, iata)
                "bus_station" -> itemView.resources.getString(R.string.stop_over_alert_bus, iata)
                else -> itemView.resources.getString(R.string.stop_over_alert_airport, iata)
            }
        }

        /**
         * Long transfers paint both city and duration in the negative colour.
         */
        private fun setLongTransfer() {
            val ticketDetailsTransferTextNegative = ContextCompat.getColor(context, R.color.ticket_details_transfer_text_negative)
            tvCity.setTextColor(ticketDetailsTransferTextNegative)
            tvDuration.setTextColor(ticketDetailsTransferTextNegative)
        }

        /**
         * Driven by the loading stream; the chevron and the progress bar are always shown one at a
         * time.
         */
        fun setUpHotelSearchView(isLoading: Boolean) {
            ivChevronRight.isVisible = !isLoading
            hotelsProgressBar.isVisible = isLoading
        }

        /**
         * LayoutContainer needs this for the synthetic view lookups used throughout the holder.
         */
        override val containerView: View = containerView

        /**
         * Declared after containerView because initialisers run in order and tvCity is resolved
         * through containerView; these read the layout's colours once, before any bind changes
         * them.
         */
        private val defaultCityColors = tvCity.textColors
        private val defaultDurationColors = tvDuration.textColors
    }

    /**
     * Callbacks for the hint's "more" link and the hotels promo.
     */
    interface TicketDetailsTransferItemListener {

        fun onShowTooltipClicked(hintModel: TransferHintModel)
        fun onFindHotelsNearbyClicked(item: TicketDetailsSegmentLayoverItemOld)
    }
}
