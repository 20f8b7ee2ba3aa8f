package com.calbelor.feature.favorites.di

import com.calbelor.navigator.HotelScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator

/** Screens outside the favorites feature that it opens: the hotel screen and the search form. */
interface FavoritesFeatureExternalNavigator :
    HotelScreenNavigator,
    SearchFormScreenNavigator
