/*
 * Dagger component that gives the star rating filter its presenter; everything it injects comes
 * from the FiltersComponent handed to Factory.create.
 */
package com.calbelor.ui.screen.filters.stars

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface StarRatingFilterComponent {

    fun presenter(): StarRatingFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): StarRatingFilterComponent
    }
}
