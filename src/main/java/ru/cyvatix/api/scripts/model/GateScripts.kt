package ru.cyvatix.api.scripts.model

import com.google.gson.annotations.SerializedName

/**
 * Tracking and form-filling scripts of one gate.
 */
data class GateScripts(
    @SerializedName("gate_key") val gateKey: String,
    @SerializedName("tracking_scripts") val trackingScripts: List<String> = emptyList(),
    @SerializedName("filling_scripts") val fillingScripts: List<String> = emptyList()
)
