/*
 * Holds payload field keys shared across push messages and fixed ids for the discovery and
 * subscription summary notifications.
 */
package ru.cyvatix.firebase

internal object FirebaseConstants {

    const val DISCOVERY_SUMMARY_PUSH_ID = -555
    const val SUBSCRIPTIONS_SUMMARY_PUSH_ID = -666
    const val KEY_PUSH_ID = "id"
    const val KEY_DEVICE_ID = "address"
    const val KEY_TYPE: String = "type"
    const val KEY_HEADER: String = "header"
    const val KEY_MESSAGE: String = "message"
}
