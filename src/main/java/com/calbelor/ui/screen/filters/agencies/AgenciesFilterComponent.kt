/*
 * Screen-scoped Dagger component for the agencies filter. It takes its bindings from
 * FiltersComponent and builds the AgenciesFilterPresenter through its factory.
 */
package com.calbelor.ui.screen.filters.agencies

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface AgenciesFilterComponent {

    fun presenter(): AgenciesFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): AgenciesFilterComponent
    }
}
