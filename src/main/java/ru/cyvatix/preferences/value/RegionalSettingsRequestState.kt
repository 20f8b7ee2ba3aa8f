/*
 * Three states that RegionalSettingsRequestStateValue stores as string tags.
 */
package ru.cyvatix.preferences.value

enum class RegionalSettingsRequestState {
    NOT_REQUESTED,
    REQUESTED,
    SKIPPED
}
