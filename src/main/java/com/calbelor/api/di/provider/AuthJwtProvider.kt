package com.calbelor.api.di.provider

/**
 * The token of the signed-in hotels account, or null when nobody is signed in.
 */
interface AuthJwtProvider {

    /**
     * Nullable, so every caller has to handle the signed-out case.
     */
    fun authJwt(): String?
}
