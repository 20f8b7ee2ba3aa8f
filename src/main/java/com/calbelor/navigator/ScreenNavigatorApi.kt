/*
 * Lists the seven navigators that other components can obtain from this module's component, one
 * accessor per navigator interface.
 */
package com.calbelor.navigator

/**
 * What the component of this module hands out.
 */
interface ScreenNavigatorApi {

    fun authScreenNavigator(): AuthScreenNavigator

    fun developerScreenNavigator(): DeveloperScreenNavigator

    fun locationPickerScreenNavigator(): LocationPickerScreenNavigator

    fun rateUsScreenNavigator(): RateUsScreenNavigator

    fun searchFormScreenNavigator(): SearchFormScreenNavigator

    fun searchStarterNavigator(): SearchStarterNavigator

    fun hotelScreenNavigator(): HotelScreenNavigator
}
