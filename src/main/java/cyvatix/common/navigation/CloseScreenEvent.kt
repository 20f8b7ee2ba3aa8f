/*
 * A navigation close event; to omit comebackFragment, tab must be passed as a named argument.
 */
package cyvatix.common.navigation

data class CloseScreenEvent(
    val closedFragment: Class<*>,
    val comebackFragment: Class<*>? = null,
    val tab: Tab
) : NavigationEvent()
