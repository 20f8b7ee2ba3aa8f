/*
 * Navigation event carrying a fragment class, compared by value as a data class.
 */
package cyvatix.common.navigation

data class OpenOverlayEvent(val fragment: Class<*>) : NavigationEvent()
