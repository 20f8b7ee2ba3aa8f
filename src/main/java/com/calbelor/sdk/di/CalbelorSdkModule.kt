/*
 * Dagger module that binds the SDK's currency repository, search preferences, search engine and
 * search repository as singletons. CurrencyRepository wraps the API, and SearchEngine combines the
 * API, schedulers, currency repository and build info. SearchRepository combines the preferences
 * and the engine. The API, application, string provider, schedulers and build info must come from
 * outside this module.
 */
package com.calbelor.sdk.di

import android.app.Application
import com.calbelor.api.CalbelorApi
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.engine.SearchEngine
import com.calbelor.sdk.impl.CurrencyRepositoryImpl
import com.calbelor.sdk.impl.SearchRepositoryImpl
import com.calbelor.sdk.preferences.SearchPreferencesImpl
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class CalbelorSdkModule {

    @Singleton
    @Provides
    fun provideCurrencyRepository(calbelorApi: CalbelorApi): CurrencyRepository {
        return CurrencyRepositoryImpl(calbelorApi)
    }

    @Singleton
    @Provides
    fun provideSearchPreferences(
        application: Application,
        stringProvider: StringProvider
    ): SearchPreferences {
        return SearchPreferencesImpl(application, stringProvider)
    }

    @Singleton
    @Provides
    fun provideSearchEngine(
        calbelorApi: CalbelorApi,
        rxSchedulers: RxSchedulers,
        currencyRepository: CurrencyRepository,
        buildInfo: BuildInfo
    ): SearchEngine {
        return SearchEngine(calbelorApi, rxSchedulers, currencyRepository, buildInfo)
    }

    @Singleton
    @Provides
    open fun provideSearchRepository(
        searchPreferences: SearchPreferences,
        searchEngine: SearchEngine
    ): SearchRepository {
        return SearchRepositoryImpl(searchPreferences, searchEngine)
    }
}
