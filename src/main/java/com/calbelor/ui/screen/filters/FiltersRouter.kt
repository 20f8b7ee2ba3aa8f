/*
 * Opens each picker that the filters screen offers, closes the filters screen through the app
 * router, and implements the contract's router role. The name, distance-target, location, chain,
 * district and agency pickers each open as an overlay. The distance-target and location pickers
 * are told they were opened from filters. The sort menu instead opens as a modal bottom sheet
 * whose title comes from a string resource. close pops back through the app router.
 */
package com.calbelor.ui.screen.filters

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.navigation.AppRouter
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.agencies.choice.AgenciesPickerFragment
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerOpenSource
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerOpenSource
import com.calbelor.ui.screen.filters.districts.choice.DistrictsPickerFragment
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerFragment
import com.calbelor.ui.screen.filters.widget.sortchoice.SortChoiceFragment
import com.ixdelia.utils.resources.StringProvider
import javax.inject.Inject

/**
 * Scoped to the feature, so one router instance is shared within a feature scope.
 */
@FeatureScope
class FiltersRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val stringProvider: StringProvider
) : FiltersContract.Router {

    override fun showHotelNamePicker() {
        appRouter.openOverlay(HotelNamePickerFragment())
    }

    override fun showDistanceTargetPicker() {
        // The FILTERS source tells the picker where it was opened from. The location picker below
        // gets its own FILTERS value.
        appRouter.openOverlay(DistanceTargetPickerFragment.create(DistanceTargetPickerOpenSource.FILTERS))
    }

    override fun showLocationPicker() {
        appRouter.openOverlay(LocationPickerFragment.create(LocationPickerOpenSource.FILTERS))
    }

    override fun showChainsPicker() {
        appRouter.openOverlay(ChainsPickerFragment.create())
    }

    override fun showDistrictsPicker() {
        appRouter.openOverlay(DistrictsPickerFragment.create())
    }

    override fun showAgenciesPicker() {
        appRouter.openOverlay(AgenciesPickerFragment.create())
    }

    override fun showSortMenu() {
        // Unlike the pickers, the sort choice is shown as a modal bottom sheet. Its title is
        // resolved at call time through the string provider.
        appRouter.openModalBottomSheet(
            SortChoiceFragment.create(),
            stringProvider.getString(R.string.hl_sorting)
        )
    }

    override fun close() {
        // Closing is a plain back navigation. The presenter calls it after recording the
        // floating-done closed type.
        appRouter.back()
    }
}
