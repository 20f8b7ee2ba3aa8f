/*
 * Builds the distance filter card's presenter from DistanceFilterCardDependencies and
 * DistanceFilterCardModule; FeatureScope bindings are created once for each component instance.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import cyvatix.common.di.scope.FeatureScope
import dagger.Component

@FeatureScope
@Component(dependencies = [DistanceFilterCardDependencies::class], modules = [DistanceFilterCardModule::class])
interface DistanceFilterCardComponent {

    fun presenter(): DistanceFilterCardPresenter

    @Component.Factory
    interface Factory {
        fun create(distanceFilterCardDependencies: DistanceFilterCardDependencies): DistanceFilterCardComponent
    }
}
