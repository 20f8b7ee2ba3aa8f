package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

/**
 * Settings synced with the profile. Every field is optional: an update sends only the fields that
 * changed (null fields are not serialized).
 */
data class UserSettings(
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phoneNumber: String? = null,
    @SerializedName("widget_iata") val widgetCityCode: String? = null,
    @SerializedName("widget_direct") val widgetDirestFlights: Boolean? = null,
    @SerializedName("flights_price_mode") val flightsPricesMode: String? = null
)
