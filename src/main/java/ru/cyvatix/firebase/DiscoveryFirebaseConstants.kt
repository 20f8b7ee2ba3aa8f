/*
 * Holds a single string constant for grouping discovery notifications.
 */
package ru.cyvatix.firebase

internal object DiscoveryFirebaseConstants {

    const val KEY_GROUP_NAME = "discovery_group"
}
