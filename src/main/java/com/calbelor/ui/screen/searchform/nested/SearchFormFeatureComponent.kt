package com.calbelor.ui.screen.searchform.nested

import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerComponent
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerComponent
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import cyvatix.common.di.scope.FeatureScope
import dagger.Component

/**
 * The search form graph; the form presenter, router and data interactor live as long as the
 * component, and the pickers' subcomponents share them.
 */
@FeatureScope
@Component(dependencies = [SearchFormFeatureDependencies::class])
interface SearchFormFeatureComponent {

    fun presenter(): SearchFormPresenter

    fun router(): SearchFormRouter

    fun dataRepository(): SearchFormDataInteractor

    /**
     * The dates picker is built through a builder that takes its own inputs; the other pickers are
     * returned directly.
     */
    fun datesPickerComponentBuilder(): DatesPickerComponent.Builder

    fun destinationPickerComponent(): DestinationPickerComponent

    fun guestsPickerComponent(): GuestsPickerComponent

    @Component.Factory
    interface Factory {
        /**
         * Scoped bindings live as long as the component returned for these dependencies.
         */
        fun create(dependencies: SearchFormFeatureDependencies): SearchFormFeatureComponent
    }
}
