package ru.cyvatix.firebase.instanceid

/**
 * The push token of this installation; null while none has been issued (or without Firebase).
 */
interface FirebaseInstanceIdInterface {

    /**
     * Callers must handle null, which the stub always returns.
     */
    fun token(): String?
}
