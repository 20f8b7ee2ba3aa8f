/*
 * Stores an AuthState in the key-value delegate as a tag string under the instance's key. In the
 * authorized case it also stores four string fields under fixed keys. get reads the tag first and
 * then only the fields that tag needs. set writes any fields before the tag, and Unauthorized
 * writes only the tag.
 */
package com.calbelor.core.profile.preferences.value

import com.calbelor.api.model.AccountInfo
import com.calbelor.api.model.AuthState
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class AuthStateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: AuthState
) : TypedValue<AuthState>(
    delegate = delegate,
    key = key,
    defaultValue = defaultValue
) {

    override fun get(): AuthState {
        // A missing tag reads as the unauthorized tag, so an empty store yields Unauthorized and
        // defaultValue is not consulted here; any tag other than the two known ones throws
        // IllegalArgumentException.
        return when (val value = delegate.getString(key, KEY_AUTH_STATE_UNAUTHORIZED)) {
            KEY_AUTH_STATE_UNAUTHORIZED ->
                AuthState.Unauthorized

            // Each field falls back to an empty string when absent, so an authorized tag with no
            // fields still yields an Authorized value with a blank code, id, name and photo.
            KEY_AUTH_STATE_AUTHORIZED ->
                AuthState.Authorized(
                    socialNetworkCode = delegate.getString(KEY_AUTH_STATE_AUTHORIZED_SOCIAL_NETWORK_CODE, ""),
                    accountInfo = with(delegate) {
                        val id = getString(KEY_AUTH_STATE_AUTHORIZED_ID, "")
                        val name = getString(KEY_AUTH_STATE_AUTHORIZED_NAME, "")
                        val photo = getString(KEY_AUTH_STATE_AUTHORIZED_PHOTO, "")

                        AccountInfo(
                            id = id,
                            name = name,
                            photo = photo
                        )
                    }
                )

            else -> throw IllegalArgumentException("Unknown auth state $value")
        }
    }

    override fun set(value: AuthState) {
        when (value) {
            is AuthState.Unauthorized -> {
                with(delegate) {
                    putString(key, KEY_AUTH_STATE_UNAUTHORIZED)
                }
            }
            is AuthState.Authorized -> {
                with(delegate) {
                    putString(KEY_AUTH_STATE_AUTHORIZED_ID, value.accountInfo.id)
                    // orEmpty stores a null name or photo as an empty string, which get then
                    // returns unchanged.
                    putString(KEY_AUTH_STATE_AUTHORIZED_NAME, value.accountInfo.name.orEmpty())
                    putString(KEY_AUTH_STATE_AUTHORIZED_PHOTO, value.accountInfo.photo.orEmpty())
                    putString(KEY_AUTH_STATE_AUTHORIZED_SOCIAL_NETWORK_CODE, value.socialNetworkCode)
                    // The tag goes last, after all the fields it refers to.
                    putString(key, KEY_AUTH_STATE_AUTHORIZED)
                }
            }
        }
    }

    private companion object {
        const val KEY_AUTH_STATE_UNAUTHORIZED = ".AUTH_STATE_UNAUTHORIZED"
        const val KEY_AUTH_STATE_AUTHORIZED = ".AUTH_STATE_AUTHORIZED"

        /**
         * These field keys do not include the instance's key, so every AuthStateValue on the same
         * delegate reads and writes the same account fields.
         */
        const val KEY_AUTH_STATE_AUTHORIZED_SOCIAL_NETWORK_CODE = ".AUTH_STATE_AUTHORIZED_SOCIAL_NETWORK_CODE"
        const val KEY_AUTH_STATE_AUTHORIZED_ID = ".AUTH_STATE_AUTHORIZED_ID"
        const val KEY_AUTH_STATE_AUTHORIZED_NAME = ".AUTH_STATE_AUTHORIZED_NAME"
        const val KEY_AUTH_STATE_AUTHORIZED_PHOTO = ".AUTH_STATE_AUTHORIZED_PHOTO"
    }
}
