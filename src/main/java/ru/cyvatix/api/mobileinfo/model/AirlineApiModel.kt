package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

/**
 * An airline's contacts and rules, as the mobile info service sends them.
 */
data class AirlineApiModel(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("website_url") val websiteUrl: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("feedback") val feedback: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("baggage_rules_url") val baggageRulesUrl: String?,
    @SerializedName("animal_rules_url") val animalRulesUrl: String?,
    @SerializedName("checkin_url") val checkinUrl: String?,
    @SerializedName("wiki_url") val wikiUrl: String?,
    @SerializedName("ui_color") val uiColor: String?
)
