package ru.cyvatix.screen.results.viewmodel

import androidx.annotation.ColorInt
import com.ixdelia.maps.model.LatLng
import com.jakewharton.rxrelay2.BehaviorRelay
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import java.util.Date
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.sort.SortFactory

/**
 * The rows of the search results list: tickets, and the tips and suggestion cards shown between
 * them. Each row type has its own adapter delegate.
 */
sealed class ResultItem {

    /**
     * A ticket row. As a data class it is compared by all fields, so any changed field makes a
     * different row.
     */
    data class TicketViewModel(
        val ticketHash: String,
        val badgeModel: BadgeViewModel?,
        val segments: List<SegmentViewModel>,
        val isFavouritesEnabled: Boolean,
        val inFavourites: Boolean,
        /** Total price of the ticket with the filters applied, for all passengers. */
        val price: Long,
        val rating: Float,
        val passengersCount: Int,
        val flights: List<FlightMeta>,
        /** Seats left at the first agency; null when the agency does not tell. */
        val availableSeatsCount: Int?
    ) : ResultItem() {

        data class BadgeViewModel(
            val badge: Badge?,
            @ColorInt val bgColor: Int,
            val text: String
        )
    }

    /** A Sapsan (high-speed train) ticket shown as a card of its own. */
    data class SapsanViewModel(
        val ticketHash: String,
        val price: Long,
        val passengersCount: Int,
        val carrierIata: String
    ) : ResultItem()

    /**
     * An ad banner row built from the given params.
     */
    data class MediaBannerViewModel(val params: MediaBannerParams) : ResultItem()

    /** Cheaper tickets exist when the search starts or ends at another, nearby city. */
    data class CheaperRouteViewModel(
        val initialCityName: String,
        val alternativeCityName: String,
        val alternativeCityType: AlternativeCityType,
        val isDirect: Boolean,
        val priceDiff: Long,
        val popularityPercent: Int?,
        val distance: Int?
    ) : ResultItem() {

        /**
         * Which end of the route the cheaper city replaces.
         */
        enum class AlternativeCityType {
            ORIGIN, DESTINATION
        }
    }

    /** Cheaper tickets exist on a nearby date. */
    data class CheaperDatesViewModel(val priceDiff: Long, val dayOfMonth: Int) : ResultItem()

    /** The dates with direct flights on the searched route. */
    data class DirectFlightsViewModel(val departDates: List<Date>, val returnDates: List<Date>?) : ResultItem()

    data class DirectFlightsSuggestionViewModel(
        val items: List<SuggestionItemViewModel>,
        val expandButtonState: ExpandButtonState
    ) : ResultItem() {

        /**
         * The expand button's state: not shown, or showing the collapsed or the expanded list.
         */
        enum class ExpandButtonState {
            HIDDEN, COLLAPSED, EXPANDED
        }

        /** The direct flights of one airline, with the times they fly at. */
        data class SuggestionItemViewModel(
            val proposalId: String,
            val flight: FlightMeta,
            val carrierAlias: String,
            val price: Long,
            val departureDate: LocalDate,
            val returnDate: LocalDate?,
            val schedule: List<ScheduleViewModel>
        ) {

            /**
             * Either time may be null.
             */
            data class ScheduleViewModel(val departureTime: LocalTime?, val returnTime: LocalTime?)
        }
    }

    /** Offers a hotels search in the destination city; loadingObservable tells while it starts. */
    data class HotelsPromoViewModel(val centerCoordinates: LatLng, val cityName: String) : ResultItem() {
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy; a copy starts with
         * a new relay holding false.
         */
        val loadingObservable: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    }

    /** Tickets from the other airports of the city are cheaper by priceDelta. */
    data class MetropolisViewModel(
        val priceDelta: Long,
        val useMetropolitanAreaFilter: Boolean,
        val segments: List<Pair<String, String>>,
        val passengersCount: Int
    ) : ResultItem()

    data class DirectFlightsTipViewModel(val ticketsCount: Int) : ResultItem()

    data class SightseeingTicketsTipViewModel(val ticketsCount: Int) : ResultItem()

    /** The filters found no ticket, so softened ones are shown. */
    object SoftFiltersViewModel : ResultItem()

    /**
     * An object: the row has no data, so every use is the same instance.
     */
    object NoDirectFlightsViewModel : ResultItem()

    /**
     * Carries both the filtered count and the total ticket count.
     */
    data class ClearFiltersViewModel(val filteredTicketsCount: Int, val ticketsCount: Int) : ResultItem()

    /**
     * The sort in use, as a SortFactory.Type.
     */
    data class ClearSortViewModel(val sortName: SortFactory.Type) : ResultItem()
}
