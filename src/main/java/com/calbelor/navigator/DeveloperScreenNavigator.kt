package com.calbelor.navigator

/**
 * Opens the developer settings screen.
 */
interface DeveloperScreenNavigator {

    fun openDeveloperScreen()
}
