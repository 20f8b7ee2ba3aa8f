/*
 * Converts a tariff's feature flags between their string form and typed values. Each availability
 * field goes through TariffFeatureAvailabilitySerializer, which reads one string and picks a
 * TariffFeatureAvailability case, and writes a case back as one string. Availability fields
 * missing from input fall back to Unknown, while handbags and baggage have no default and must be
 * present. Reading and then writing a value does not always give back the same string: "true" is
 * written back as "allowed", and a blank string as "no_info".
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PrimitiveDescriptor
import kotlinx.serialization.PrimitiveKind
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer

/**
 * Two property names differ from their wire keys through SerialName; the other properties use
 * their Kotlin names as keys.
 */
@Serializable
data class AssistedBookingTariffFeatures(
    @Serializable(with = TariffFeatureAvailabilitySerializer::class) val upgrade: TariffFeatureAvailability = TariffFeatureAvailability.Unknown,
    @Serializable(with = TariffFeatureAvailabilitySerializer::class) val miles: TariffFeatureAvailability = TariffFeatureAvailability.Unknown,
    @SerialName("discont_for_childrens_with_parents") @Serializable(with = TariffFeatureAvailabilitySerializer::class) val discountForChildrenWithParents: TariffFeatureAvailability = TariffFeatureAvailability.Unknown,
    @SerialName("can_choose_seats") @Serializable(with = TariffFeatureAvailabilitySerializer::class) val canChooseSeats: TariffFeatureAvailability = TariffFeatureAvailability.Unknown,
    val handbags: String,
    val baggage: String,
    @Serializable(with = TariffFeatureAvailabilitySerializer::class) val refund: TariffFeatureAvailability = TariffFeatureAvailability.Unknown,
    @Serializable(with = TariffFeatureAvailabilitySerializer::class) val changing: TariffFeatureAvailability = TariffFeatureAvailability.Unknown,
    val other: List<String>? = null
) {

    sealed class TariffFeatureAvailability {
        /**
         * text holds the raw input when it matched no known keyword, for example "1 piece 10 kg".
         */
        data class Allowed(val text: String? = null) : TariffFeatureAvailability()
        object NotAllowed : TariffFeatureAvailability()
        object Free : TariffFeatureAvailability()
        object Paid : TariffFeatureAvailability()
        object Restrict : TariffFeatureAvailability()
        object Unknown : TariffFeatureAvailability()
    }

    @Serializer(forClass = TariffFeatureAvailability::class)
    object TariffFeatureAvailabilitySerializer : KSerializer<TariffFeatureAvailability> {
        /**
         * Declared as a primitive string, so each availability field is a single string on the
         * wire.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveDescriptor("TariffFeatureAvailability", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: TariffFeatureAvailability) {
            val item =
                when (value) {
                    is TariffFeatureAvailability.Allowed -> value.text ?: "allowed"
                    TariffFeatureAvailability.Free -> "free"
                    TariffFeatureAvailability.NotAllowed -> "not_allowed"
                    TariffFeatureAvailability.Paid -> "paid"
                    TariffFeatureAvailability.Restrict -> "restrict"
                    TariffFeatureAvailability.Unknown -> "no_info"
                }
            encoder.encodeString(item)
        }

        override fun deserialize(decoder: Decoder): TariffFeatureAvailability {
            val value = decoder.decodeString()
            // Checks run top to bottom, and any non-blank string that matches no keyword becomes
            // Allowed with that string as its text. Matching is exact and case-sensitive, so
            // "Free" becomes Allowed("Free").
            return when {
                // Covers both "" and whitespace-only values such as "  ".
                value.isBlank() -> TariffFeatureAvailability.Unknown
                value == "no_info" -> TariffFeatureAvailability.Unknown
                value == "free" -> TariffFeatureAvailability.Free
                value == "paid" -> TariffFeatureAvailability.Paid
                // Boolean-like strings are accepted alongside the keywords.
                value == "false" || value == "not_allowed" -> TariffFeatureAvailability.NotAllowed
                value == "allowed" || value == "true" -> TariffFeatureAvailability.Allowed()
                value == "restrict" -> TariffFeatureAvailability.Restrict
                else -> TariffFeatureAvailability.Allowed(text = value)
            }
        }
    }
}
