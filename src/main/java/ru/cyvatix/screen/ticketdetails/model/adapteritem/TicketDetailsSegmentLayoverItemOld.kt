/*
 * Older layover item that carries fixed route and stopover fields plus a mutable hotel-loading
 * flag. Each change to that flag is pushed to subscribers through a relay.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import org.threeten.bp.LocalDateTime
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel

data class TicketDetailsSegmentLayoverItemOld(
    val placeType: String,
    val transferDuration: Int,
    val departureIata: String,
    val cityNamePr: String?,
    val airportName: String,
    val isSameAirport: Boolean,
    val hint: TransferHintModel?,
    val isLongTransfer: Boolean,
    val isHotelPromoVisible: Boolean = false,
    val stopoverStartDate: LocalDateTime? = null,
    val stopoverEndDate: LocalDateTime? = null
) : TicketDetailsItem {

    /**
     * Starts at false, so a new subscriber gets a value at once. Being declared in the body, this
     * relay stays out of equals and copy, and a copy starts with its own relay at false.
     */
    private val hotelsLoadingRelay = BehaviorRelay.createDefault(false)

    var isHotelLoading: Boolean = false
        set(value) {
            field = value
            // Emits on every assignment, even when the value is unchanged.
            hotelsLoadingRelay.accept(value)
        }

    fun observeHotelsLoading(): Observable<Boolean> {
        return hotelsLoadingRelay
    }
}
