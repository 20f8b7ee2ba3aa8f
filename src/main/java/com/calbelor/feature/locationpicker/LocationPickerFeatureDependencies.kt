package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng
import io.reactivex.SingleEmitter

/**
 * What the map location picker needs: where the map starts and the emitter that receives the
 * picked point.
 */
interface LocationPickerFeatureDependencies {

    fun initialData(): LocationPickerInitialData

    /**
     * Must receive the picked point, or the waiting Single never completes.
     */
    fun resultEmitter(): SingleEmitter<LatLng>
}
