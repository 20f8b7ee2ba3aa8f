/*
 * Builds the distance target card's presenter from DistanceTargetCardDependencies and
 * DistanceTargetCardModule, with FeatureScope bindings kept once for each component instance.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import cyvatix.common.di.scope.FeatureScope
import dagger.Component

@FeatureScope
@Component(dependencies = [DistanceTargetCardDependencies::class], modules = [DistanceTargetCardModule::class])
interface DistanceTargetCardComponent {

    fun presenter(): DistanceTargetCardPresenter

    @Component.Factory
    interface Factory {
        fun create(distanceTargetCardDependencies: DistanceTargetCardDependencies): DistanceTargetCardComponent
    }
}
