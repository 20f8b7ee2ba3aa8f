package com.calbelor.app.preferences

import com.calbelor.app.preferences.value.ExpirationStringValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue

/**
 * The hotels app's own stored values: session and search counters, hints shown, and what deeplinks
 * brought (marker, UTM details), each kept for a limited time.
 */
interface AppPreferences {

    val sessionsCount: IntValue

    val searchCount: IntValue

    val addToFavoriteToastShown: BoolValue

    val showResultsSwipeHintAnimation: BoolValue

    val urlSource: StringValue

    /**
     * The deeplink values expire; urlSource is a plain StringValue.
     */
    val deeplinkUtmDetails: ExpirationStringValue

    val deeplinkMarker: ExpirationStringValue

    val deeplinkHls: ExpirationStringValue
}
