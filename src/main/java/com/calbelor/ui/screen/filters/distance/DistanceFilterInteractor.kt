/*
 * Turns the shared distance filter into view models for the filter item and writes user edits back
 * to it. viewModel merges two sources. One is label-only models that changeDistanceTracking pushes
 * into a relay. The other is a full model rebuilt whenever the filter or the search stream emits:
 * Initialized when the filter state is AVAILABLE, NotInitialized otherwise. changeDistance and
 * resetDistance only write params to the filter and never emit models themselves.
 */
package com.calbelor.ui.screen.filters.distance

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

@ScreenScope
class DistanceFilterInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider,
    private val profilePreferences: ProfilePreferences,
    private val distanceFormatter: DistanceFormatter
) : DistanceFilterContract.Interactor {

    /**
     * A PublishRelay does not replay, so a label accepted before viewModel() is subscribed is
     * lost, and the relay never ends the stream with an error.
     */
    private val viewModelStream: PublishRelay<DistanceFilterViewModel> = PublishRelay.create()
    private val distanceFilter: DistanceFilter = filters.distanceFilter

    override fun viewModel(): Observable<DistanceFilterViewModel> {
        // combineLatest builds nothing until both the filter and the search stream have emitted
        // once. The search value is ignored and only triggers a rebuild, and the builders read the
        // filter's current fields rather than the emitted filter.
        return viewModelStream
            .mergeWith(
                Observables.combineLatest(
                    distanceFilter.observe(),
                    searchRepository.searchStream
                ) { filter, _ ->
                    if (filter.state == Filter.State.AVAILABLE) {
                        createInitializedViewModel()
                    } else {
                        createNotInitializedViewModel()
                    }
                }
            )
    }

    override fun changeDistance(distance: Double) {
        distanceFilter.setParams(distance)
    }

    override fun changeDistanceTracking(distance: Double) {
        // Only emits a label, so the text follows the drag without changing filter params. For
        // example, 1500.7 is truncated by toInt to 1500 meters before formatting.
        viewModelStream.accept(
            DistanceFilterViewModel.DistanceLabel(
                distanceText = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                    meters = distance.toInt(),
                    unitSystem = profilePreferences.unitSystem.get()
                )
            )
        )
    }

    private fun createInitializedViewModel(): DistanceFilterViewModel {
        // Reached only from the AVAILABLE branch, which assumes params and range are set by then.
        // If either is null, checkNotNull throws IllegalStateException inside combineLatest, which
        // ends the stream with an error.
        val params = checkNotNull(distanceFilter.params)
        val availableDistanceRange = checkNotNull(distanceFilter.availableDistanceRange)
        return DistanceFilterViewModel.Initialized(
            enabled = distanceFilter.isEnabled,
            distanceText = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                params.distance.toInt(),
                profilePreferences.unitSystem.get()
            ),
            distance = params.distance,
            availableDistanceRange = availableDistanceRange,
            targetText = params.distanceTarget.title(stringProvider)
        )
    }

    /**
     * The placeholder is "X " plus the km or miles symbol for the profile's unit system. The when
     * covers both UnitSystem values.
     */
    private fun createNotInitializedViewModel(): DistanceFilterViewModel {
        return DistanceFilterViewModel.NotInitialized(
            placeholderText = when (profilePreferences.unitSystem.get()) {
                UnitSystem.METRIC -> "X " + stringProvider.getString(R.string.hl_kilometers_symbol)
                UnitSystem.NON_METRIC -> "X " + stringProvider.getString(R.string.hl_miles_symbol)
            },
            targetText = stringProvider.getString(R.string.hl_poi_city_center)
        )
    }

    override fun resetDistance() {
        // Resets to the upper bound of the range, so a range of 0.0..50000.0 gives 50000.0. Throws
        // if the range has not been set yet.
        val initialDistance = checkNotNull(distanceFilter.availableDistanceRange).endInclusive
        changeDistance(initialDistance)
    }
}
