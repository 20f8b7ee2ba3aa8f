package com.ixdelia.core.socialauth.api

/**
 * A failed social sign-in; [reason] says why, its message is what is shown and logged.
 */
open class SocialAuthError(
    val reason: Reason,
    cause: Throwable? = null
) : Exception(reason.message, cause) {

    /**
     * Wraps the message in a new Reason, which is neither CANCEL nor UNKNOWN.
     */
    constructor(message: String) : this(Reason(message))

    open class Reason(val message: String) {

        /** The user cancelled the sign-in. */
        object CANCEL : Reason("Login cancelled")

        /** The provider failed without saying why. */
        object UNKNOWN : Reason("Unknown error")
    }

    companion object {

        /**
         * Each read builds a new error with its own stack trace. Compare errors by reason, not by
         * identity.
         */
        val CANCELLED: SocialAuthError
            get() = SocialAuthError(Reason.CANCEL)

        val UNKNOWN: SocialAuthError
            get() = SocialAuthError(Reason.UNKNOWN)
    }
}
