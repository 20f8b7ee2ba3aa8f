package ru.cyvatix.api.autofill

import com.google.gson.annotations.SerializedName

/**
 * One gate with the deeplinks used to test its autofill; urls may be missing.
 */
data class AutofillData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("urls") val urls: List<String>?
)
