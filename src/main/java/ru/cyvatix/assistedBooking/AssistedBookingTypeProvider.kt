package ru.cyvatix.assistedBooking

import cyvatix.flights.booking.assisted.model.AssistedBookingType

import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.utils.AppBuildInfo

/**
 * Tells how a gate can be booked from the app, from the gate's assisted booking field: not at all,
 * in a web form ("web"), or natively through one of the assisted booking APIs. Ural Airlines is
 * offered only with its developer switch on.
 */
class AssistedBookingTypeProvider(
    private val buildInfo: AppBuildInfo,
    private val devSettings: DevSettings
) {

    fun typeOf(gate: GateData): AssistedBookingType {
        val assisted = gate.assistedString
        return when {
            // Null and empty both mean no assisted booking.
            assisted.isNullOrEmpty() -> AssistedBookingType.NoAssisted
            assisted == WEB_ASSISTED -> AssistedBookingType.WebAssisted
            else -> nativeTypeOf(assisted)
        }
    }

    private fun nativeTypeOf(assisted: String): AssistedBookingType {
        // An IllegalArgumentException from from() is taken as NoAssisted, so it does not reach
        // callers.
        val type = try {
            AssistedBookingType.NativeAssisted.from(assisted)
        } catch (e: IllegalArgumentException) {
            return AssistedBookingType.NoAssisted
        }
        // The developer switch is read on every call, so toggling it affects the next lookup.
        return if (type == AssistedBookingType.NativeAssisted.UralAirlinesAssisted &&
            !devSettings.assistedBookingUralAirlines.get()
        ) {
            AssistedBookingType.NoAssisted
        } else {
            type
        }
    }

    private companion object {
        const val WEB_ASSISTED = "web"
    }
}
