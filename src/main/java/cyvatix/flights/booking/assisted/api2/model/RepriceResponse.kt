/*
 * Describes the JSON shape of a repricing result for kotlinx.serialization: a status plus an
 * optional success block holding a currency and a list of tariffs. Each tariff carries total, tax
 * and base amounts, with an optional breakdown for adults, children and infants.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RepriceResponse(
    val status: RepriceStatus,
    val success: RepriceSuccess? = null
) {

    @Serializable
    data class RepriceSuccess(
        @SerialName("success") val pricingInfo: PricingInfo
    )

    @Serializable
    enum class RepriceStatus {
        /**
         * JSON holds the lowercase strings, and any other status value makes decoding fail.
         */
        @SerialName("success")
        SUCCESS,

        @SerialName("error")
        ERROR
    }

    @Serializable
    data class PricingInfo(
        val currency: String,
        val tariffs: List<RepriceTariff>
    )

    @Serializable
    data class RepriceTariff(
        val id: String,
        @SerialName("price_info") val priceInfo: TariffPriceInfo
    )

    @Serializable
    data class TariffPriceInfo(
        @SerialName("total_amount")
        val totalAmount: Double,

        @SerialName("taxes_amount")
        val taxesAmount: Double,

        @SerialName("base_amount")
        val baseAmount: Double,

        val details: TariffPassengersPaymentInfo? = null
    )

    @Serializable
    data class TariffPassengersPaymentInfo(
        val adults: TariffPaymentInfoDetail? = null,
        val children: TariffPaymentInfoDetail? = null,
        val infants: TariffPaymentInfoDetail? = null
    )

    @Serializable
    data class TariffPaymentInfoDetail(
        @SerialName("total_amount")
        val totalAmount: Double,

        @SerialName("taxes_amount")
        val taxesAmount: Double,

        @SerialName("base_amount")
        val baseAmount: Double
    )
}
