/*
 * Subclass of OpenBottomSheetEvent, so handlers of that type receive it too.
 */
package cyvatix.common.navigation

data class OpenPersistentBottomSheetEvent(override val fragment: Class<*>) :
    OpenBottomSheetEvent(fragment)
