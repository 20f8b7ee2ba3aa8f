/*
 * Dagger graph of the map location picker. Its presenter is built from the initial data and the
 * result emitter given by the dependencies.
 */
package com.calbelor.feature.locationpicker

import cyvatix.common.di.scope.FeatureScope
import dagger.Component

@FeatureScope
@Component(dependencies = [LocationPickerFeatureDependencies::class])
interface LocationPickerFeatureComponent {

    fun presenter(): LocationPickerPresenter

    @Component.Factory
    interface Factory {
        /**
         * Each picker component wraps one dependencies object, and therefore one emitter.
         */
        fun create(dependencies: LocationPickerFeatureDependencies): LocationPickerFeatureComponent
    }
}
