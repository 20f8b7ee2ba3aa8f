/*
 * Dagger component for the vibe filter: Factory.create takes the filters screen's component, whose
 * exposed bindings build VibeFilterPresenter.
 */
package com.calbelor.ui.screen.filters.vibe

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface VibeFilterComponent {

    fun presenter(): VibeFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): VibeFilterComponent
    }
}
