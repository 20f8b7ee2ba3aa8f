/*
 * Turns the repository's distance filter into card models and applies distance changes to it. Full
 * models are rebuilt on each filter emission and merged with tracking and adjustment models pushed
 * through a BehaviorRelay. A committed distance that leaves no hotel in reach is snapped to the
 * nearest reachable one, capped at the top of the available range.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.core.filters.kotlin.distanceRangeTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.utils.kotlin.cardTitle
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Observable

class DistanceFilterCardInteractor(
    private val filtersRepository: FiltersRepository,
    private val distanceFormatter: DistanceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider
) : DistanceFilterCardContract.Interactor {

    /**
     * Read once at construction, so the repository's filters must already be non-null by then.
     */
    private val distanceFilter: DistanceFilter = filtersRepository.filters!!.distanceFilter
    private val viewModelRelay = BehaviorRelay.create<DistanceFilterCardModel>()

    override fun viewModel(): Observable<DistanceFilterCardModel> {
        // If the relay already holds a value when this is called, skip(1) drops its replay so a
        // new subscriber gets no stale tracking or adjustment model.
        return distanceFilter.observe()
            .map { distanceFilter.toFullViewModel() }
            .let { fullModelStream -> fullModelStream.mergeWith(if (viewModelRelay.hasValue()) viewModelRelay.skip(1L) else viewModelRelay) }
    }

    override fun changeDistance(distance: Double) {
        val distanceTarget = distanceFilter.params!!.distanceTarget
        val filteredHotels = filtersRepository.filteredAndSortedHotelsStream.value!!
        // An empty list counts as in range, and hotels with a null distance never count. Example:
        // hotels at 0.8 and 2.5 with distance 0.5 are both too far, so the bounds are adjusted.
        val isDistanceInRange = filteredHotels.isEmpty() ||
            filteredHotels.any { godHotel -> distanceTarget.distanceTo(godHotel.hotel)?.let { it <= distance } == true }

        // When no hotel lies within the chosen distance, the filter is snapped to the nearest reachable one
        if (isDistanceInRange) {
            distanceFilter.setParams(distance)
        } else {
            adjustFilterBounds(filteredHotels)
        }
    }

    override fun changeDistanceTracking(distance: Double) {
        viewModelRelay.accept(distance.toTrackingModel())
    }

    override fun resetDistanceFilter() {
        distanceFilter.reset()
    }

    private fun adjustFilterBounds(filteredHotels: List<GodHotel>) {
        val distanceTarget = distanceFilter.params!!.distanceTarget
        val distanceRange = filteredHotels.distanceRangeTo(distanceTarget)
        // Example: a range ending at 10 with the nearest hotel at 0.8 gives 0.8; nearest at 15
        // gives 10.
        val minDistance = distanceFilter.availableDistanceRange!!.endInclusive.coerceAtMost(distanceRange.start)

        viewModelRelay.accept(
            DistanceFilterCardModel.Adjustment(
                minDistance.toInt().toDistanceWithUnits()
            )
        )

        // When the snapped value equals the current distance, a full model is pushed here so the
        // Adjustment model is not left as the latest one.
        if (minDistance == distanceFilter.params!!.distance) {
            viewModelRelay.accept(distanceFilter.toFullViewModel())
        }
        distanceFilter.setParams(minDistance)
    }

    private fun DistanceFilter.toFullViewModel(): DistanceFilterCardModel {
        return DistanceFilterCardModel.FullModel(
            availableDistanceRange = availableDistanceRange!!,
            distance = params!!.distance,
            targetTitle = params!!.distanceTarget.cardTitle(stringProvider),
            isEnabled = isEnabled,
            distanceLabel = params!!.distance.toInt().toDistanceWithUnits()
        )
    }

    private fun Double.toTrackingModel(): DistanceFilterCardModel {
        return toInt().toDistanceWithUnits().let { distanceText -> DistanceFilterCardModel.TrackingModel(distanceText) }
    }

    /**
     * Reads the unit system on each call, so a changed preference applies to the next model;
     * callers truncate with toInt first, so 2.7 is formatted as 2.
     */
    private fun Int.toDistanceWithUnits(): String {
        return distanceFormatter.formatShortWithFirstKmScaledToMeters(this, profilePreferences.unitSystem.get())
    }
}
