/*
 * Picks the suggestion card, if any, for a results position: a direct-flights card, an
 * alternative-trip card and a hotels card. Slots depend on how many badged items came before, so
 * calls must arrive in list order, with reset() before each pass. The alternative-trip and hotels
 * suggestions are computed once per instance and survive reset(); the direct-flights one is
 * fetched on every read.
 */
package ru.cyvatix.screen.results.tips

import ru.cyvatix.screen.results.tips.delegates.CheaperDatesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.DirectDatesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.DirectFlightsSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.HotelsSearchSuggestionProvider
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion
import javax.inject.Inject

class HackedTipCardsProvider @Inject constructor(
    private val cheaperDatesProvider: CheaperDatesSuggestionProvider,
    private val cheaperRoutesProvider: CheaperRoutesSuggestionProvider,
    private val directDatesProvider: DirectDatesSuggestionProvider,
    private val hotelsSuggestionProvider: HotelsSearchSuggestionProvider,
    private val directFlightsProvider: DirectFlightsSuggestionProvider
) {

    /**
     * Uses the first non-null of direct dates, cheaper routes and cheaper dates.
     */
    private val alternativeTripViewModel by lazy {
        directDatesProvider.getSuggestion()
            ?: cheaperRoutesProvider.getSuggestion()
            ?: cheaperDatesProvider.getSuggestion()
    }
    private val hotelsPromoViewModel by lazy { hotelsSuggestionProvider.getSuggestion() }
    private val directFlightsViewModel get() = directFlightsProvider.getSuggestion()

    private var firstSimpleTicketPosition = 0
    private var altTripPosition = -1
    private var hotelsPromoPosition = -1
    private var directFlightsPosition = 0

    fun reset() {
        firstSimpleTicketPosition = 0
        altTripPosition = -1
        hotelsPromoPosition = -1
        directFlightsPosition = 0
    }

    @Suppress("ComplexMethod")
    fun getTipItemForPosition(position: Int, hasBadge: Boolean): ResultsSuggestion? {

        // Every badged call shifts the first plain ticket one slot further, whatever its position.
        if (hasBadge) firstSimpleTicketPosition += 1

        // Without badges, position 0 puts the alternative trip at max(0, 5) = 5 and hotels at 10.
        // If there is no alternative trip, hotels also go to 5.
        if (position == firstSimpleTicketPosition) {
            altTripPosition = maxOf(firstSimpleTicketPosition, TIP_CARD_GAP)
            hotelsPromoPosition = if (alternativeTripViewModel != null) {
                altTripPosition + TIP_CARD_GAP
            } else {
                firstSimpleTicketPosition + TIP_CARD_GAP
            }
        }
        // Branches are tested in order, so when positions coincide the earlier branch wins.
        // Without badges, position 0 gets the direct-flights card.
        return when (position) {
            altTripPosition -> alternativeTripViewModel
            hotelsPromoPosition -> hotelsPromoViewModel
            directFlightsPosition -> directFlightsViewModel
            else -> null
        }
    }

    companion object {
        private const val TIP_CARD_GAP = 5
    }
}
