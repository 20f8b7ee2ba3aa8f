package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter

/** What this screen needs from the core components. */
interface LocationPickerDependencies {

    fun appRouter(): AppRouter

    fun distanceFormatter(): DistanceFormatter

    fun filtersRepository(): FiltersRepository

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository
}
