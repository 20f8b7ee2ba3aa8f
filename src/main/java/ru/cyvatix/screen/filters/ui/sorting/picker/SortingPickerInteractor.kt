/*
 * Builds the sorting choices offered for the current search and records the user's pick. Which
 * options appear depends on the build type and on the stored search parameters. The one row whose
 * type equals the stored sorting type is marked selected.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.sort.SortFactory
import ru.cyvatix.utils.AppBuildInfo

class SortingPickerInteractor @Inject constructor(
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val appBuildInfo: AppBuildInfo
) : SortingPickerContract.Interactor {

    override fun setSortingType(type: SortFactory.Type) {
        // Storing and applying the type are both left to the repository.
        searchDataRepository.setAndApplySortingType(type)
    }

    /**
     * The list order is the display order. For example, in a non-SDK build with a two-way,
     * non-complex search and ByPrice stored, the rows are ByBadge, ByPrice (selected), ByDuration,
     * ByRating, ByDepartureOnReturn, ByArrivalOnReturn, ByDeparture and ByArrival, which is eight
     * rows. An SDK build with a one-way complex search gets only ByPrice, ByDuration and ByRating.
     */
    override fun getItemsList(): List<SortingPickerItem> {
        // Read once so every row compares against the same value. If the stored type is not among
        // the rows built, for example ByBadge in an SDK build, no row is checked.
        val currentSorting = searchDataRepository.sortingType
        return mutableListOf<SortingPickerItem>().apply {
            // The badge-based option is left out of SDK builds.
            if (appBuildInfo.appType != BuildInfo.AppType.SDK) {
                add(
                    SortingPickerItem(
                        SortFactory.Type.ByBadge,
                        R.string.sorting_best_by_price,
                        currentSorting == SortFactory.Type.ByBadge
                    )
                )
            }
            add(
                SortingPickerItem(
                    SortFactory.Type.ByPrice,
                    R.string.sorting_by_price,
                    currentSorting == SortFactory.Type.ByPrice
                )
            )
            add(
                SortingPickerItem(
                    SortFactory.Type.ByDuration,
                    R.string.sorting_by_duration,
                    currentSorting == SortFactory.Type.ByDuration
                )
            )
            add(
                SortingPickerItem(
                    SortFactory.Type.ByRating,
                    R.string.sorting_by_rating,
                    currentSorting == SortFactory.Type.ByRating
                )
            )
            // The options that sort by the return leg are offered only for two-way flights.
            if (searchParamsRepository.isTwoWayFlight()) {
                add(
                    SortingPickerItem(
                        SortFactory.Type.ByDepartureOnReturn,
                        R.string.sorting_by_departure_on_return,
                        currentSorting == SortFactory.Type.ByDepartureOnReturn
                    )
                )
                add(
                    SortingPickerItem(
                        SortFactory.Type.ByArrivalOnReturn,
                        R.string.sorting_by_arrival_on_return,
                        currentSorting == SortFactory.Type.ByArrivalOnReturn
                    )
                )
            }
            // Plain departure and arrival sorting are offered only when the search is not complex.
            if (!searchParamsRepository.isComplexSearch()) {
                add(
                    SortingPickerItem(
                        SortFactory.Type.ByDeparture,
                        R.string.sorting_by_departure,
                        currentSorting == SortFactory.Type.ByDeparture
                    )
                )
                add(
                    SortingPickerItem(
                        SortFactory.Type.ByArrival,
                        R.string.sorting_by_arrival,
                        currentSorting == SortFactory.Type.ByArrival
                    )
                )
            }
        }
    }
}
