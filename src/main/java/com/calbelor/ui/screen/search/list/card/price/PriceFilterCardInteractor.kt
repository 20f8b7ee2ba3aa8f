/*
 * Extends the general price filter interactor for the card in search results. When a requested
 * price range holds none of the filtered prices, it widens the range toward nearby prices before
 * passing it on. changePriceRange decides whether this is needed. adjustFilterBounds computes the
 * wider range, emits an Adjustment on a relay that the presenter observes, and then forwards the
 * wider range to the base class. Any other request goes straight to the base class.
 */
package com.calbelor.ui.screen.search.list.card.price

import cyvatix.common.util.maxSmallerThan
import cyvatix.common.util.minBiggerThan
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.price.PriceFilterInteractor
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

class PriceFilterCardInteractor @Inject constructor(
    searchRepository: SearchRepository,
    filtersRepository: FiltersRepository,
    priceFormatter: PriceFormatter,
    currencySignFormatter: CurrencySignFormatter,
    profilePreferences: ProfilePreferences
) : PriceFilterInteractor(
    searchRepository,
    filtersRepository,
    priceFormatter,
    currencySignFormatter,
    profilePreferences
), PriceFilterCardContract.Interactor {

    private companion object {
        /**
         * Used only in the branch where both bounds or neither bound moved: the cheaper lookup
         * starts at start + 0.001 and the dearer one at end - 0.001, just inside the requested
         * range.
         */
        const val EPSILON = 0.001
    }

    /**
     * PublishRelay keeps no last value, so an Adjustment reaches only the subscribers present when
     * it is emitted; a relay never sends completion or error.
     */
    private val adjustmentsStream = PublishRelay.create<Adjustment>()

    override fun observeAdjustments(): Observable<Adjustment> = adjustmentsStream

    override fun changePriceRange(
        filteredPrices: List<Double>,
        prevRange: ClosedRange<Double>,
        newRange: ClosedFloatingPointRange<Double>
    ) {
        // Adjustment happens only when there are prices and every one of them lies outside
        // newRange. An empty list, or a range that contains at least one price, is forwarded
        // unchanged.
        if (filteredPrices.isNotEmpty() && filteredPrices.none { newRange.contains(it) }) {
            adjustFilterBounds(filteredPrices, prevRange, newRange)
            return
        }

        super.changePriceRange(filteredPrices, prevRange, newRange)
    }

    private fun adjustFilterBounds(
        filteredPrices: List<Double>,
        prevRange: ClosedRange<Double>,
        newRange: ClosedFloatingPointRange<Double>
    ) {
        // The segment decides which bound is kept and which is moved toward the prices.
        val changedSegment = determineChangedSegment(prevRange, newRange)
        val adjustedRange = when (changedSegment) {
            Adjustment.Segment.START -> {
                // To show closest cheaper price from filteredPrices.
                val newRangeEnd = newRange.endInclusive
                // The moved start is replaced with whatever maxSmallerThan returns for the
                // untouched end. When it returns null, the fallback is the end itself, which gives
                // a zero-width range.
                val closestCheaperPrice = filteredPrices.maxSmallerThan(newRangeEnd) ?: newRangeEnd
                closestCheaperPrice..newRange.endInclusive
            }
            Adjustment.Segment.END -> {
                // To show closest more expensive price from filteredPrices.
                val newRangeStart = newRange.start
                // Mirrors START: the moved end is replaced from the untouched start, or becomes
                // the start itself when minBiggerThan returns null.
                val closestMoreExpensivePrice = filteredPrices.minBiggerThan(newRangeStart) ?: newRangeStart
                newRange.start..closestMoreExpensivePrice
            }
            else -> {
                // To show at least one hotel on the screen.
                val nearestCheaper = filteredPrices.maxSmallerThan(newRange.start + EPSILON) ?: newRange.start
                val nearestMoreExpensive =
                    filteredPrices.minBiggerThan(newRange.endInclusive - EPSILON) ?: newRange.endInclusive
                nearestCheaper..nearestMoreExpensive
            }
        }
        // The Adjustment is emitted before the base class applies the range. It carries the
        // overall min..max of the prices so the presenter can tell whether the adjusted range
        // reached an extreme.
        adjustmentsStream.accept(Adjustment(changedSegment, adjustedRange, filteredPrices.range()))
        super.changePriceRange(filteredPrices, prevRange, adjustedRange)
    }

    /**
     * Bounds are compared with exact Double equality. Example: from 0..500, a new range of
     * 120..500 is START, 0..400 is END and 120..400 is BOTH. An identical range is NONE, which
     * adjustFilterBounds handles like BOTH.
     */
    private fun determineChangedSegment(prevRange: ClosedRange<Double>, newRange: ClosedFloatingPointRange<Double>): Adjustment.Segment = when {
        prevRange.start != newRange.start && prevRange.endInclusive == newRange.endInclusive -> Adjustment.Segment.START
        prevRange.start == newRange.start && prevRange.endInclusive != newRange.endInclusive -> Adjustment.Segment.END
        prevRange.start != newRange.start && prevRange.endInclusive != newRange.endInclusive -> Adjustment.Segment.BOTH
        else -> Adjustment.Segment.NONE
    }

    /**
     * Sorts a copy and takes its first and last values, so [300, 100, 200] gives 100..300; an
     * empty list gives 0.0..0.0.
     */
    private fun List<Double>.range(): ClosedFloatingPointRange<Double> = sorted().let { sorted ->
        val min = sorted.firstOrNull() ?: 0.0
        val max = sorted.lastOrNull() ?: 0.0
        min..max
    }

    /**
     * Event for the presenter: which bound the user moved, the range actually applied, and the
     * full span of the filtered prices.
     */
    data class Adjustment(
        val changedSegment: Segment,
        val adjustedRange: ClosedFloatingPointRange<Double>,
        val priceRange: ClosedFloatingPointRange<Double>
    ) {
        enum class Segment { START, END, BOTH, NONE }
    }
}
