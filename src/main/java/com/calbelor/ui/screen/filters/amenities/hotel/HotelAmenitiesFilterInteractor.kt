/*
 * Builds the hotel amenities filter's view model from the hotel amenity filter group and flips
 * single amenity filters by key. Each amenity type maps to an Int constant that sets the sort
 * order, selects the title and, as a string, forms the item key the view passes back to
 * toggleItem. Filter state stays in the filter objects; the interactor holds only the fixed title
 * map.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.AccessibilityFilter
import com.calbelor.core.filters.filter.ChildrenCareFilter
import com.calbelor.core.filters.filter.FitnessFilter
import com.calbelor.core.filters.filter.HotelAmenityFilter
import com.calbelor.core.filters.filter.LaundryFilter
import com.calbelor.core.filters.filter.ParkingFilter
import com.calbelor.core.filters.filter.PetsAllowedFilter
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.PrivateBeachFilter
import com.calbelor.core.filters.filter.RestaurantFilter
import com.calbelor.core.filters.filter.SpaFilter
import com.calbelor.core.filters.filter.TwentyFourHoursReceptionFilter
import com.calbelor.sdk.SearchRepository
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.SortedMap
import javax.inject.Inject

@ScreenScope
class HotelAmenitiesFilterInteractor @Inject constructor(
    filters: Filters,
    stringProvider: StringProvider,
    private val searchRepository: SearchRepository
) : HotelAmenitiesFilterContract.Interactor {

    /**
     * The group's state and available filters are read afresh on every emission and toggle;
     * nothing from it is cached.
     */
    private val hotelAmenityFilters = filters.hotelAmenityFilters
    /**
     * Titles are resolved once at construction. Every key constant is present, so titles.getValue
     * cannot fail for a key from getHotelAmenityFiltersMap, and mapOf keeps insertion order for
     * the not-initialized list.
     */
    private val titles = mapOf(
        PARKING to stringProvider.getString(R.string.hl_filter_parking),
        RESTAURANT to stringProvider.getString(R.string.hl_filter_restaurant),
        POOL to stringProvider.getString(R.string.hl_filter_pool),
        PRIVATE_BEACH to stringProvider.getString(R.string.hl_filter_private_beach),
        SPA to stringProvider.getString(R.string.hl_filter_spa),
        FITNESS to stringProvider.getString(R.string.hl_filter_fitness),
        PETS_ALLOWED to stringProvider.getString(R.string.hl_filter_pets),
        LAUNDRY to stringProvider.getString(R.string.hl_filter_laundry),
        CHILD_CARE to stringProvider.getString(R.string.hl_care_for_children),
        ACCESSIBILITY to stringProvider.getString(R.string.hl_filter_accessibility),
        TWENTY_FOUR_HOURS_RECEPTION to stringProvider.getString(R.string.hl_filter_noctidial_reception)
    )

    override fun viewModel(): Observable<HotelAmenitiesFilterViewModel> {
        // combineLatest emits only after both sources have emitted once, then on each emission of
        // either. The search value is ignored and only forces a rebuild. The branch follows the
        // emitted group's state, while the builders read hotelAmenityFilters directly.
        return Observables.combineLatest(
            hotelAmenityFilters.observe(),
            searchRepository.searchStream
        ) { filterGroup, _ ->
            when (filterGroup.state) {
                Filter.State.AVAILABLE -> createInitializedViewModel()
                else -> createNotInitializedViewModel()
            }
        }
    }

    /**
     * Lists only the filters the group reports as available, ordered by key. For example, if only
     * SpaFilter and ParkingFilter are available, the items are key "0" then "4", each checked from
     * its filter's isEnabled.
     */
    private fun createInitializedViewModel(): HotelAmenitiesFilterViewModel = HotelAmenitiesFilterViewModel(
        items = getHotelAmenityFiltersMap().map { (key, filter) ->
            HotelAmenitiesFilterViewModel.Item(
                key = key.toString(),
                title = titles.getValue(key),
                checked = filter.isEnabled
            )
        },
        state = if (hotelAmenityFilters.state == Filter.State.AVAILABLE) {
            HotelAmenitiesFilterViewModel.State.ENABLED
        } else {
            HotelAmenitiesFilterViewModel.State.DISABLED
        }
    )

    /**
     * Lists all eleven amenities unchecked in title-map order, from key "0" (parking) to "10"
     * (reception), whichever filters exist.
     */
    private fun createNotInitializedViewModel(): HotelAmenitiesFilterViewModel = HotelAmenitiesFilterViewModel(
        items = titles.map { (key, title) ->
            HotelAmenitiesFilterViewModel.Item(
                key = key.toString(),
                title = title,
                checked = false
            )
        },
        state = if (hotelAmenityFilters.state == Filter.State.AVAILABLE) {
            HotelAmenitiesFilterViewModel.State.ENABLED
        } else {
            HotelAmenitiesFilterViewModel.State.DISABLED
        }
    )

    /**
     * Keys run from 0 to 10 and the map is sorted, so items always appear in that fixed order
     * whatever order availableFilters returns. The when fails on any HotelAmenityFilter subtype
     * other than these eleven. A duplicate filter type would keep only the
     * last one.
     */
    private fun getHotelAmenityFiltersMap(): SortedMap<Int, HotelAmenityFilter> =
        hotelAmenityFilters.availableFilters().associateBy { filter ->
            when (filter) {
                is ParkingFilter -> PARKING
                is RestaurantFilter -> RESTAURANT
                is PoolFilter -> POOL
                is PrivateBeachFilter -> PRIVATE_BEACH
                is SpaFilter -> SPA
                is FitnessFilter -> FITNESS
                is PetsAllowedFilter -> PETS_ALLOWED
                is LaundryFilter -> LAUNDRY
                is ChildrenCareFilter -> CHILD_CARE
                is AccessibilityFilter -> ACCESSIBILITY
                is TwentyFourHoursReceptionFilter -> TWENTY_FOUR_HOURS_RECEPTION
                else -> error("Unsupported hotel amenity filter $filter")
            }
        }.toSortedMap()

    /**
     * The string is an Item.key built above, so "2" becomes POOL and toggles the PoolFilter. A
     * non-numeric string throws NumberFormatException, and a key whose filter is not currently
     * available throws NoSuchElementException.
     */
    override fun toggleItem(item: String) {
        getHotelAmenityFiltersMap().getValue(item.toInt()).toggle()
    }

    /**
     * These values are both the sort order and the item keys, so renumbering them changes the
     * displayed order and the keys the view sends back.
     */
    private companion object {
        const val PARKING = 0
        const val RESTAURANT = 1
        const val POOL = 2
        const val PRIVATE_BEACH = 3
        const val SPA = 4
        const val FITNESS = 5
        const val PETS_ALLOWED = 6
        const val LAUNDRY = 7
        const val CHILD_CARE = 8
        const val ACCESSIBILITY = 9
        const val TWENTY_FOUR_HOURS_RECEPTION = 10
    }
}
