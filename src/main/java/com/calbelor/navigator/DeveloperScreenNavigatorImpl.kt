/*
 * The only method always throws UnsupportedOperationException, so the developer screen cannot be
 * opened here.
 */
package com.calbelor.navigator

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeveloperScreenNavigatorImpl @Inject constructor() : DeveloperScreenNavigator {

    override fun openDeveloperScreen() {
        throw UnsupportedOperationException("Developer settings are not available")
    }
}
