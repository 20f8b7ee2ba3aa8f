/*
 * Holds payload keys for links carried in marketing push messages.
 */
package ru.cyvatix.firebase

internal object MarketingFirebaseConstants {
    const val KEY_APP_URL: String = "app_url"
    const val KEY_URL: String = "url"
}
