/*
 * Screen-scoped Dagger component for the hotel chains filter. It takes its bindings from
 * FiltersComponent and builds the ChainsFilterPresenter through its factory.
 */
package com.calbelor.ui.screen.filters.chain

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface ChainsFilterComponent {

    fun presenter(): ChainsFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): ChainsFilterComponent
    }
}
