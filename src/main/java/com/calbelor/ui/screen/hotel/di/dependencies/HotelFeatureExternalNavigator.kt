package com.calbelor.ui.screen.hotel.di.dependencies

import com.calbelor.navigator.AuthScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator

/**
 * The screens outside the hotel feature that the hotel screen opens: sign-in (to save a favorite)
 * and the search form (to search again from the hotel). The host app implements it by delegating
 * to its screen navigators.
 */
interface HotelFeatureExternalNavigator :
    AuthScreenNavigator,
    SearchFormScreenNavigator
