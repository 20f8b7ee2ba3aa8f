package com.calbelor.feature.auth.di

/**
 * The auth feature (login with a hotels account or a social network) is part of this build,
 * so the profile offers signing in.
 */
class AuthFeatureAvailability : com.calbelor.core.auth.feature.AuthFeatureAvailability {

    /**
     * A constant, so signing in is offered in every run of this build.
     */
    override val isAuthAvailable: Boolean = true
}
