package com.calbelor.ui.screen.filters.districts

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface DistrictsFilterComponent {

    fun presenter(): DistrictsFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): DistrictsFilterComponent
    }
}
