/*
 * Satisfies the hotel feature's navigator by delegating auth and search-form navigation to the
 * injected screen navigators.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.AuthScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped to FeatureNavigatorComponent, so one instance serves every hotel-navigator request.
 */
@Singleton
class HotelFeatureNavigatorImpl @Inject constructor(
    authScreenNavigator: AuthScreenNavigator,
    searchFormScreenNavigator: SearchFormScreenNavigator
) :
    HotelFeatureExternalNavigator,
    AuthScreenNavigator by authScreenNavigator,
    SearchFormScreenNavigator by searchFormScreenNavigator
