/*
 * Tells Dagger which implementation to use for each of the seven navigator interfaces; @Binds
 * aliases the implementation type, so each Impl must itself be injectable.
 */
package com.calbelor.navigator

import dagger.Binds
import dagger.Module

@Module
interface ScreenNavigatorModule {

    @Binds
    fun bindAuthScreenNavigator(impl: AuthScreenNavigatorImpl): AuthScreenNavigator

    @Binds
    fun bindDeveloperScreenNavigator(impl: DeveloperScreenNavigatorImpl): DeveloperScreenNavigator

    /**
     * These methods have no bodies: Dagger generates the binding, and the parameter type decides
     * which object is returned for the interface.
     */
    @Binds
    fun bindHotelScreenNavigator(impl: HotelScreenNavigator.Impl): HotelScreenNavigator

    @Binds
    fun bindLocationPickerScreenNavigator(impl: LocationPickerScreenNavigator.Impl): LocationPickerScreenNavigator

    @Binds
    fun bindRateUsScreenNavigator(impl: RateUsScreenNavigator.Impl): RateUsScreenNavigator

    @Binds
    fun bindSearchFormScreenNavigator(impl: SearchFormScreenNavigator.Impl): SearchFormScreenNavigator

    @Binds
    fun bindSearchStarterNavigator(impl: SearchStarterNavigator.Impl): SearchStarterNavigator
}
