package ru.cyvatix.core.search.`object`

/**
 * What a ticket row shows of a flight: its number, the carrier whose logo is drawn and the
 * vehicle type.
 */
data class FlightMeta(
    val number: String,
    val carrierIata: String,
    val vehicleType: VehicleType
) {
    /**
     * As a data class, two metas are equal only when number, carrier and vehicle type all match.
     */
    enum class VehicleType {
        PLANE,
        BUS,
        TRAIN
    }
}
