/*
 * Lists six objects the distance target card graph can inject. Unlike the distance filter card, it
 * takes SearchRepository and no analytics objects, and DistanceTargetCardDependenciesComponent
 * implements it.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/** What this screen needs from the core components. */
interface DistanceTargetCardDependencies {

    fun distanceFormatter(): DistanceFormatter

    fun filtersRepository(): FiltersRepository

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository

    fun stringProvider(): StringProvider
}
