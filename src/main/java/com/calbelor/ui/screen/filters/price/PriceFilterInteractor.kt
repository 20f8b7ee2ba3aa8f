package com.calbelor.ui.screen.filters.price

import android.graphics.PointF
import cyvatix.common.util.SerializableRange
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.price.chart.PriceGraphCalculator
import com.calbelor.ui.screen.filters.price.chart.PriceSliderCalculator
import com.calbelor.ui.screen.filters.price.chart.SliderCalculator
import com.calbelor.utils.DisplayPriceConverter
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import io.reactivex.Observable
import io.reactivex.functions.Function3
import javax.inject.Inject
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

open class PriceFilterInteractor @Inject constructor(
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val priceFormatter: PriceFormatter,
    private val currencySignFormatter: CurrencySignFormatter,
    private val profilePreferences: ProfilePreferences
) : PriceFilterContract.Interactor {

    private val viewModelRelay = PublishRelay.create<PriceFilterViewModel>()
    private val numNights = checkNotNull(searchRepository.searchStream.value).initialData.searchParams.calendarData.nightsCount
    private val currency = checkNotNull(searchRepository.searchStream.value).initialData.searchParams.additionalData.currency
    private lateinit var displayPriceConverter: DisplayPriceConverter
    private lateinit var priceSliderCalculator: PriceSliderCalculator

    private val filters: Filters = checkNotNull(filtersRepository.filters)
    private val priceFilter: PriceFilter = checkNotNull(filtersRepository.filters).priceFilter
    private val priceGraphCalculator = PriceGraphCalculator()

    override fun viewModel(): Observable<PriceFilterViewModel> = viewModelRelay.mergeWith(
        Observable.combineLatest(
            searchRepository.searchStream,
            filtersRepository.priceFilterDataStream,
            profilePreferences.totalPricePerNight.asObservable(),
            Function3 { search, filteredPrices, displayPricePerNight ->
                when {
                    search is Search.Results && priceFilter.state == Filter.State.AVAILABLE ->
                        createInitializedViewModel(search, filteredPrices, displayPricePerNight)
                    else ->
                        createNotInitializedViewModel(search)
                }
            }
        )
    )

    override fun changeSliderRange(sliderRange: ClosedFloatingPointRange<Double>) {
        val totalPriceRange = displayPriceConverter.totalPriceRange(priceRange(priceSliderCalculator, sliderRange))
        changePriceRange(filtersRepository.priceFilterDataStream.value ?: emptyList(), checkNotNull(priceFilter.params).priceRange, totalPriceRange)
    }

    protected open fun changePriceRange(
        filteredPrices: List<Double>,
        prevRange: ClosedRange<Double>,
        newRange: ClosedFloatingPointRange<Double>
    ) {
        // Same range won't trigger a filter change, so push the view model directly
        if (prevRange == SerializableRange(newRange.start, newRange.endInclusive)) {
            viewModelRelay.accept(createInitializedViewModel(newRange, filteredPrices))
        }

        priceFilter.params = PriceFilter.Params(SerializableRange(newRange.start, newRange.endInclusive))
    }

    override fun changePriceRangeTracking(sliderRange: ClosedFloatingPointRange<Double>) {
        val priceRange = priceRange(priceSliderCalculator, sliderRange)
        viewModelRelay.accept(PriceFilterViewModel.PriceRangeLabel(format(priceFormatter, priceRange)))
    }

    override fun resetPriceFilter() {
        priceFilter.reset()
    }

    private fun createNotInitializedViewModel(search: Search): PriceFilterViewModel {
        val sign = currencySignFormatter.getSign(currency)
        val dash = "${Typography.nbsp}${Typography.ndash}${Typography.nbsp}"
        val priceSign = buildString(sign.length + dash.length + 4) {
            append(sign)
            append(dash)
            repeat(4) { append(sign) }
        }
        return PriceFilterViewModel.NotInitialized(
            priceRange = priceSign,
            graphPoints = STUB_CHART_POINTS,
            shouldAnimate = search is Search.Results && !search.isFinal
        )
    }

    private fun createInitializedViewModel(results: Search.Results, filteredPrices: List<Double>, displayPricePerNight: Boolean): PriceFilterViewModel {
        displayPriceConverter = DisplayPriceConverter(displayPricePerNight, numNights)
        priceSliderCalculator = PriceSliderCalculator(displayPriceConverter.displayPrices(calculatePrices(results.hotels)))
        return createInitializedViewModel(checkNotNull(priceFilter.params).priceRange, filteredPrices)
    }

    private fun createInitializedViewModel(
        priceRange: ClosedRange<Double>,
        filteredPrices: List<Double>
    ): PriceFilterViewModel {
        val displayPrices = displayPriceConverter.displayPrices(filteredPrices)
        val displayRange = displayPriceConverter.displayPriceRange(priceRange)
        val graphPoints = priceGraphCalculator.graphPoints(priceSliderCalculator, displayPrices)
        return PriceFilterViewModel.Initialized(
            priceFilterEnabled = priceFilter.isEnabled,
            priceRange = format(priceFormatter, displayRange),
            sliderRange = sliderRange(priceSliderCalculator, displayRange),
            graphPoints = graphPoints.mapIndexed { index, value -> PointF(index.toFloat(), value) }
        )
    }

    private fun calculatePrices(hotels: List<GodHotel>): List<Double> {
        val offers = mutableListOf<Proposal>()
        hotels.forEach { offers.addAll(it.offers) }
        return offers.map { it.price }
    }

    private fun priceRange(priceSliderCalculator: PriceSliderCalculator, sliderRange: ClosedFloatingPointRange<Double>) =
        priceSliderCalculator.priceValue(sliderRange.start, SliderCalculator.RoundingRule.FLOOR)..
            priceSliderCalculator.priceValue(sliderRange.endInclusive, SliderCalculator.RoundingRule.CEIL)

    private fun sliderRange(priceSliderCalculator: PriceSliderCalculator, priceRange: ClosedFloatingPointRange<Double>) =
        priceSliderCalculator.sliderValue(priceRange.start)..priceSliderCalculator.sliderValue(priceRange.endInclusive)

    private fun format(priceFormatter: PriceFormatter, range: ClosedFloatingPointRange<Double>): String =
        priceFormatter.format(range.start, currency) + " ${Typography.ndash}${Typography.nbsp}" + priceFormatter.format(range.endInclusive, currency)

    private companion object {

        val STUB_CHART_POINTS = listOf(
            PointF(0F, 0F),
            PointF(1F, 5F), PointF(2F, 3F), PointF(3F, 3F),
            PointF(4F, 7F), PointF(5F, 2F), PointF(6F, 1F),
            PointF(7F, 0F)
        )
    }
}
