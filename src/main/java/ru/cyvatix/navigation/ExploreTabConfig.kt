/*
 * Mutable fragment names and a class that ExploreTab reads during its initialization.
 */
package ru.cyvatix.navigation

object ExploreTabConfig {
    var explorePriceMapFragmentClass: Class<*>? = null
    var exploreSearchFragmentName: String = ""
    var exploreFragmentName: String = ""
}
