/*
 * Returns a token that is generated once and cached in private shared preferences under a fixed
 * key, so later calls return the stored value without generating again.
 */
package com.calbelor.api.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

class TokenManager(private val context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getToken(): String {
        // A token is generated only when none is stored; apply() writes it to disk asynchronously.
        return preferences.getString(KEY_TOKEN, null) ?: generateToken().also {
            preferences.edit().putString(KEY_TOKEN, it).apply()
        }
    }

    @SuppressLint("HardwareIds")
    private fun generateToken(): String {
        // Tries ANDROID_ID first, then Build.SERIAL, and last the lowercase 32-character hex MD5
        // of the current time in milliseconds joined with the manufacturer and model.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: Build.SERIAL
            ?: String(Hex.encodeHex(DigestUtils.md5(System.currentTimeMillis().toString() + Build.MANUFACTURER + Build.MODEL)))
    }

    companion object {
        private const val PREFS_NAME = "calbelor-core-settings"
        private const val KEY_TOKEN = "APP_TOKEN"
    }
}
