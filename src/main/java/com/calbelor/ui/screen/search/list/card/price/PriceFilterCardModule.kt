/*
 * Dagger module that wires the price filter card. It binds the card interactor to the card
 * contract, supplies the initial data of the current search, and builds the card presenter,
 * exposing it under the general price presenter type. None of these provides methods has a scope,
 * so each request for a binding builds a new instance.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.ui.screen.filters.price.PriceFilterContract
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides

@Module
class PriceFilterCardModule {

    @Provides
    fun providePriceFilterInteractor(
        searchRepository: SearchRepository,
        filtersRepository: FiltersRepository,
        priceFormatter: PriceFormatter,
        currencySignFormatter: CurrencySignFormatter,
        profilePreferences: ProfilePreferences
    ): PriceFilterCardContract.Interactor = PriceFilterCardInteractor(
        searchRepository,
        filtersRepository,
        priceFormatter,
        currencySignFormatter,
        profilePreferences
    )

    @Provides
    fun provideSearchInitialData(searchRepository: SearchRepository): SearchInitialData {
        // checkNotNull throws IllegalStateException when the search stream has no current value,
        // so this binding must be resolved only after a search has been emitted.
        return checkNotNull(searchRepository.searchStream.value).initialData
    }

    @Provides
    fun providePriceFilterPresenter(
        interactor: PriceFilterCardContract.Interactor,
        rxSchedulers: RxSchedulers,
        priceFormatter: PriceFormatter,
        searchPreferences: SearchPreferences,
        analyticsInteractor: FiltersAnalyticsInteractor
    ): PriceFilterPresenter<in PriceFilterContract.View> {
        // The card presenter needs the card view, which is the only view this component's
        // presenter is attached to; the base view's createPresenter expects the general price
        // view type.
        @Suppress("UNCHECKED_CAST")
        return PriceFilterCardPresenter(
            searchPreferences,
            priceFormatter,
            interactor,
            analyticsInteractor,
            rxSchedulers
        ) as PriceFilterPresenter<in PriceFilterContract.View>
    }
}
