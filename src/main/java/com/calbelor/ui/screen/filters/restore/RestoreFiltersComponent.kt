package com.calbelor.ui.screen.filters.restore

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface RestoreFiltersComponent {

    fun presenter(): RestoreFiltersPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): RestoreFiltersComponent
    }
}
