/*
 * Declares the persisted user settings as typed values: authentication state and token, GDPR
 * consent state, currency, the listing filter, price display and unit system.
 */
package com.calbelor.core.profile.preferences

import com.calbelor.api.model.AuthState
import com.calbelor.api.model.GdprState
import com.calbelor.core.profile.preferences.value.UnitSystemValue
import io.pritavia.typedvalue.TypedValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.StringValue

interface ProfilePreferences {

    val authState: TypedValue<AuthState>

    val authJwt: StringValue

    val accountGdprState: TypedValue<GdprState>

    val currency: StringValue

    val showDormitoryRoomsAndSharedBathrooms: BoolValue

    val totalPricePerNight: BoolValue

    val unitSystem: UnitSystemValue
}
