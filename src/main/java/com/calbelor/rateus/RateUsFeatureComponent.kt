package com.calbelor.rateus

import cyvatix.common.di.scope.FeatureScope
import dagger.Component

/**
 * The graph of the rate-us dialog: one presenter per dialog, kept with the component across
 * configuration changes.
 */
@FeatureScope
@Component(dependencies = [RateUsFeatureDependencies::class])
interface RateUsFeatureComponent {

    fun screenPresenter(): RateUsPresenter

    @Component.Factory
    interface Factory {
        /**
         * All outside objects come from this one dependencies instance; each call to create builds
         * a separate graph.
         */
        fun create(dependencies: RateUsFeatureDependencies): RateUsFeatureComponent
    }
}
