package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

/**
 * A gate whose booking form the app can fill in with the saved documents.
 */
data class AutofillGateId(
    @SerializedName("id") val id: String
)
