/*
 * Backs each profile setting with the app's default SharedPreferences through one shared
 * PreferenceDelegate, and gives each typed value its own key. The values passed for currency,
 * price display and unit system come from the device locale when this singleton is constructed.
 */
package com.calbelor.core.profile.preferences

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.GdprState
import com.calbelor.core.profile.preferences.value.AuthStateValue
import com.calbelor.core.profile.preferences.value.GdprStateValue
import com.calbelor.core.profile.preferences.value.UnitSystemValue
import com.calbelor.utils.LocaleUtils
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystem
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ProfilePreferencesImpl @Inject constructor(app: Application, buildInfo: BuildInfo) : ProfilePreferences {

    /**
     * All values share this delegate, so they read and write the same preferences file.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    override val authState = AuthStateValue(delegate, KEY_AUTH_STATE, AuthState.Unauthorized)
    /**
     * Unlike the other values, authJwt gets no third constructor argument.
     */
    override val authJwt = StringValue(delegate, KEY_AUTH_JWT)

    override val accountGdprState = GdprStateValue(delegate, KEY_GDPR_STATE, GdprState.Initial)

    /**
     * The currency value passed here comes from LocaleUtils, not from a constant.
     */
    override val currency = StringValue(delegate, KEY_CURRENCY, LocaleUtils.defaultCurrency())

    override val showDormitoryRoomsAndSharedBathrooms =
        BoolValue(delegate, KEY_SHOW_DORMITORY_ROOMS_AND_SHARED_BATHROOMS, true)

    override val totalPricePerNight =
        BoolValue(delegate, KEY_TOTAL_PRICE_PER_NIGHT, defaultTotalPricePerNight())

    override val unitSystem = UnitSystemValue(delegate, KEY_UNIT_SYSTEM, defaultUnitSystem())

    private companion object {

        fun defaultTotalPricePerNight(): Boolean {
            // Uses the locale at construction time: country US gives true, and DE gives false.
            return Locale.getDefault().country in listOf("CA", "US", "AU")
        }

        fun defaultUnitSystem(): UnitSystem {
            // For example, country US, LR or MM yields NON_METRIC, and GB yields METRIC.
            return if (Locale.getDefault().country in listOf("US", "LR", "MM")) {
                UnitSystem.NON_METRIC
            } else {
                UnitSystem.METRIC
            }
        }

        // Changing any key constant below would leave the values already stored under the old key
        // unread.
        const val KEY_AUTH_STATE = ".AUTH_STATE"
        const val KEY_AUTH_JWT = ".AUTH_JWT"
        const val KEY_GDPR_STATE = ".GDPR_STATE"
        const val KEY_CURRENCY = "currency"
        const val KEY_SHOW_DORMITORY_ROOMS_AND_SHARED_BATHROOMS = "SHOW_DORMITORY_ROOMS_AND_SHARED_BATHROOMS"
        const val KEY_TOTAL_PRICE_PER_NIGHT = "TOTAL_PRICE_PER_NIGHT"
        const val KEY_UNIT_SYSTEM = "UNIT_SYSTEM"
    }
}
