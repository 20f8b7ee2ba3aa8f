/*
 * Maps the filters screen's navigation requests onto the app router. Closing goes back one step.
 * The item pickers and the per-segment screen open as overlays on the back stack, while sorting
 * opens as a bottom sheet.
 */
package ru.cyvatix.screen.filters.ui

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.filters.ui.agencies.picker.AgencyFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.aircrafts.picker.AircraftFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.airlines.picker.AirlineFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.airports.picker.AirportFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.segment.details.SegmentFiltersFragment
import ru.cyvatix.screen.filters.ui.sorting.picker.SortingPickerFragment

class FiltersRouter @Inject constructor(
    private val appRouter: AppRouter,
    activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider) {

    /**
     * The presenter calls this after apply or reset completes, which pops one step back.
     */
    fun close() {
        appRouter.back()
    }

    /**
     * addToBackStack = true makes back navigation from a picker pop only the overlay and return to
     * the filters screen, as in the other overlay openers below.
     */
    fun openAirportsPicker() {
        appRouter.openOverlay(AirportFiltersPickerFragment(), addToBackStack = true)
    }

    fun openAircraftsPicker() {
        appRouter.openOverlay(AircraftFiltersPickerFragment(), addToBackStack = true)
    }

    fun openAirlinesPicker() {
        appRouter.openOverlay(AirlineFiltersPickerFragment(), addToBackStack = true)
    }

    fun openAgenciesPicker() {
        appRouter.openOverlay(AgencyFiltersPickerFragment(), addToBackStack = true)
    }

    fun openSegmentFiltersScreen(segmentIndex: Int, segmentTitle: String) {
        // The fragment is built through its create factory, which takes the segment index and
        // title supplied by the presenter.
        appRouter.openOverlay(SegmentFiltersFragment.create(segmentIndex, segmentTitle), addToBackStack = true)
    }

    fun openSortingPicker() {
        // In this router, sorting is the only destination shown as a modal bottom sheet rather
        // than an overlay, and skipCollapsed = false keeps the sheet's collapsed state available.
        appRouter.openModalBottomSheet(SortingPickerFragment(), skipCollapsed = false)
    }
}
