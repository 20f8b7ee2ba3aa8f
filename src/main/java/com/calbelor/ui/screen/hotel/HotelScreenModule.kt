/*
 * Dagger module whose three provider methods are each marked FeatureScope, so within one component
 * instance every injection of these types receives the same object. The two repositories are built
 * from the hotel's initial data and from app services that the graph takes from
 * HotelFeatureDependencies. The analytics record is built with no arguments.
 */
package com.calbelor.ui.screen.hotel

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.api.CalbelorApi
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides

/**
 * The hotel screen's shared state: one analytics record, one offers repository and one reviews
 * repository per opened hotel.
 */
@Module
class HotelScreenModule {

    @Provides
    @FeatureScope
    fun provideHotelScreenAnalyticsData(): HotelAnalyticsData = HotelAnalyticsData()

    /**
     * The parameters come in a different order from the one HotelOffersRepository's constructor
     * takes, and the call passes them positionally with rxSchedulers first. Keep both lists in
     * step when either one changes.
     */
    @Provides
    @FeatureScope
    fun provideHotelOffersRepository(
        initialData: HotelScreenInitialData,
        favoritesRepository: FavoritesRepository,
        filtersRepository: FiltersRepository,
        rxSchedulers: RxSchedulers,
        searchRepository: SearchRepository
    ): HotelOffersRepository = HotelOffersRepository(
        rxSchedulers,
        initialData,
        favoritesRepository,
        filtersRepository,
        searchRepository
    )

    /**
     * Passes the arguments straight through in declaration order; the reviews repository gets the
     * API client and the device info in addition to the initial data.
     */
    @Provides
    @FeatureScope
    fun provideReviewsRepository(
        initialData: HotelScreenInitialData,
        calbelorApi: CalbelorApi,
        deviceInfo: DeviceInfo,
        searchRepository: SearchRepository,
        valueProvider: ValueProvider
    ): HotelReviewsRepository = HotelReviewsRepository(
        initialData,
        calbelorApi,
        deviceInfo,
        searchRepository,
        valueProvider
    )
}
