/*
 * Lists what the search component needs from outside. Whoever calls CoreSearchComponent.init must
 * supply all five.
 */
package com.calbelor.core.search.di

import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface CoreSearchDependencies {

    fun buildInfo(): BuildInfo

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun currencyRepository(): CurrencyRepository

    fun searchRepository(): SearchRepository
}
