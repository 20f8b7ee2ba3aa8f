/*
 * Declares one accessor per feature that returns the navigator interface that feature defines for
 * reaching screens outside itself.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator

/**
 * FeatureNavigatorComponent extends this, so Dagger generates these accessors from the
 * FeatureNavigatorModule bindings.
 */
interface FeatureNavigatorApi {
    fun hotelFeatureNavigator(): HotelFeatureExternalNavigator
    fun profileFeatureNavigator(): ProfileFeatureExternalNavigator
    fun searchFeatureNavigator(): SearchFeatureExternalNavigator
    fun searchFormFeatureNavigator(): SearchFormFeatureExternalNavigator
}
