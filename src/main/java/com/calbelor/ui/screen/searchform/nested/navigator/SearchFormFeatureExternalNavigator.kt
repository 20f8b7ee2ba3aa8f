package com.calbelor.ui.screen.searchform.nested.navigator

import com.calbelor.navigator.LocationPickerScreenNavigator

/** Screens outside the search form feature that it opens: the map location picker. */
interface SearchFormFeatureExternalNavigator : LocationPickerScreenNavigator
