/*
 * Dagger component that supplies the user-language filter presenter, taking its dependencies from
 * the FiltersComponent instance passed to Factory.create.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface UserLanguageFilterComponent {

    fun presenter(): UserLanguageFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): UserLanguageFilterComponent
    }
}
