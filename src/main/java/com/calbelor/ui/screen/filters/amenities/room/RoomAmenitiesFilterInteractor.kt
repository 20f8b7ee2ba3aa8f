/*
 * Turns the room amenity filter group and the search stream into view models and toggles single
 * filters when the user asks. Each known filter subtype maps to an integer constant. That constant
 * sets the item order and picks the localized title, and as a string it is the key the view sends
 * back to toggleItem. Until a search has results and the group is available, placeholder items are
 * shown unchecked, with a state taken from the search. The filter map is rebuilt on every read, so
 * toggles act on the group's current available filters.
 */
package com.calbelor.ui.screen.filters.amenities.room

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.RoomAmenityFilter
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.SortedMap
import javax.inject.Inject

@ScreenScope
class RoomAmenitiesFilterInteractor @Inject constructor(
    filters: Filters,
    stringProvider: StringProvider,
    private val searchRepository: SearchRepository
) : RoomAmenitiesFilterContract.Interactor {

    private val roomAmenityFilters = filters.roomAmenityFilters
    /**
     * Localized titles use the same constants as roomAmenityFiltersMap. Because
     * createInitializedViewModel uses getValue, every constant the map can produce needs an entry
     * here or building the view model throws.
     */
    private val titles: Map<Int, String>

    init {
        titles = mapOf(
            PRIVATE_BATHROOM to stringProvider.getString(R.string.hl_filter_private_bathroom),
            BED_TYPE_DOUBLE to stringProvider.getString(R.string.hl_filter_bed_type_double),
            BED_TYPE_TWIN to stringProvider.getString(R.string.hl_filter_bed_type_twin),
            PRIVATE_POOL to stringProvider.getString(R.string.hl_filter_private_pool),
            WIFI to stringProvider.getString(R.string.hl_hotel_room_option_wifi),
            AIR_CONDITIONING to stringProvider.getString(R.string.hl_filter_condition),
            HAIRDRYER to stringProvider.getString(R.string.hl_filter_hairdyer),
            TV to stringProvider.getString(R.string.hl_filter_tv),
            VIEW to stringProvider.getString(R.string.hl_filter_view),
            SAFE to stringProvider.getString(R.string.hl_filter_safe),
            SMOKING_ALLOWED to stringProvider.getString(R.string.hl_filter_smoking)
        )
    }

    /**
     * Recomputed on each read from the currently available filters. Sorting by the constant fixes
     * the display order, e.g. private bathroom (0) before Wi-Fi (4) before smoking (10). If two
     * available filters map to the same constant, associateBy keeps the last one.
     */
    private val roomAmenityFiltersMap: SortedMap<Int, RoomAmenityFilter>
        get() = roomAmenityFilters
            .availableFilters()
            .associateBy {
                // RoomAmenityFilter is an open hierarchy, so this when lists every known subtype
                // and fails loudly on a new one; each new subtype needs a constant, a title and a
                // branch here.
                when (it) {
                    is PrivateBathroomFilter -> PRIVATE_BATHROOM
                    is DoubleBedFilter -> BED_TYPE_DOUBLE
                    is TwinBedsFilter -> BED_TYPE_TWIN
                    is PrivatePoolFilter -> PRIVATE_POOL
                    is WiFiFilter -> WIFI
                    is AirConditioningFilter -> AIR_CONDITIONING
                    is HairdryerFilter -> HAIRDRYER
                    is TvFilter -> TV
                    is ViewFilter -> VIEW
                    is SafeFilter -> SAFE
                    is SmokingAllowedFilter -> SMOKING_ALLOWED
                    else -> error("Unsupported room amenity filter $it")
                }
            }
            .toSortedMap()

    /**
     * Emits a new view model whenever either the filter group or the search changes. Nothing is
     * emitted until both sources have emitted at least once.
     */
    override fun viewModel(): Observable<RoomAmenitiesFilterViewModel> =
        Observables
            .combineLatest(
                roomAmenityFilters.observe(),
                searchRepository.searchStream
            ) { group, search ->
                val isReady = search is Search.Results && group.state == Filter.State.AVAILABLE
                // Real items are built only when the search holds results and the group is
                // available. Every other combination falls back to placeholders.
                if (isReady) {
                    createInitializedViewModel()
                } else {
                    createNotInitializedViewModel(search)
                }
            }

    /**
     * Item keys are the constants as strings, e.g. "4" for Wi-Fi, which toggleItem parses back
     * with toInt. The checked flag mirrors each filter's isEnabled.
     */
    private fun createInitializedViewModel(): RoomAmenitiesFilterViewModel =
        roomAmenityFiltersMap
            .map { (type, filter) ->
                RoomAmenitiesFilterViewModel.Item(
                    key = type.toString(),
                    title = titles.getValue(type),
                    checked = filter.isEnabled
                )
            }
            .let { RoomAmenitiesFilterViewModel(it, RoomAmenitiesFilterViewModel.State.ENABLED) }

    /**
     * Placeholders come from the titles map, which keeps the insertion order of its mapOf
     * declaration. That order matches the constant order here.
     */
    private fun createNotInitializedViewModel(search: Search): RoomAmenitiesFilterViewModel =
        titles
            // bed types are not shown as placeholders until the filter is available
            .filterKeys {
                when (it) {
                    BED_TYPE_DOUBLE, BED_TYPE_TWIN -> false
                    else -> true
                }
            }
            .map { (type, title) ->
                RoomAmenitiesFilterViewModel.Item(
                    key = type.toString(),
                    title = title,
                    checked = false
                )
            }
            .let {
                // Results that are still coming in give LOADING. Final results reach this branch
                // only when the group is unavailable, and they give DISABLED, as does any search
                // that is not Results.
                RoomAmenitiesFilterViewModel(
                    it,
                    when (search) {
                        is Search.Results -> if (search.isFinal) RoomAmenitiesFilterViewModel.State.DISABLED
                        else RoomAmenitiesFilterViewModel.State.LOADING
                        else -> RoomAmenitiesFilterViewModel.State.DISABLED
                    }
                )
            }

    /**
     * Throws NumberFormatException if the key is not a decimal integer. Throws
     * NoSuchElementException if no currently available filter maps to the key, e.g. a stale key
     * after availability changed.
     */
    override fun toggleItem(item: String) {
        roomAmenityFiltersMap
            .getValue(item.toInt())
            .toggle()
    }

    /**
     * These values are the map keys, the sort order and the item keys at once, so they must stay
     * unique and keep matching the entries in titles.
     */
    private companion object {
        const val PRIVATE_BATHROOM = 0
        const val BED_TYPE_DOUBLE = 1
        const val BED_TYPE_TWIN = 2
        const val PRIVATE_POOL = 3
        const val WIFI = 4
        const val AIR_CONDITIONING = 5
        const val HAIRDRYER = 6
        const val TV = 7
        const val VIEW = 8
        const val SAFE = 9
        const val SMOKING_ALLOWED = 10
    }
}
