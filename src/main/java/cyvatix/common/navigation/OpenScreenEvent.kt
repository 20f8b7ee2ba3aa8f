/*
 * Navigation event that carries the opened fragment's class and its tab.
 */
package cyvatix.common.navigation

data class OpenScreenEvent(
    val fragment: Class<*>, 
    val tab: Tab
) : NavigationEvent()
