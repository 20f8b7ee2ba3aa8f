package cyvatix.common.navigation

/**
 * Common type for all events emitted by the navigation classes.
 *
 * Abstract rather than sealed: the events are declared in files of their own, which a sealed
 * class allows only from Kotlin 1.5 on.
 */
abstract class NavigationEvent
