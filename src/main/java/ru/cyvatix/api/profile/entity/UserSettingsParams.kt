/*
 * Wraps the settings under a "settings" key for actualizeSettings.
 */
package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

data class UserSettingsParams(
    @SerializedName("settings") val settings: UserSettings
)
