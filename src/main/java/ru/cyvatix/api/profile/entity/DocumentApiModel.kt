package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

/**
 * A passenger's document. The flag is true when the document has no expiration date: ProfileRepository
 * sets it from `expirationDate.isNullOrEmpty()`, and CommonDocumentsInteractor reads it back as
 * [withoutExpirationDate].
 */
data class DocumentApiModel(
    @SerializedName("number") val number: String,
    @SerializedName("expiration_at") val expirationAt: String?,
    @SerializedName("nationality") val nationality: String?,
    @SerializedName("without_expiration_date") val hasExpiration: Boolean
) {

    /**
     * Reads the "without_expiration_date" field, held in hasExpiration; true means the document
     * has no expiration date.
     */
    val withoutExpirationDate: Boolean
        get() = hasExpiration

    /** The expiration date, "yyyy-MM-dd". */
    val expires: String?
        get() = expirationAt
}
