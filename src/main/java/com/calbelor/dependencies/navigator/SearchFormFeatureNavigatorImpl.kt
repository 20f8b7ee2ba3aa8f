/*
 * Satisfies the search-form feature's navigator by forwarding all location-picker navigation to
 * the injected navigator.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.LocationPickerScreenNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped once per FeatureNavigatorComponent instance.
 */
@Singleton
class SearchFormFeatureNavigatorImpl @Inject constructor(
    locationPickerScreenNavigator: LocationPickerScreenNavigator
) :
    SearchFormFeatureExternalNavigator,
    LocationPickerScreenNavigator by locationPickerScreenNavigator
