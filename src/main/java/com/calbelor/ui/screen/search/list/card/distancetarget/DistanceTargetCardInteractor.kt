/*
 * Produces the display state for the closable distance-target card and writes settled distances
 * into the shared distance filter. At construction it reads the current search once and, only if
 * it holds results, picks a target and emits an initial FullModel. changeDistance stores the
 * distance in the filter and emits a FullModel, changeDistanceTracking emits a lighter
 * TrackingModel without touching the filter, and resetDistance emits a FullModel at the range end.
 * All later methods need the initial step to have run, since they read the two lateinit fields it
 * assigns.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.distance.CardsDistanceTargetSelector
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.core.filters.kotlin.distanceRangeTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.utils.kotlin.cardTitle
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import kotlin.ranges.ClosedFloatingPointRange

class DistanceTargetCardInteractor(
    searchRepository: SearchRepository,
    filtersRepository: FiltersRepository,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider,
    private val distanceFormatter: DistanceFormatter
) : DistanceTargetCardContract.Interactor {

    /**
     * Assigned only in prepareInitialModel.
     */
    private lateinit var distanceTarget: DistanceTarget

    private lateinit var availableDistanceRange: ClosedFloatingPointRange<Double>

    /**
     * Throws IllegalStateException during construction if the repository has no filters yet.
     */
    private val distanceFilter: DistanceFilter = checkNotNull(filtersRepository.filters).distanceFilter

    /**
     * BehaviorRelay replays the latest model, so a view that subscribes late still gets the
     * current state.
     */
    private val viewModelRelay: BehaviorRelay<DistanceTargetCardModel> = BehaviorRelay.create()

    init {
        // Reads the value once; later searches are not observed by this instance.
        val search = searchRepository.searchStream.value
        if (search is Search.Results) {
            prepareInitialModel(search)
        }
    }

    private fun prepareInitialModel(searchResults: Search.Results) {
        distanceTarget = CardsDistanceTargetSelector().select(
            searchResults.initialData.searchParams.destinationData, searchResults.seasonsInCities)

        val distance: Double
        // If the filter already targets this target, its range and applied distance are reused;
        // otherwise the range comes from the hotels and the distance starts at its end, e.g. a
        // range of 0.5..12.0 gives 12.0, default state true and enabled false.
        if (checkNotNull(distanceFilter.params).distanceTarget == distanceTarget) {
            availableDistanceRange = checkNotNull(distanceFilter.availableDistanceRange)
            distance = checkNotNull(distanceFilter.params).distance
        } else {
            availableDistanceRange = searchResults.hotels.distanceRangeTo(distanceTarget)
            distance = availableDistanceRange.endInclusive
        }

        val title = distanceTarget.cardTitle(stringProvider)
        // toInt truncates before formatting, so 2.7 is formatted as 2.
        val distanceLabelText = distanceFormatter.formatShortWithFirstKmScaledToMeters(distance.toInt(), profilePreferences.unitSystem.get())
        val isSeekBarDefault = checkDefaultState(distance)
        val isCheckBoxEnabled = checkEnabled(distance)
        viewModelRelay.accept(DistanceTargetCardModel.FullModel(availableDistanceRange, distance, distanceLabelText, title, isCheckBoxEnabled, isSeekBarDefault))
    }

    override fun viewModel(): Observable<DistanceTargetCardModel> {
        return viewModelRelay
    }

    override fun changeDistance(distance: Double) {
        // The filter is updated before the model is built, so checkEnabled below compares against
        // the params that setParams leaves behind.
        distanceFilter.setParams(distance, distanceTarget)

        val title = distanceTarget.cardTitle(stringProvider)
        val distanceLabelText = distanceFormatter.formatShortWithFirstKmScaledToMeters(distance.toInt(), profilePreferences.unitSystem.get())
        val isCheckboxChecked = checkEnabled(distance)
        val isSeekBarDefault = checkDefaultState(distance)
        viewModelRelay.accept(DistanceTargetCardModel.FullModel(availableDistanceRange, distance, distanceLabelText, title, isCheckboxChecked, isSeekBarDefault))
    }

    override fun changeDistanceTracking(distance: Double) {
        val distanceLabelText = distanceFormatter.formatShortWithFirstKmScaledToMeters(distance.toInt(), profilePreferences.unitSystem.get())
        val isCheckboxChecked = checkEnabled(distance)
        val isSeekBarDefault = checkDefaultState(distance)
        viewModelRelay.accept(DistanceTargetCardModel.TrackingModel(isCheckboxChecked, isSeekBarDefault, distanceLabelText))
    }

    override fun resetDistance() {
        // Reset only emits a model at the range end; it does not call setParams, so the filter
        // keeps its previous distance until changeDistance runs.
        val distance = availableDistanceRange.endInclusive

        val title = distanceTarget.cardTitle(stringProvider)
        val distanceLabelText = distanceFormatter.formatShortWithFirstKmScaledToMeters(distance.toInt(), profilePreferences.unitSystem.get())
        val isCheckBoxEnabled = checkEnabled(distance)
        val isSeekBarDefault = checkDefaultState(distance)
        viewModelRelay.accept(DistanceTargetCardModel.FullModel(availableDistanceRange, distance, distanceLabelText, title, isCheckBoxEnabled, isSeekBarDefault))
    }

    // For the filter's own target, enabled when the distance differs from the applied one;
    // otherwise when it is below the end of the available range.
    private fun checkEnabled(distance: Double): Boolean {
        return if (checkNotNull(distanceFilter.params).distanceTarget == distanceTarget) {
            // E.g. applied 5.0: passing 5.0 gives false and 3.0 gives true.
            distance != checkNotNull(distanceFilter.params).distance
        } else {
            // E.g. range end 12.0: 12.0 gives false, 8.0 gives true.
            distance < availableDistanceRange.endInclusive
        }
    }

    private fun checkDefaultState(distance: Double): Boolean {
        // Exact double comparison, so only the range end itself counts as default; 11.99 from a
        // drag gives false.
        return distance == availableDistanceRange.endInclusive
    }
}
