/*
 * Merges the meal and payment filter groups into one checklist keyed by small integer codes, and
 * toggles a filter when the view sends a key back as a string. viewModel combines both groups'
 * observed states with the search stream. Once a search has results and both groups are available,
 * the items reflect each filter's enabled flag. Otherwise every title is shown unchecked with a
 * loading or disabled state. The integer codes tie together the titles map, the sorted filter map
 * and the keys handed to the view, so toggleItem expects a key taken from an initialized model.
 */
package com.calbelor.ui.screen.filters.mealspayment

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.api.model.Proposal.MealType
import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.PaymentAtHotelFilter
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterWithoutParams
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

@ScreenScope
class MealsPaymentFilterInteractor @Inject constructor(
    filters: Filters,
    stringProvider: StringProvider,
    private val searchRepository: SearchRepository
) : MealsPaymentFilterContract.Interactor {

    private val mealsFilters = filters.mealsFilters
    private val paymentFilters = filters.paymentFilters

    // Rebuilt on every access so it reflects the currently available filters
    private val mealsPaymentFiltersByKey: Map<Int, FilterWithoutParams<*>>
        get() {
            // This fails with an error when an available meal filter has a meal type outside the
            // five mapped ones. If two filters share a type, associateBy keeps only the last one.
            val mealsFilters = this.mealsFilters.availableFilters().associateBy(
                keySelector = {
                    when (it.meal) {
                        MealType.BREAKFAST -> BREAKFAST
                        MealType.HALF_BOARD -> HALF_BOARD
                        MealType.FULL_BOARD -> FULL_BOARD
                        MealType.ALL_INCLUSIVE -> ALL_INCLUSIVE
                        MealType.ULTRA_ALL_INCLUSIVE -> ULTRA_ALL_INCLUSIVE
                        else -> error("Unsupported mealType ${it.meal}")
                    }
                }
            )
            val paymentFilters = this.paymentFilters.items.associateBy {
                when (it) {
                    is RefundableFilter -> REFUNDABLE
                    is PaymentNowFilter -> PAYMENT_NOW
                    is PaymentAtHotelFilter -> PAYMENT_AT_HOTEL
                    else -> error("Unsupported payment filter $it")
                }
            }
            // The sorted map orders items by code, so meals (0 to 4) always come before payment
            // options (5 to 7) whatever the source order. The two code ranges never overlap, so
            // the second putAll cannot overwrite a meal entry.
            return sortedMapOf<Int, FilterWithoutParams<*>>().apply {
                putAll(mealsFilters)
                putAll(paymentFilters)
            }
        }

    /**
     * Titles are resolved once at construction and cover all eight codes. titles.getValue in
     * createInitializedViewModel would throw for any filter code missing here.
     */
    private val titles = mapOf(
        BREAKFAST to stringProvider.getString(R.string.hl_hotel_room_option_breakfast),
        HALF_BOARD to stringProvider.getString(R.string.hl_hotel_room_option_half_board),
        FULL_BOARD to stringProvider.getString(R.string.hl_hotel_room_option_full_board),
        ALL_INCLUSIVE to stringProvider.getString(R.string.hl_hotel_room_option_all_inclusive),
        ULTRA_ALL_INCLUSIVE to stringProvider.getString(R.string.hl_hotel_room_option_ultra_all_inclusive),
        REFUNDABLE to stringProvider.getString(R.string.hl_hotel_room_option_refund),
        PAYMENT_NOW to stringProvider.getString(R.string.hl_hotel_room_option_pay_now),
        PAYMENT_AT_HOTEL to stringProvider.getString(R.string.hl_hotel_room_option_pay_in_hotel)
    )

    override fun viewModel(): Observable<MealsPaymentFilterViewModel> {
        // combineLatest emits only after each of the three sources has emitted at least once.
        // After that it rebuilds the view model whenever any of them emits.
        return Observables.combineLatest(
            mealsFilters.observe(),
            paymentFilters.observe(),
            searchRepository.searchStream
        ) { mealsFilters, paymentFilters, search ->
            if (
                search is Search.Results &&
                mealsFilters.state == Filter.State.AVAILABLE &&
                paymentFilters.state == Filter.State.AVAILABLE
            ) {
                createInitializedViewModel()
            } else {
                createNotInitializedViewModel(search)
            }
        }
    }

    private fun createInitializedViewModel(): MealsPaymentFilterViewModel {
        // Only currently available filters become items, so this list can be shorter than titles.
        // Each item's key is its code as a string, for example 5 becomes "5" for the refundable
        // filter.
        val items = mealsPaymentFiltersByKey.map {
            MealsPaymentFilterViewModel.Item(
                key = it.key.toString(),
                title = titles.getValue(it.key),
                checked = it.value.isEnabled
            )
        }

        return MealsPaymentFilterViewModel(
            items = items,
            state = MealsPaymentFilterViewModel.State.ENABLED
        )
    }

    private fun createNotInitializedViewModel(search: Search): MealsPaymentFilterViewModel {
        // Every one of the eight titles is emitted unchecked, in the titles map's insertion order,
        // whatever filters exist.
        val items = titles.map {
            MealsPaymentFilterViewModel.Item(
                key = it.key.toString(),
                title = it.value,
                checked = false
            )
        }
        val state = when {
            // LOADING applies only to results that are not yet final. Any other search, or final
            // results whose filter groups are not both available, gives DISABLED.
            search is Search.Results && search.isFinal == false -> {
                MealsPaymentFilterViewModel.State.LOADING
            }
            else -> {
                MealsPaymentFilterViewModel.State.DISABLED
            }
        }
        return MealsPaymentFilterViewModel(items, state)
    }

    override fun toggleItem(item: String) {
        // The key is parsed back to its code. A non-numeric key throws NumberFormatException, and
        // a code whose filter is not currently available throws NoSuchElementException from
        // getValue.
        mealsPaymentFiltersByKey.getValue(item.toInt()).toggle()
    }

    /**
     * These codes fix both the row order and the keys exchanged with the view, so renumbering them
     * reorders rows and invalidates keys a view already holds.
     */
    private companion object {
        private const val BREAKFAST = 0
        private const val HALF_BOARD = 1
        private const val FULL_BOARD = 2
        private const val ALL_INCLUSIVE = 3
        private const val ULTRA_ALL_INCLUSIVE = 4
        private const val REFUNDABLE = 5
        private const val PAYMENT_NOW = 6
        private const val PAYMENT_AT_HOTEL = 7
    }
}
