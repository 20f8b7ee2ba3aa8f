/*
 * Satisfies the search feature's navigator by forwarding rate-us, search-form and search-starter
 * navigation to the injected screen navigators via delegation.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.RateUsScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator
import com.calbelor.navigator.SearchStarterNavigator
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single scoped instance is shared by every consumer of SearchFeatureExternalNavigator.
 */
@Singleton
class SearchFeatureNavigatorImpl @Inject constructor(
    rateUsScreenNavigator: RateUsScreenNavigator,
    searchFormScreenNavigator: SearchFormScreenNavigator,
    searchStarterNavigator: SearchStarterNavigator
) :
    SearchFeatureExternalNavigator,
    RateUsScreenNavigator by rateUsScreenNavigator,
    SearchFormScreenNavigator by searchFormScreenNavigator,
    SearchStarterNavigator by searchStarterNavigator
