/*
 * Carries login credentials; every field after networkCode defaults to an empty string, not null.
 */
package com.ixdelia.core.socialauth.api

data class SocialToken(
    val token: String,
    val networkCode: String,
    val secret: String = "",
    val userId: String = "",
    val userName: String = "",
    val email: String = "",
    val openid: String = ""
)
