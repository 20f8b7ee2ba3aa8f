/*
 * Lists the seven objects the rate-us component takes from outside. Dagger turns each accessor's
 * return type into a binding in the component's graph, so RateUsPresenter can inject any of them.
 */
package com.calbelor.rateus

import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker

/**
 * What this module needs from the rest of the program.
 */
interface RateUsFeatureDependencies {

    /**
     * Whoever implements this interface supplies every value when the component is created through
     * its Factory.
     */
    fun appRouter(): AppRouter

    fun config(): RateUsConfig

    fun feedbackEmailComposer(): FeedbackEmailComposer

    fun rateUsConditionsTracker(): RateUsConditionsTracker

    fun rxSchedulers(): RxSchedulers

    fun statisticsTracker(): StatisticsTracker

    fun stringProvider(): StringProvider
}
