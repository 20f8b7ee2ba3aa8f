package com.calbelor.ui.screen.hotel.map

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.api.CalbelorApi
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.ixdelia.utils.resources.StringProvider
import dagger.Module
import dagger.Provides

/**
 * The map screen keeps one POI zone selector for its lifetime, working on the hotel's current
 * search parameters.
 */
@Module
class HotelMapModule {

    /**
     * One instance per screen scope. It receives the repository's searchParams, not the
     * repository.
     */
    @Provides
    @ScreenScope
    fun providePoiZoneSelectorInteractor(
        api: CalbelorApi,
        hotelOffersRepository: HotelOffersRepository,
        stringProvider: StringProvider
    ): PoiZoneSelectorInteractor = PoiZoneSelectorInteractor(
        api,
        hotelOffersRepository.searchParams,
        stringProvider
    )
}
