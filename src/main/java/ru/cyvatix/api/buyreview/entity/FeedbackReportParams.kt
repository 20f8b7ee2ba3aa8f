/*
 * Carries a purchase outcome for feedback, which Gson serializes under its SerializedName keys.
 */
package ru.cyvatix.api.buyreview.entity

import com.google.gson.annotations.SerializedName

data class FeedbackReportParams(
    @SerializedName("gate") val gateId: String,
    @SerializedName("search_uuid") val searchId: String,
    @SerializedName("click_id") val clickId: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("host") val host: String,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("rating") val rate: Int? = null,
    @SerializedName("reasons") val reasons: List<String>? = null
)
