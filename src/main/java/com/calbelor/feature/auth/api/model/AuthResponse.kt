/*
 * Authorization result holding a JWT and an error text, both empty by default.
 */
package com.calbelor.feature.auth.api.model

data class AuthResponse(val jwt: String? = "", val error: String? = "")
