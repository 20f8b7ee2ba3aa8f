/*
 * Maps each feature's external navigator interface to its Impl class in this package, so Dagger
 * supplies the Impl whenever that interface is requested through FeatureNavigatorApi.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import dagger.Binds
import dagger.Module

@Module
interface FeatureNavigatorModule {
    @Binds
    fun provideHotelFeatureNavigator(impl: HotelFeatureNavigatorImpl): HotelFeatureExternalNavigator

    @Binds
    fun provideProfileFeatureNavigator(impl: ProfileFeatureNavigatorImpl): ProfileFeatureExternalNavigator

    @Binds
    fun provideSearchFeatureNavigator(impl: SearchFeatureNavigatorImpl): SearchFeatureExternalNavigator

    @Binds
    fun provideSearchFormFeatureNavigator(impl: SearchFormFeatureNavigatorImpl): SearchFormFeatureExternalNavigator
}
