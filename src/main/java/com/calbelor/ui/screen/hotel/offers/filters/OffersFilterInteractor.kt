/*
 * Builds the hotel offers filter screen's view model from the offers interactor's group sort,
 * meal, payment, bed-type and global-filter states, and writes user toggles back to those same
 * filter objects. viewModel merges three streams: a one-shot availability flag, the combined
 * filter data, and the count of all offers against filtered offers. Integer keys from the
 * companion object link each UI item to its title and to its filter or group type. Items carry the
 * key as a string, and the toggle methods parse it back. Each toggle also records the new state in
 * hotelAnalyticsData, and sendAnalytics fires the close event.
 */
package com.calbelor.ui.screen.hotel.offers.filters

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.offers.OffersInteractor
import com.calbelor.ui.screen.hotel.offers.filters.filter.OfferMealsFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OfferPaymentAtHotelFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OfferPaymentNowFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OfferRefundableFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersBedTypeFilters
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersBedTypeFilters.OfferBedTypeFilter.OfferBedTypeFilterDoubleBed
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersBedTypeFilters.OfferBedTypeFilter.OfferBedTypeFilterTwinBeds
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersGroupSort
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersMealFilters
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersPaymentFilters
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterWithoutParams
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@FeatureScope
class OffersFilterInteractor @Inject constructor(
    private val filtersRepository: FiltersRepository,
    private val offersInteractor: OffersInteractor,
    private val hotelAnalytics: HotelAnalytics,
    private val hotelAnalyticsData: HotelAnalyticsData,
    private val hotelOffersRepository: HotelOffersRepository,
    private val rxSchedulers: RxSchedulers,
    initialData: HotelScreenInitialData,
    stringProvider: StringProvider
) : OffersFilterContract.Interactor {

    /**
     * True only when the screen was opened from search results. Any other source hides the
     * global-filters switch.
     */
    private val isGlobalFiltersAvailable = initialData.source is HotelSource.Results

    /**
     * Tab titles are looked up with the same keys as groupsByKey. getValue throws for a missing
     * key, so every key used there needs an entry here.
     */
    private val groupsTitles: Map<Int, String> = mapOf(
        GROUP_BY_ROOM to stringProvider.getString(R.string.hl_offers_filters_tab_rooms),
        GROUP_BY_AGENCY to stringProvider.getString(R.string.hl_offers_filters_tab_agencies),
        GROUP_BY_PRICE to stringProvider.getString(R.string.hl_offers_filters_tab_prices)
    )

    /**
     * The agency pair is kept only when the repository's agency filters are AVAILABLE. Otherwise
     * takeIf yields null, listOfNotNull drops it, and the map holds only keys 0 and 2. The check
     * runs once, at construction. toMap keeps insertion order, so tabs appear in the order room,
     * agency, price.
     */
    private val groupsByKey: Map<Int, OffersGroupSort.Type> = listOfNotNull(
        GROUP_BY_ROOM to OffersGroupSort.Type.ByRoom,
        (GROUP_BY_AGENCY to OffersGroupSort.Type.ByAgency).takeIf {
            filtersRepository.filters?.agencyFilters?.state === Filter.State.AVAILABLE
        },
        GROUP_BY_PRICE to OffersGroupSort.Type.ByPrice
    ).toMap()

    /**
     * These three references are read once at construction. All later observe() and toggle() calls
     * in this class go through them.
     */
    private val mealsFilters: OffersMealFilters = offersInteractor.filters.mealsFilters
    private val paymentFilters: OffersPaymentFilters = offersInteractor.filters.paymentFilters
    private val bedTypeFilters: OffersBedTypeFilters = offersInteractor.filters.bedTypeFilters

    /**
     * Titles for the meal, payment and bed-type items share one map. Their keys must therefore not
     * collide across mealsPaymentFiltersByKey and bedTypeFiltersByKey.
     */
    private val titles: Map<Int, String> = mapOf(
        FILTER_BREAKFAST to stringProvider.getString(R.string.hl_hotel_room_option_breakfast),
        FILTER_HALF_BOARD to stringProvider.getString(R.string.hl_hotel_room_option_half_board),
        FILTER_FULL_BOARD to stringProvider.getString(R.string.hl_hotel_room_option_full_board),
        FILTER_ALL_INCLUSIVE to stringProvider.getString(R.string.hl_hotel_room_option_all_inclusive),
        FILTER_ULTRA_ALL_INCLUSIVE to stringProvider.getString(R.string.hl_hotel_room_option_ultra_all_inclusive),
        FILTER_REFUNDABLE to stringProvider.getString(R.string.hl_hotel_room_option_refund),
        FILTER_PAYMENT_NOW to stringProvider.getString(R.string.hl_hotel_room_option_pay_now),
        FILTER_PAYMENT_AT_HOTEL to stringProvider.getString(R.string.hl_hotel_room_option_pay_in_hotel),
        FILTER_BED_TYPE_DOUBLE to stringProvider.getString(R.string.hl_filter_bed_type_double),
        FILTER_BED_TYPE_TWIN to stringProvider.getString(R.string.hl_filter_bed_type_twin)
    )

    /**
     * Joins the available meal and payment filters into one map sorted by key, so rows come out in
     * constant order: meals 0–4, then refundable, pay now and pay at hotel. Only filters returned
     * by availableFilters() get a row. For example, if only BREAKFAST and refundable are
     * available, the keys are {0, 5}.
     */
    private val mealsPaymentFiltersByKey: Map<Int, FilterWithoutParams<*>> =
        (
            (
                mealsFilters.availableFilters().associateBy {
                    // Any meal type other than these five throws IllegalStateException while the
                    // interactor is being constructed.
                    when (it.meal) {
                        Proposal.MealType.BREAKFAST -> FILTER_BREAKFAST
                        Proposal.MealType.HALF_BOARD -> FILTER_HALF_BOARD
                        Proposal.MealType.FULL_BOARD -> FILTER_FULL_BOARD
                        Proposal.MealType.ALL_INCLUSIVE -> FILTER_ALL_INCLUSIVE
                        Proposal.MealType.ULTRA_ALL_INCLUSIVE -> FILTER_ULTRA_ALL_INCLUSIVE
                        else -> error("Unsupported mealType ${it.meal}")
                    }
                }
                ).plus<Int, FilterWithoutParams<*>>(
                paymentFilters
                    .availableFilters()
                    .associateBy {
                        // Each payment filter class gets its own fixed key. If two instances share
                        // a class, associateBy keeps the last one.
                        when (it) {
                            is OfferRefundableFilter -> FILTER_REFUNDABLE
                            is OfferPaymentNowFilter -> FILTER_PAYMENT_NOW
                            is OfferPaymentAtHotelFilter -> FILTER_PAYMENT_AT_HOTEL
                        }
                    }
                )
            ).toSortedMap()

    /**
     * Keeps the order of availableFilters(), with keys 8 and 9.
     */
    private val bedTypeFiltersByKey: Map<Int, FilterWithoutParams<*>> =
        bedTypeFilters
            .availableFilters()
            .associateBy {
                when (it) {
                    is OfferBedTypeFilterDoubleBed -> FILTER_BED_TYPE_DOUBLE
                    is OfferBedTypeFilterTwinBeds -> FILTER_BED_TYPE_TWIN
                }
            }

    /**
     * Sets analytics defaults. "View all" availability mirrors the same source check as
     * isGlobalFiltersAvailable, and "view all" itself starts false until disableGlobalFilters
     * emits.
     */
    init {
        hotelAnalyticsData.offersFilterViewAllAvailable.set(initialData.source is HotelSource.Results)
        hotelAnalyticsData.offersFilterViewAll.set(false)
    }

    /**
     * Availability arrives once. Filter data arrives whenever any of its four parts changes.
     * Result counts arrive whenever either offers stream changes.
     */
    override fun viewModel(): Observable<OffersFilterViewModel> {
        return Observable.merge(
            filtersAvailability(),
            filtersData(),
            filtersResult()
        )
    }

    /**
     * combineLatest waits until all four sources have emitted at least once. After that it
     * re-emits on any change, reusing the latest values of the others.
     */
    private fun filtersData(): Observable<OffersFilterViewModel.OffersFilterData> {
        return Observables.combineLatest(
            disableGlobalFilters(),
            groupSort(),
            filters(),
            bedTypeFilterViewModel()
        ) { disableGlobalFilters, groupFilter, mealsPaymentFilter, bedTypeFilter ->
            OffersFilterViewModel.OffersFilterData(disableGlobalFilters, groupFilter, mealsPaymentFilter, bedTypeFilter)
        }
    }

    private fun filtersAvailability(): Observable<OffersFilterViewModel.OffersFiltersAvailability> {
        return Observable.just(OffersFilterViewModel.OffersFiltersAvailability(isGlobalFiltersAvailable))
    }

    /**
     * Marks as checked the single entry whose type equals the selected one. The selected type is
     * also recorded for analytics. For example, ByPrice with agency grouping present gives "0"
     * unchecked, "1" unchecked and "2" checked.
     */
    private fun groupSort(): Observable<OffersGroupFilterViewModel> {
        return offersInteractor.groupSort
            .observeGroupType()
            .firstImmediate()
            .distinctUntilChanged()
            .doOnNext { hotelAnalyticsData.offersFilterGroup.setData(it) }
            .map { selectedGroupType ->
                groupsByKey.map { (key, groupSortType) ->
                    OffersGroupFilterViewModel.Item(
                        key = key.toString(),
                        title = groupsTitles.getValue(key),
                        checked = groupSortType == selectedGroupType
                    )
                }
            }
            .map(::OffersGroupFilterViewModel)
    }

    /**
     * Meal and payment emissions act only as a trigger: the emitted value is ignored, and each row
     * reads isEnabled from its filter at map time. Both streams share one firstImmediate, so a
     * burst of changes across them collapses into a single rebuild.
     */
    private fun filters(): Observable<OffersMealsPaymentFilterViewModel> {
        return Observable
            .merge(mealsFilters.observe(), paymentFilters.observe())
            .firstImmediate()
            .map {
                mealsPaymentFiltersByKey.map { (key, filterWithoutParams) ->
                    OffersMealsPaymentFilterViewModel.Item(
                        key = key.toString(),
                        title = titles.getValue(key),
                        checked = filterWithoutParams.isEnabled
                    )
                }
            }
            .map(::OffersMealsPaymentFilterViewModel)
    }

    /**
     * Each value is written to analytics as the current "view all" state before it reaches
     * combineLatest.
     */
    private fun disableGlobalFilters(): Observable<Boolean> {
        return offersInteractor.disableGlobalFilters
            .observe()
            .firstImmediate()
            .doOnNext { hotelAnalyticsData.offersFilterViewAll.set(it) }
    }

    /**
     * Unlike the other parts, this stream is not passed through firstImmediate. Every
     * bedTypeFilters emission rebuilds the list.
     */
    private fun bedTypeFilterViewModel(): Observable<BedTypeFilterViewModel> {
        return bedTypeFilters
            .observe()
            .map {
                bedTypeFiltersByKey.map { (key, filter) ->
                    BedTypeFilterViewModel.Item(
                        key = key.toString(),
                        title = titles.getValue(key),
                        checked = filter.isEnabled
                    )
                }
            }
            .map(::BedTypeFilterViewModel)
    }

    /**
     * For example, 12 offers in the hotel data with 4 left after filtering gives
     * OffersFilterResult(12, 4).
     */
    private fun filtersResult(): Observable<OffersFilterViewModel.OffersFilterResult> {
        return Observables.combineLatest(
            hotelOffersRepository.hotelDataWithAllOffers,
            offersInteractor.filteredOffersStream
        ) { hotel, filteredOffers ->
            OffersFilterViewModel.OffersFilterResult(hotel.offers.size, filteredOffers.size)
        }
    }

    override fun sendAnalytics() {
        hotelAnalytics.sendEvent(HotelAnalyticsEvent.OnOffersFiltersClosed)
    }

    override fun toggleDisableGlobalFilters(checked: Boolean) {
        offersInteractor.disableGlobalFilters.value = checked
    }

    /**
     * The key is the string written by groupSort. toInt throws on non-numeric text. getValue
     * throws for an unknown key, such as "1" when agency grouping was excluded.
     */
    override fun toggleGroupItem(key: String) {
        val groupSortType = groupsByKey.getValue(key.toInt())
        offersInteractor.groupSort.type = groupSortType
    }

    /**
     * The filter is toggled before the state is read, so analytics receive the new state. Meal
     * filters report their meal type instead of the enabled flag.
     */
    override fun toggleFilterItem(key: String) {
        val filter: FilterWithoutParams<*> = mealsPaymentFiltersByKey.getValue(key.toInt())
        filter.toggle()

        when (filter) {
            is OfferMealsFilter -> hotelAnalyticsData.offersFilterFood.setData(filter.meal)
            is OfferPaymentAtHotelFilter -> hotelAnalyticsData.offersFilterPayLater.set(filter.isEnabled)
            is OfferPaymentNowFilter -> hotelAnalyticsData.offersFilterPayNow.set(filter.isEnabled)
            is OfferRefundableFilter -> hotelAnalyticsData.offersFilterCancellation.set(filter.isEnabled)
        }
    }

    /**
     * Same pattern as toggleFilterItem, but for bed types. A key outside 8 and 9 throws.
     */
    override fun toggleBedTypeFilterItem(key: String) {
        val filter = bedTypeFiltersByKey.getValue(key.toInt())
        filter.toggle()
        when (filter) {
            is OfferBedTypeFilterDoubleBed -> hotelAnalyticsData.offersFilterBedTypeDouble.set(filter.isEnabled)
            is OfferBedTypeFilterTwinBeds -> hotelAnalyticsData.offersFilterBedTypeTwin.set(filter.isEnabled)
        }
    }

    // Passes the first item through at once and debounces the following ones.
    private fun <T : Any> Observable<T>.firstImmediate(): Observable<T> {
        // concat subscribes to the source a second time only after the first element arrives. If
        // the source replays its latest value to new subscribers, skip(1) drops that replay. Later
        // values are emitted only after 5 ms on the computation scheduler with no newer value. If
        // the source never emits, neither part emits.
        return Observable.concat(
            firstElement().toObservable(),
            skip(1).debounce(5, TimeUnit.MILLISECONDS, rxSchedulers.computation())
        )
    }

    /**
     * Group keys and filter keys are separate ranges. The filter keys 0–9 must stay unique because
     * titles holds meal, payment and bed-type entries together.
     */
    private companion object {
        const val GROUP_BY_ROOM = 0
        const val GROUP_BY_AGENCY = 1
        const val GROUP_BY_PRICE = 2

        const val FILTER_BREAKFAST = 0
        const val FILTER_HALF_BOARD = 1
        const val FILTER_FULL_BOARD = 2
        const val FILTER_ALL_INCLUSIVE = 3
        const val FILTER_ULTRA_ALL_INCLUSIVE = 4
        const val FILTER_REFUNDABLE = 5
        const val FILTER_PAYMENT_NOW = 6
        const val FILTER_PAYMENT_AT_HOTEL = 7

        const val FILTER_BED_TYPE_DOUBLE = 8
        const val FILTER_BED_TYPE_TWIN = 9
    }
}
