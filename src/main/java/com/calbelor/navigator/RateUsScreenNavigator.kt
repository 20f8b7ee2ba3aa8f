/*
 * Opens the rate-us dialog as a router overlay built from a config, and closes it again only when
 * it is the current overlay.
 */
package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.dependencies.rateUsFeatureDependencies
import com.calbelor.rateus.RateUsDialog
import javax.inject.Inject

interface RateUsScreenNavigator {

    fun openRateUsDialog(config: RateUsConfig)

    fun closeRateUsDialog()

    class Impl @Inject constructor(
        private val appRouter: AppRouter
    ) : RateUsScreenNavigator {

        override fun openRateUsDialog(config: RateUsConfig) {
            val overlay = RateUsDialog.create(rateUsFeatureDependencies(config))
            appRouter.openOverlay(overlay)
        }

        override fun closeRateUsDialog() {
            // If a different overlay or none is current, nothing happens, so this cannot pop an
            // unrelated screen.
            if (appRouter.currentOverlay() is RateUsDialog) appRouter.back()
        }
    }
}
