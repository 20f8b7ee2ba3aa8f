package com.calbelor.core.auth.feature

/**
 * Whether signing in to a hotels account is offered in this build.
 */
interface AuthFeatureAvailability {

    /**
     * Declared as a val, but an implementation may compute it on every read.
     */
    val isAuthAvailable: Boolean
}
