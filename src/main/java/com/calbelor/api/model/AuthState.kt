package com.calbelor.api.model

/**
 * Whether the user is signed in to a hotels account, and if so with which social network.
 */
sealed class AuthState {

    object Unauthorized : AuthState()

    /**
     * socialNetworkCode is a raw String, not an enum.
     */
    data class Authorized(
        val accountInfo: AccountInfo,
        val socialNetworkCode: String
    ) : AuthState()
}
