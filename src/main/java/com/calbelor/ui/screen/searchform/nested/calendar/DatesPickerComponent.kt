/*
 * Dagger subcomponent for the dates picker, whose builder takes a module carrying the picker type
 * that is provided to its graph.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [DatesPickerComponent.DatesPickerModule::class])
interface DatesPickerComponent {

    /**
     * Dagger cannot create the module itself because it needs a constructor argument, so
     * typeModule must be called before build.
     */
    @Subcomponent.Builder
    interface Builder {
        fun typeModule(module: DatesPickerModule): Builder
        fun build(): DatesPickerComponent
    }

    @Module
    class DatesPickerModule(val type: DatesPickerType) {

        @Provides
        fun provideType(): DatesPickerType = type

    }

    fun presenter(): DatesPickerPresenter

    fun router(): SearchFormRouter

    fun type(): DatesPickerType

}
