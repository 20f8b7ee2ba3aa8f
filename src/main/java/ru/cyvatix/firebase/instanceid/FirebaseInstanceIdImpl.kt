/*
 * Asks the FirebaseInstanceId singleton for its token on every call and keeps no copy, so each
 * caller sees the current value.
 */
package ru.cyvatix.firebase.instanceid

import com.google.firebase.iid.FirebaseInstanceId

/**
 * The Firebase Instance ID token.
 */
class FirebaseInstanceIdImpl : FirebaseInstanceIdInterface {

    @Suppress("DEPRECATION")
    override fun token(): String? = FirebaseInstanceId.getInstance().token
}
