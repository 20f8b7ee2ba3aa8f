/*
 * Maps price chart data into other models along three paths: PriceChartParams become a price
 * calendar request, they also become the initial screen and selection models, and a selection
 * becomes its view model. Once dates are chosen, withNewDates rebuilds an existing SearchParams
 * around them. The request always uses economy class and duration bounds of 1 and 31.
 */
package ru.cyvatix.screen.pricechart.model

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

import ru.cyvatix.api.min_prices.`object`.PriceCalendarRequestParams
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.screen.pricechart.viewmodel.ScreenViewModel
import ru.cyvatix.screen.pricechart.viewmodel.SelectionState
import ru.cyvatix.screen.pricechart.viewmodel.SelectionViewModel

private const val RETURN_TRIP_MIN_DURATION = 1
private const val RETURN_TRIP_MAX_DURATION = 31
private const val DEFAULT_TRIP_DURATION = 3L
private const val TRIP_CLASS_ECONOMY = 0

/**
 * The arguments are positional, so the max duration comes before the min and the last flag is the
 * negation of isRoundtrip; reordering them changes the request.
 */
fun PriceChartParams.toRequestParams(isDirect: Boolean): PriceCalendarRequestParams =
    PriceCalendarRequestParams(
        origin,
        destination,
        isDirect,
        TRIP_CLASS_ECONOMY,
        RETURN_TRIP_MAX_DURATION,
        RETURN_TRIP_MIN_DURATION,
        !isRoundtrip
    )

/**
 * Only the first segment's route is kept. An empty segment list makes first() throw
 * NoSuchElementException, and a null returnDate yields a one-segment search.
 */
fun SearchParams.withNewDates(departureDate: LocalDate, returnDate: LocalDate?): SearchParams {
    val origin = segments.first().origin
    val destination = segments.first().destination
    val directSegment = Segment().also {
        it.origin = origin
        it.destination = destination
        it.date = departureDate.format(DateTimeFormatter.ISO_DATE)
    }
    val segmentList = mutableListOf(directSegment)
    if (returnDate != null) {
        val backwardSegment = Segment().also {
            it.origin = destination
            it.destination = origin
            it.date = returnDate.format(DateTimeFormatter.ISO_DATE)
        }
        segmentList.add(backwardSegment)
    }
    return SearchParams.Builder().copyFromExistedSearchParams(this)
        .segments(segmentList)
        .build()
}

fun PriceChartParams.toScreenViewModel(placeNameProvider: (String) -> String,
                                       passengersCountHint: String?) = ScreenViewModel(
    originCityName = placeNameProvider(origin),
    destinationCityName = placeNameProvider(destination),
    passengersCountHint = passengersCountHint,
    isRoundtrip = isRoundtrip
)

fun PriceChartParams.toSelectionState() = SelectionState(
    departureDate = departureDate,
    returnDate = if (isRoundtrip) {
        // For a roundtrip with no return date, departure day D gives return day D+3; one-way trips
        // always drop any returnDate.
        returnDate ?: departureDate.plusDays(DEFAULT_TRIP_DURATION)
    } else {
        null
    },
    isDirect = isDirectFilterApplied
)

fun SelectionState.toSelectionViewModel(formattedPrice: String?) = SelectionViewModel(
    departureDate = departureDate,
    returnDate = returnDate,
    isDirectChecked = isDirect,
    formattedPrice = formattedPrice
)
