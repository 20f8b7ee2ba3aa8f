package com.calbelor.core.rateus

import com.calbelor.core.rateus.tracker.RateUsConditionsTracker

/**
 * What the component of this module hands out.
 */
interface CoreRateUsApi {

    /**
     * The tracker is the only thing other modules get from this module.
     */
    fun rateUsConditionsTracker(): RateUsConditionsTracker
}
