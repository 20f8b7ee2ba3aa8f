package ru.cyvatix.screen.filters.ui.segment.details

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.filters.ui.airports.picker.AirportFiltersPickerFragment

class SegmentFiltersRouter @Inject constructor(
    val appRouter: AppRouter,
    activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider) {

    /**
     * The picker opens as an overlay for the same segment index, added to the back stack.
     */
    fun openAirportsPicker(segmentIndex: Int) {
        appRouter.openOverlay(AirportFiltersPickerFragment.create(segmentIndex), addToBackStack = true)
    }
}
