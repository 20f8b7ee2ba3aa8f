package ru.cyvatix.ui.views

import androidx.annotation.DrawableRes
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.FlightMeta

/**
 * The icon shown instead of a carrier's logo that could not be loaded: a plane, a bus or a train
 * after the vehicle the carrier runs.
 */
@get:DrawableRes
val FlightMeta.carrierPlaceholderRes: Int
    get() = when (vehicleType) {
        // The when has no else branch, so a new VehicleType must get its icon here before this
        // compiles.
        FlightMeta.VehicleType.PLANE -> R.drawable.ic_plane_diag
        FlightMeta.VehicleType.BUS -> R.drawable.ic_bus_station
        FlightMeta.VehicleType.TRAIN -> R.drawable.ic_railway_station
    }
