package com.calbelor.core.developer.preferences

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue

/**
 * Developer settings of the hotels SDK: API address, forced A/B values and markers, forced live or
 * final results, debug views.
 */
interface DeveloperPreferences {

    /**
     * Typed stored values: callers read and write them through each value, not through this
     * interface.
     */
    val apiUrl: StringValue

    val medianUserLanguagePercentageThreshold: IntValue

    val forceABValue: StringValue

    val forceMarkerValue: StringValue

    /**
     * forceFinalResults and forceLiveResults are separate values. Nothing in this interface makes
     * them exclusive.
     */
    val forceFinalResults: BoolValue

    val forceLiveResults: BoolValue

    val shortBrowserPredictedTimeouts: BoolValue

    val forceShowResultsSwipeHintAnimation: BoolValue

    val forceShowBedTypes: BoolValue

    val hideGateLogosOnProgress: BoolValue

    val enableMemoryLeaksDetection: BoolValue

    val showHotelListItemDebugView: BoolValue
}
