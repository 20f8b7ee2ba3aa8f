package com.calbelor.ui.screen.filters.properties

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface PropertyTypesFilterComponent {

    fun presenter(): PropertyTypesFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): PropertyTypesFilterComponent
    }
}
