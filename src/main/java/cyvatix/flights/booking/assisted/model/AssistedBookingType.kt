/*
 * Models whether a booking is assisted not at all, via web, or natively through a named provider,
 * where each native object carries a string key used both as its serialized tag and as the lookup
 * key for from().
 */
package cyvatix.flights.booking.assisted.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class AssistedBookingType {

    object NoAssisted : AssistedBookingType()

    object WebAssisted : AssistedBookingType()

    /**
     * Each subclass passes the same string to this constructor as to its SerialName, so from()
     * accepts exactly the tags serialization writes.
     */
    @Serializable
    sealed class NativeAssisted(val name: String) : AssistedBookingType() {

        @Serializable
        @SerialName("ndc")
        object AeroflotAssisted : NativeAssisted("ndc")

        @Serializable
        @SerialName("kiwi_assisted")
        object KiwiAssisted : NativeAssisted("kiwi_assisted")

        @Serializable
        @SerialName("pobeda_assisted")
        object PobedaAssisted : NativeAssisted("pobeda_assisted")

        @Serializable
        @SerialName("tickets_assisted")
        object TicketsAssisted : NativeAssisted("tickets_assisted")

        @Serializable
        @SerialName("ural-airlines")
        object UralAirlinesAssisted : NativeAssisted("ural-airlines")

        companion object {

            /**
             * Matching is exact and case-sensitive: "ndc" returns the object declared with it,
             * while "NDC" or an empty string throws IllegalArgumentException.
             */
            fun from(name: String): NativeAssisted =
                when (name) {
                    AeroflotAssisted.name -> AeroflotAssisted
                    KiwiAssisted.name -> KiwiAssisted
                    PobedaAssisted.name -> PobedaAssisted
                    TicketsAssisted.name -> TicketsAssisted
                    UralAirlinesAssisted.name -> UralAirlinesAssisted
                    else -> throw IllegalArgumentException("Unknown assisted [$name]")
                }
        }
    }
}
