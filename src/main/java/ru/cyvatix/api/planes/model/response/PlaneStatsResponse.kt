package ru.cyvatix.api.planes.model.response

import com.google.gson.annotations.SerializedName

/**
 * How often each aircraft type flies the flight (share by type) and the types' average ages in
 * years.
 */
data class PlaneStatsResponse(
    @SerializedName("aircrafts_frequencies") val aircraftsFrequencies: Map<String, Double>? = null,
    @SerializedName("aircrafts_age_summaries") val aircraftsAgeSummaries: Map<String, Int>? = null
)
