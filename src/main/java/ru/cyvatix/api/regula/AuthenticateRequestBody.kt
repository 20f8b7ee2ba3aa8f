/*
 * Login body for RegulaService.authenticate, sent under capitalized UserId and Password keys.
 */
package ru.cyvatix.api.regula

import com.google.gson.annotations.SerializedName

data class AuthenticateRequestBody(
    @SerializedName("UserId") val userId: String,
    @SerializedName("Password") val password: String
)
