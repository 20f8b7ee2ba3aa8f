/*
 * Turns the presenter's navigation results into AppRouter calls and passes along where the picker
 * was opened from.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.navigation.AppRouter
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerOpenSource
import javax.inject.Inject

@FeatureScope
class DistanceTargetPickerRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val openSource: DistanceTargetPickerOpenSource
) {

    fun openLocationPicker() {
        // Maps this picker's open source onto the matching location picker source, so SORT stays
        // SORT and FILTERS stays FILTERS. The when is an expression, so it must cover every case.
        val source = when (openSource) {
            DistanceTargetPickerOpenSource.SORT -> LocationPickerOpenSource.SORT
            DistanceTargetPickerOpenSource.FILTERS -> LocationPickerOpenSource.FILTERS
        }
        appRouter.openOverlay(LocationPickerFragment.create(source))
    }

    fun backToPreviousScreen() {
        appRouter.back()
    }
}
