package ru.cyvatix.core.locale

import android.content.Context
import android.telephony.TelephonyManager

import java.util.Locale

/**
 * The regions the device tells about the user: the country of the SIM card and the region of the
 * system locale (ISO 3166 codes, as the system gives them).
 */
class RegionProvider(private val context: Context) {

    fun simCardRegion(): String? {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.simCountryIso?.takeIf { it.isNotBlank() }
    }

    @Suppress("DEPRECATION")
    fun systemRegion(): String? {
        val locale = context.resources.configuration.locale ?: Locale.getDefault()
        return locale.country.takeIf { it.isNotBlank() }
    }
}
