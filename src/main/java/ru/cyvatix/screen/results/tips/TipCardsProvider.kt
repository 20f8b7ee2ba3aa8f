/*
 * Hands out the queued alternative-trip card, then the hotels card, at slots TIP_CARD_GAP apart,
 * moving the next slot past badged items. The queue stays empty until reset() fills it, so reset()
 * must run before each pass, and positions must be requested in increasing order.
 */
package ru.cyvatix.screen.results.tips

import ru.cyvatix.screen.results.tips.delegates.CheaperDatesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.DirectDatesSuggestionProvider
import ru.cyvatix.screen.results.tips.delegates.HotelsSearchSuggestionProvider
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion
import java.util.LinkedList
import javax.inject.Inject

class TipCardsProvider @Inject constructor(
    private val cheaperDatesProvider: CheaperDatesSuggestionProvider,
    private val cheaperRoutesProvider: CheaperRoutesSuggestionProvider,
    private val directDatesProvider: DirectDatesSuggestionProvider,
    private val hotelsSuggestionProvider: HotelsSearchSuggestionProvider
) {

    private var nextTipPosition = TIP_CARD_GAP
    /**
     * An entry is null when its provider had no suggestion, and polling that entry still uses up a
     * slot.
     */
    private var tipQueue = LinkedList<ResultsSuggestion?>()

    private val alternativeTripViewModel: ResultsSuggestion?
        get() = directDatesProvider.getSuggestion()
            ?: cheaperRoutesProvider.getSuggestion()
            ?: cheaperDatesProvider.getSuggestion()

    private val hotelsPromoViewModel get() = hotelsSuggestionProvider.getSuggestion()

    fun reset() {
        nextTipPosition = TIP_CARD_GAP
        tipQueue = LinkedList(listOf(alternativeTripViewModel, hotelsPromoViewModel))
    }

    fun getTipItemForPosition(position: Int, hasBadge: Boolean): ResultsSuggestion? {
        if (hasBadge) {
            // For example, badges at positions 0 to 6 move the first slot to 7, and the next one
            // follows at 12.
            nextTipPosition = maxOf(position + 1, nextTipPosition)
        }
        return if (position == nextTipPosition) {
            nextTipPosition += TIP_CARD_GAP
            // poll() returns null once the queue is empty, so each reset yields at most two cards.
            tipQueue.poll()
        } else {
            null
        }
    }

    companion object {
        private const val TIP_CARD_GAP = 5
    }
}
