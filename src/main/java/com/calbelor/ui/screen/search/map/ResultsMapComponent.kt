/*
 * Map screen subgraph; ResultsMapModule adds a POI zone selector interactor built from the running
 * search's params.
 */
package com.calbelor.ui.screen.search.map

import com.ixdelia.utils.resources.ValueProvider
import cyvatix.common.di.scope.ScreenScope
import dagger.Subcomponent

@ScreenScope
@Subcomponent(modules = [ResultsMapModule::class])
interface ResultsMapComponent {

    fun valueProvider(): ValueProvider

    fun presenter(): ResultsMapPresenter
}
