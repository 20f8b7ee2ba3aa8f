package com.calbelor.ui.screen.search.navigator

import com.calbelor.navigator.RateUsScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator
import com.calbelor.navigator.SearchStarterNavigator

/** Screens outside the search feature that it opens: rate-us dialog, search form, search restarts. */
interface SearchFeatureExternalNavigator :
    RateUsScreenNavigator,
    SearchFormScreenNavigator,
    SearchStarterNavigator
