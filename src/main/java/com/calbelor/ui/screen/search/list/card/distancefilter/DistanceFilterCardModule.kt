/*
 * Dagger module that builds the card's interactor from the filters repository, distance formatter,
 * profile preferences and string provider, and hands it out as the contract interface.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import dagger.Module
import dagger.Provides

@Module
class DistanceFilterCardModule {

    /**
     * Because of FeatureScope, every injection within one feature component receives the same
     * interactor instance.
     */
    @Provides
    @FeatureScope
    fun provideInteractor(
            filtersRepository: FiltersRepository,
            distanceFormatter: DistanceFormatter,
            profilePreferences: ProfilePreferences,
            stringProvider: StringProvider
    ): DistanceFilterCardContract.Interactor {
        return DistanceFilterCardInteractor(
                filtersRepository,
                distanceFormatter,
                profilePreferences,
                stringProvider
        )
    }
}
