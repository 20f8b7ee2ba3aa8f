/*
 * Satisfies the profile feature's navigator by delegating auth, developer, rate-us and
 * search-starter navigation to four injected screen navigators, adding no behaviour of its own.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.navigator.AuthScreenNavigator
import com.calbelor.navigator.DeveloperScreenNavigator
import com.calbelor.navigator.RateUsScreenNavigator
import com.calbelor.navigator.SearchStarterNavigator
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The searchRestarterNavigator parameter is the object behind all SearchStarterNavigator members
 * of this class.
 */
@Singleton
class ProfileFeatureNavigatorImpl @Inject constructor(
    authScreenNavigator: AuthScreenNavigator,
    developerScreenNavigator: DeveloperScreenNavigator,
    rateUsScreenNavigator: RateUsScreenNavigator,
    searchRestarterNavigator: SearchStarterNavigator
) : ProfileFeatureExternalNavigator,
    AuthScreenNavigator by authScreenNavigator,
    DeveloperScreenNavigator by developerScreenNavigator,
    RateUsScreenNavigator by rateUsScreenNavigator,
    SearchStarterNavigator by searchRestarterNavigator
