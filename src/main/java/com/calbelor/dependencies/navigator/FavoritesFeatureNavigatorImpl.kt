/*
 * Implements the favorites feature's external navigator purely through Kotlin interface
 * delegation, forwarding hotel and search-form navigation calls to the injected screen navigators
 * without adding logic.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator
import com.calbelor.navigator.HotelScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator
import javax.inject.Inject

class FavoritesFeatureNavigatorImpl @Inject constructor(
    hotelScreenNavigator: HotelScreenNavigator,
    searchFormScreenNavigator: SearchFormScreenNavigator
) :
    FavoritesFeatureExternalNavigator,
    HotelScreenNavigator by hotelScreenNavigator,
    SearchFormScreenNavigator by searchFormScreenNavigator
