/*
 * Emitted by the modal sheet's open with the opened fragment's class; subclasses can extend it.
 */
package cyvatix.common.navigation

open class OpenBottomSheetEvent(open val fragment: Class<*>) : NavigationEvent()
