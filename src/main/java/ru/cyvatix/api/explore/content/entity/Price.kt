/*
 * Holds one price record read from JSON by Gson, with each @SerializedName mapping a snake_case
 * key onto its camelCase property. As a data class, it gives equality, hashing and copy over all
 * fourteen fields.
 */
package ru.cyvatix.api.explore.content.entity

import com.google.gson.annotations.SerializedName

/**
 * The numeric fields are Kotlin Int, so a JSON number above 2147483647 or with a fraction fails
 * Gson parsing. A missing key leaves Strings null despite their non-null types, and leaves numbers
 * at 0 and booleans at false.
 */
data class Price(
    @SerializedName("actual")
    val actual: Boolean,
    @SerializedName("created_at")
    val createdAt: Int,
    @SerializedName("depart_date")
    val departDate: String,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("distance")
    val distance: Int,
    @SerializedName("found_at")
    val foundAt: String,
    @SerializedName("gate")
    val gate: String,
    @SerializedName("number_of_changes")
    val numberOfChanges: Int,
    @SerializedName("origin")
    val origin: String,
    @SerializedName("return_date")
    val returnDate: String,
    @SerializedName("show_to_affiliates")
    val showToAffiliates: Boolean,
    @SerializedName("trip_class")
    val tripClass: Int,
    @SerializedName("ttl")
    val ttl: Int,
    @SerializedName("value")
    val value: Int
)
