package com.calbelor.ui.screen.search.map

import com.calbelor.api.CalbelorApi
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.di.scope.ScreenScope
import dagger.Module
import dagger.Provides
import io.reactivex.Maybe

/**
 * The search params go in through Maybe.just, so the interactor's params source always emits them
 * and never completes empty.
 */
@Module
class ResultsMapModule {

    /** The results map offers the POI zones around the destination of the running search. */
    @Provides
    @ScreenScope
    fun providePoiZoneSelectorInteractor(
        api: CalbelorApi,
        searchParams: SearchParams,
        stringProvider: StringProvider
    ): PoiZoneSelectorInteractor = PoiZoneSelectorInteractor(api, Maybe.just(searchParams), stringProvider)
}
