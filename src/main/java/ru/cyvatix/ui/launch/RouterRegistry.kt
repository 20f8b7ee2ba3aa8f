/*
 * Holds one app-wide, settable explore router, which stays null until something assigns it.
 */
package ru.cyvatix.ui.launch

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RouterRegistry @Inject constructor() {

    var exploreRouter: AbstractExploreRouter? = null
}
