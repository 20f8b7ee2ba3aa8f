package cyvatix.common.navigation

/**
 * Common type for all events emitted by the navigation classes.
 */
sealed class NavigationEvent
