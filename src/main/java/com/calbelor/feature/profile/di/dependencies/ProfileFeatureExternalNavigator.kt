package com.calbelor.feature.profile.di.dependencies

import com.calbelor.navigator.AuthScreenNavigator
import com.calbelor.navigator.DeveloperScreenNavigator
import com.calbelor.navigator.RateUsScreenNavigator
import com.calbelor.navigator.SearchStarterNavigator

/** Screens outside the profile feature that it opens: sign-in, developer settings, rate-us, search restarts. */
interface ProfileFeatureExternalNavigator :
    AuthScreenNavigator,
    DeveloperScreenNavigator,
    RateUsScreenNavigator,
    SearchStarterNavigator
