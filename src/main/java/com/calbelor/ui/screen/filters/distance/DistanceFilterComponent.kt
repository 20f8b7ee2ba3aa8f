package com.calbelor.ui.screen.filters.distance

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface DistanceFilterComponent {

    fun presenter(): DistanceFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): DistanceFilterComponent
    }
}
