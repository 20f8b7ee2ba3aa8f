/*
 * A navigation close event, and comebackFragment is null unless it is given.
 */
package cyvatix.common.navigation

data class CloseOverlayEvent(
  val closedFragment: Class<*>,
  val comebackFragment: Class<*>? = null
) : NavigationEvent()
