/*
 * Dagger component for the location picker feature: it builds the presenter from
 * LocationPickerDependencies and LocationPickerModule, with the open source bound as an instance
 * the graph can inject.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import cyvatix.common.di.scope.FeatureScope
import dagger.BindsInstance
import dagger.Component

@FeatureScope
@Component(dependencies = [LocationPickerDependencies::class], modules = [LocationPickerModule::class])
interface LocationPickerComponent {

    fun presenter(): LocationPickerPresenter

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun bindOpenSource(openSource: LocationPickerOpenSource): Builder

        fun locationPickerDependencies(locationPickerDependencies: LocationPickerDependencies): Builder

        fun build(): LocationPickerComponent
    }
}
