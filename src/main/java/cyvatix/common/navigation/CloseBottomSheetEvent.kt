/*
 * A navigation event holding a class, and data class equality compares that class.
 */
package cyvatix.common.navigation

data class CloseBottomSheetEvent(val fragment: Class<*>) : NavigationEvent()
