package com.calbelor.ui.screen.filters.name

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface HotelNameFilterComponent {

    fun presenter(): HotelNameFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): HotelNameFilterComponent
    }
}
