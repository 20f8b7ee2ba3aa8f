/*
 * Turns a tariff from the repository's init data into the API-facing AssistedBookingTariff. The
 * public extension copies the identity, status and price fields straight across. It sends each
 * status-typed feature through the private converter below and rebuilds the payment info,
 * including per-key details and optional ticket and Kiwi payment data. Handbags, baggage and other
 * features are passed through unchanged, since only status-typed features need translating. The
 * object holds no state, so calls can run in any order.
 */
package cyvatix.flights.booking.assisted.repository.mapper

import cyvatix.flights.booking.assisted.api.model.AssistedBookingPaymentInfo
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTariff
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTariffFeatures
import cyvatix.flights.booking.assisted.api.model.KiwiPaymentInfo
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData

object AssistedBookingTariffMapper {
    fun AssistedBookingInitData.Tariff.asAssistedBookingTariff(): AssistedBookingTariff =
        AssistedBookingTariff(
            id = id,
            name = name,
            link = link,
            tariffCode = tariffCode,
            notFound = notFound,
            selected = selected,
            priceChanged = priceChanged,
            baggagePrice = baggagePrice,
            segmentReferences = segmentReferences,
            features = AssistedBookingTariffFeatures(
                miles = features.miles.asTariffFeatureAvailability(),
                upgrade = features.upgrade.asTariffFeatureAvailability(),
                changing = features.changing.asTariffFeatureAvailability(),
                refund = features.refund.asTariffFeatureAvailability(),
                canChooseSeats = features.chooseSeats.asTariffFeatureAvailability(),
                handbags = features.handbags,
                baggage = features.baggage,
                discountForChildrenWithParents = features.discountForChildrenWithParents
                    .asTariffFeatureAvailability(),
                other = features.other
            ),
            paymentInfo = AssistedBookingPaymentInfo(
                currency = paymentInfo.currency,
                totalAmount = paymentInfo.totalAmount,
                baseAmount = paymentInfo.baseAmount,
                taxesAmount = paymentInfo.taxesAmount,
                details = paymentInfo.details.mapValues {
                    // mapValues keeps every key of details and builds a new entry from that
                    // entry's amounts. The currency comes from the outer paymentInfo, not from the
                    // detail, so all entries share one currency. An empty map stays empty.
                    val details = it.value
                    AssistedBookingPaymentInfo.DetailedPaymentInfo(
                        currency = paymentInfo.currency,
                        totalAmount = details.totalAmount,
                        baseAmount = details.baseAmount,
                        taxesAmount = details.taxesAmount
                    )
                },
                sessionId = paymentInfo.ticketsPaymentInfo?.sessionId,
                recommendationId = paymentInfo.ticketsPaymentInfo?.recommendationId,
                kiwiPaymentInfo = paymentInfo.kiwiPaymentInfo?.let {
                    // Built only when the source has Kiwi data; when kiwiPaymentInfo is null the
                    // let is skipped and the result stays null. Likewise, sessionId and
                    // recommendationId above become null when ticketsPaymentInfo is missing.
                    KiwiPaymentInfo(
                        publicKey = it.publicKey,
                        bookingId = it.bookingId,
                        bookingToken = it.bookingToken,
                        paymentToken = it.paymentToken,
                        paymentStatus = it.paymentStatus
                    )
                }
            )
        )

    /**
     * Maps each status to the availability of the same name. Allowed is matched with is because it
     * carries a value, which is copied into the result; the other cases are compared as single
     * objects. As a when expression it must cover every status, so a new status will not compile
     * here until it is mapped.
     */
    private fun AssistedBookingInitData.TariffFeatureStatus.asTariffFeatureAvailability(): AssistedBookingTariffFeatures.TariffFeatureAvailability =
        when (this) {
            is AssistedBookingInitData.TariffFeatureStatus.Allowed -> AssistedBookingTariffFeatures.TariffFeatureAvailability.Allowed(
                value
            )
            AssistedBookingInitData.TariffFeatureStatus.NotAllowed -> AssistedBookingTariffFeatures.TariffFeatureAvailability.NotAllowed
            AssistedBookingInitData.TariffFeatureStatus.Free -> AssistedBookingTariffFeatures.TariffFeatureAvailability.Free
            AssistedBookingInitData.TariffFeatureStatus.Paid -> AssistedBookingTariffFeatures.TariffFeatureAvailability.Paid
            AssistedBookingInitData.TariffFeatureStatus.Restrict -> AssistedBookingTariffFeatures.TariffFeatureAvailability.Restrict
            AssistedBookingInitData.TariffFeatureStatus.Unknown -> AssistedBookingTariffFeatures.TariffFeatureAvailability.Unknown
        }
}
