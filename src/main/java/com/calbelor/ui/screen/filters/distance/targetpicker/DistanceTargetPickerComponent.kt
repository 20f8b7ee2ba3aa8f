package com.calbelor.ui.screen.filters.distance.targetpicker

import cyvatix.common.di.scope.FeatureScope
import dagger.BindsInstance
import dagger.Component

@FeatureScope
@Component(dependencies = [DistanceTargetPickerDependencies::class], modules = [DistanceTargetPickerModule::class])
interface DistanceTargetPickerComponent {

    fun presenter(): DistanceTargetPickerPresenter

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun bindOpenSource(bindOpenSource: DistanceTargetPickerOpenSource): Builder

        fun distanceTargetPickerDependencies(distanceTargetPickerDependencies: DistanceTargetPickerDependencies): Builder

        fun build(): DistanceTargetPickerComponent
    }
}
