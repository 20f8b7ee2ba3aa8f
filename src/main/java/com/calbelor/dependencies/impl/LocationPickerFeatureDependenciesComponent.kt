/*
 * Gives the location picker its starting point and the emitter that receives the chosen LatLng.
 * Both are bound as instances when the component is built, and they satisfy
 * LocationPickerFeatureDependencies directly.
 */
package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.feature.locationpicker.LocationPickerFeatureDependencies
import com.calbelor.feature.locationpicker.LocationPickerInitialData
import com.ixdelia.maps.model.LatLng
import dagger.BindsInstance
import dagger.Component
import io.reactivex.SingleEmitter

/**
 * Hands the location picker the point it opens at and the emitter its choice goes to.
 */
@Component(
    dependencies = [
        ApplicationApi::class
    ]
)
/**
 * The two methods of LocationPickerFeatureDependencies are answered by the instances bound in the
 * builder, not by ApplicationApi.
 */
internal interface LocationPickerFeatureDependenciesComponent : LocationPickerFeatureDependencies {

    /**
     * Dagger's generated build() throws IllegalStateException if any of the three setters below
     * was not called.
     */
    @Component.Builder
    interface Builder {
        /**
         * Satisfies initialData(), and the same object is returned on every call.
         */
        @BindsInstance
        fun bindInitialData(initialData: LocationPickerInitialData): Builder

        /**
         * A SingleEmitter delivers at most one success or error, so a component built with it
         * serves one pick.
         */
        @BindsInstance
        fun bindResultEmitter(emitter: SingleEmitter<LatLng>): Builder

        /**
         * Setting it again replaces the earlier value, and the last call wins.
         */
        fun applicationApi(applicationApi: ApplicationApi): Builder

        fun build(): LocationPickerFeatureDependenciesComponent
    }
}
