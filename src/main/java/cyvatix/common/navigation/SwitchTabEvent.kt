/*
 * Navigation event that requests switching to the given tab.
 */
package cyvatix.common.navigation

data class SwitchTabEvent(val tab: Tab) : NavigationEvent()
