/*
 * Typed persistent rate-us values, backed by default shared preferences in RateUsPreferencesImpl.
 */
package com.calbelor.core.rateus.preferences

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue

interface RateUsPreferences {

    val appRated: BoolValue

    val searchDownCounter: IntValue

    val rateShowsCount: IntValue
}
