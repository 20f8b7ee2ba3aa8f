/*
 * Dagger graph of the gates screen; its only inputs are the provision methods of
 * GatesDependencies.
 */
package com.calbelor.ui.screen.search.gates

import cyvatix.common.di.scope.FeatureScope
import dagger.Component

@FeatureScope
@Component(dependencies = [GatesDependencies::class])
interface GatesComponent {

    fun presenter(): GatesPresenter

    @Component.Factory
    interface Factory {
        fun create(dependencies: GatesDependencies): GatesComponent
    }
}
