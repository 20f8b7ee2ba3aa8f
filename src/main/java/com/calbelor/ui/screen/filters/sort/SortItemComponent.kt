/*
 * Dagger component that builds the sort row's presenter only from the bindings exposed by the
 * FiltersComponent passed to its factory.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface SortItemComponent {

    fun presenter(): SortItemPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): SortItemComponent
    }
}
