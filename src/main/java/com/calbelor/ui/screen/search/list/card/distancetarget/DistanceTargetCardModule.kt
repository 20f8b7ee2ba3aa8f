/*
 * Builds the Dagger binding for the card's interactor from the search, filters,
 * profile-preference, string and distance-formatting dependencies, and exposes it only as the
 * contract interface.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import dagger.Module
import dagger.Provides

@Module
class DistanceTargetCardModule {

    /**
     * Because of FeatureScope, every injection of the Interactor within one scoped component gets
     * the same instance.
     */
    @Provides
    @FeatureScope
    fun provideInteractor(
        searchRepository: SearchRepository,
        filtersRepository: FiltersRepository,
        profilePreferences: ProfilePreferences,
        stringProvider: StringProvider,
        distanceFormatter: DistanceFormatter
    ): DistanceTargetCardContract.Interactor {
        // The arguments are passed by position, so their order must match the interactor's
        // constructor parameters.
        return DistanceTargetCardInteractor(
            searchRepository,
            filtersRepository,
            profilePreferences,
            stringProvider,
            distanceFormatter
        )
    }
}
