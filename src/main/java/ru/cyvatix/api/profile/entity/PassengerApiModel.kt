package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

/**
 * A saved passenger; dates are "yyyy-MM-dd". [document] is the same value as [personDocument]
 * (the name the readers use).
 */
data class PassengerApiModel(
    @SerializedName("gender") val gender: Gender,
    @SerializedName("birth_date") val birthDate: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("nationality") val nationality: String,
    @SerializedName("person_document") val personDocument: DocumentApiModel
) {

    val document: DocumentApiModel
        get() = personDocument

    /**
     * Wire values are lowercase via SerializedName; Gson turns an unknown value into null, even
     * though the field is non-null.
     */
    enum class Gender {
        @SerializedName("male") MALE,
        @SerializedName("female") FEMALE
    }
}
