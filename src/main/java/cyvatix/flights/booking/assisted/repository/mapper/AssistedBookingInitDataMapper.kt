/*
 * Converts an AssistedBookingInfoResponse into the AssistedBookingInitData model through one
 * public extension, asInitData, which hands each nested part to a private converter of its own.
 * Most values are copied across unchanged. The converters differ in how they treat missing data:
 * some required fields are enforced with checkNotNull, which fails the whole conversion, while
 * optional lists, maps and strings are swapped for empty values. The object holds no state, so the
 * converters can be called in any order.
 */
package cyvatix.flights.booking.assisted.repository.mapper

import cyvatix.flights.booking.assisted.api.model.AssistedBookingAdditionalFeatures
import cyvatix.flights.booking.assisted.api.model.AssistedBookingAirline
import cyvatix.flights.booking.assisted.api.model.AssistedBookingAirport
import cyvatix.flights.booking.assisted.api.model.AssistedBookingFlight
import cyvatix.flights.booking.assisted.api.model.AssistedBookingInfoResponse
import cyvatix.flights.booking.assisted.api.model.AssistedBookingPassengers
import cyvatix.flights.booking.assisted.api.model.AssistedBookingPaymentInfo
import cyvatix.flights.booking.assisted.api.model.AssistedBookingSegment
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTariff
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTariffFeatures
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTariffFeatures.TariffFeatureAvailability.Allowed
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTariffFeatures.TariffFeatureAvailability.Free
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTariffFeatures.TariffFeatureAvailability.NotAllowed
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTariffFeatures.TariffFeatureAvailability.Paid
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTariffFeatures.TariffFeatureAvailability.Restrict
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTariffFeatures.TariffFeatureAvailability.Unknown
import cyvatix.flights.booking.assisted.api.model.AssistedBookingTicket
import cyvatix.flights.booking.assisted.api.model.AssistedGateInfo
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData

/**
 * The suppressed checks are static-analysis rules about method length and branching, which the
 * long constructor calls and nested lambdas here would otherwise trip.
 */
@Suppress("CyclomaticComplexMethod", "NestedBlockDepth", "LongMethod")
object AssistedBookingInitDataMapper {

    /**
     * Throws IllegalStateException if any tariff or flight is missing a field that its converter
     * enforces, so one incomplete tariff rejects the whole response rather than being dropped.
     * orderId always starts as null, clickId is filled from clickFuzzyId, and additionalFeatures
     * stays null when the response has none.
     */
    fun AssistedBookingInfoResponse.asInitData(): AssistedBookingInitData {
        return AssistedBookingInitData(
            airlines = airlines.mapValues { it.value.asAirline() },
            airports = airports.mapValues { it.value.asAirport() },
            passengersCount = passengers.asPassengersCount(),
            tariffs = tariffs.map { it.asTariff() },
            ticket = ticket.asTicket(),
            gateInfo = gateInfo.asGateInfo(),
            currencyRates = currencyRates,
            additionalFeatures = additionalFeatures?.asAdditionalFeatures(),
            searchId = searchId,
            proposalId = proposalId,
            clickId = clickFuzzyId,
            orderId = null
        )
    }

    private fun AssistedBookingAirline.asAirline(): AssistedBookingInitData.Airline = AssistedBookingInitData.Airline(
        id = id,
        name = name,
        lowCost = lowCost
    )

    /**
     * The cases map only ever holds one entry, under the key "pr", copied from cases.pr; any other
     * field of cases is not carried over.
     */
    private fun AssistedBookingAirport.asAirport(): AssistedBookingInitData.Airport = AssistedBookingInitData.Airport(
        name = name,
        city = city,
        country = country,
        countryCode = countryCode,
        cases = mapOf("pr" to cases.pr)
    )

    private fun AssistedBookingPassengers.asPassengersCount(): AssistedBookingInitData.PassengersCount {
        return AssistedBookingInitData.PassengersCount(
            adults = adults,
            children = children,
            infants = infants
        )
    }

    /**
     * The id, name, link, tariffCode and features fields must all be non-null; the first null one
     * throws IllegalStateException through checkNotNull. The remaining fields are copied as they
     * are, so a null in them is kept.
     */
    private fun AssistedBookingTariff.asTariff(): AssistedBookingInitData.Tariff = AssistedBookingInitData.Tariff(
        id = checkNotNull(id),
        name = checkNotNull(name),
        link = checkNotNull(link),
        tariffCode = checkNotNull(tariffCode),
        baggagePrice = baggagePrice,
        priceChanged = priceChanged,
        segmentReferences = segmentReferences,
        features = checkNotNull(features).asTariffFeatures(),
        paymentInfo = paymentInfo.asTariffPaymentInfo(),
        notFound = notFound,
        selected = selected
    )

    /**
     * Missing optional data is smoothed out here, with one exception. A null recommendationId or
     * sessionId becomes an empty string, and null details become an empty map. A null
     * kiwiPaymentInfo stays null.
     */
    private fun AssistedBookingPaymentInfo.asTariffPaymentInfo(): AssistedBookingInitData.TariffPaymentInfo {
        val ticketsPaymentInfo = AssistedBookingInitData.TariffPaymentInfo.TicketsPaymentInfo(
            recommendationId = recommendationId.orEmpty(),
            sessionId = sessionId.orEmpty()
        )

        return AssistedBookingInitData.TariffPaymentInfo(
            currency = currency,
            baseAmount = baseAmount,
            taxesAmount = taxesAmount,
            totalAmount = totalAmount,
            details = details?.mapValues {
                // Each detail entry keeps its original map key and copies only the three amounts.
                AssistedBookingInitData.TariffPaymentInfo.TariffPaymentInfoDetail(
                    baseAmount = it.value.baseAmount,
                    taxesAmount = it.value.taxesAmount,
                    totalAmount = it.value.totalAmount
                )
            }.orEmpty(),
            kiwiPaymentInfo = kiwiPaymentInfo?.let {
                AssistedBookingInitData.TariffPaymentInfo.KiwiPaymentInfo(
                    bookingId = it.bookingId,
                    bookingToken = it.bookingToken,
                    paymentStatus = it.paymentStatus,
                    paymentToken = it.paymentToken,
                    publicKey = it.publicKey
                )
            },
            ticketsPaymentInfo = ticketsPaymentInfo
        )
    }

    /**
     * Each availability field is passed through asTariffFeatureStatus. The baggage and handbags
     * fields are copied unchanged, and a null other becomes empty.
     */
    private fun AssistedBookingTariffFeatures.asTariffFeatures(): AssistedBookingInitData.TariffFeatures {
        return AssistedBookingInitData.TariffFeatures(
            baggage = baggage,
            handbags = handbags,
            changing = changing.asTariffFeatureStatus(),
            chooseSeats = canChooseSeats.asTariffFeatureStatus(),
            discountForChildrenWithParents = discountForChildrenWithParents.asTariffFeatureStatus(),
            miles = miles.asTariffFeatureStatus(),
            refund = refund.asTariffFeatureStatus(),
            upgrade = upgrade.asTariffFeatureStatus(),
            other = other.orEmpty()
        )
    }

    /**
     * Allowed is the only case matched by type, because it is the only one that carries data: its
     * text becomes the value of the new Allowed. The other cases are single objects, matched by
     * identity and mapped one-to-one onto the same names.
     */
    private fun AssistedBookingTariffFeatures.TariffFeatureAvailability.asTariffFeatureStatus(): AssistedBookingInitData.TariffFeatureStatus {
        return when (this) {
            is Allowed -> AssistedBookingInitData.TariffFeatureStatus.Allowed(
                value = text
            )
            NotAllowed -> AssistedBookingInitData.TariffFeatureStatus.NotAllowed
            Free -> AssistedBookingInitData.TariffFeatureStatus.Free
            Paid -> AssistedBookingInitData.TariffFeatureStatus.Paid
            Unknown -> AssistedBookingInitData.TariffFeatureStatus.Unknown
            Restrict -> AssistedBookingInitData.TariffFeatureStatus.Restrict
        }
    }

    /**
     * Each term keeps its map key. Within every segment, a null transfers list becomes an empty
     * list, so later code can iterate segments without null checks.
     */
    private fun AssistedBookingTicket.asTicket(): AssistedBookingInitData.Ticket = AssistedBookingInitData.Ticket(
        terms = terms.mapValues {
            AssistedBookingInitData.Ticket.Term(
                currency = it.value.currency,
                price = it.value.price,
                unifiedPrice = it.value.unifiedPrice,
                url = it.value.url
            )
        },
        segments = segments.map { segment ->
            AssistedBookingInitData.Ticket.Segment(
                flights = segment.flights.map { it.asFlight() },
                transfers = segment.transfers?.map { it.asTransfer() }.orEmpty()
            )
        },
        segmentDurations = segmentDurations.map(Int::toLong),
        segmentsTime = segmentsTime,
        segmentAirports = segmentAirports,
        maxStops = maxStops,
        stopsAirports = stopsAirports,
        maxStopDuration = maxStopDuration,
        minStopDuration = minStopDuration,
        totalDuration = totalDuration,
        carriers = carriers,
        validatingCarrier = validatingCarrier,
        sign = sign,
        isDirect = isDirect
    )

    /**
     * The rating is widened to Double, so an input of 4 becomes 4.0. A null technicalStops becomes
     * an empty list. tripClass is required, and checkNotNull throws if it is missing, which also
     * fails the enclosing asInitData call.
     */
    private fun AssistedBookingFlight.asFlight(): AssistedBookingInitData.Ticket.Flight =
        AssistedBookingInitData.Ticket.Flight(
            number = number,
            aircraft = aircraft,
            arrival = arrival,
            arrivalDate = arrivalDate,
            arrivalTime = arrivalTime,
            arrivalTimestamp = arrivalTimestamp,
            localArrivalTimestamp = localArrivalTimestamp,
            delay = delay,
            departure = departure,
            departureDate = departureDate,
            departureTime = departureTime,
            departureTimestamp = departureTimestamp,
            localDepartureTimestamp = localDepartureTimestamp,
            duration = duration,
            equipment = equipment,
            operatingCarrier = operatingCarrier,
            operatedBy = operatedBy,
            rating = rating.toDouble(),
            technicalStops = technicalStops?.map {
                AssistedBookingInitData.Ticket.Flight.TechnicalStop(
                    airportCode = it.airportCode
                )
            }.orEmpty(),
            tripClass = checkNotNull(tripClass)
        )

    /**
     * Only the required flag of visaRules is carried over. The duration is taken from its seconds
     * property and stored as a Long. For example, a transfer whose duration has seconds equal to
     * 5400 is stored as 5400L.
     */
    private fun AssistedBookingSegment.Transfer.asTransfer(): AssistedBookingInitData.Ticket.Transfer =
        AssistedBookingInitData.Ticket.Transfer(
            at = at,
            to = to,
            airlines = airlines,
            airports = airports,
            countryCode = countryCode,
            cityCode = cityCode,
            visaRules = AssistedBookingInitData.Ticket.Transfer.VisaRules(
                required = visaRules.required
            ),
            duration = duration.seconds.toLong()
        )

    private fun AssistedGateInfo.asGateInfo(): AssistedBookingInitData.GateInfo =
        AssistedBookingInitData.GateInfo(
            id = id,
            label = label,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            legalUrl = legalUrl,
            contactNumber = contactNumber
        )

    /**
     * Merges the single baggage entry and the baggages list into one list, with the single entry
     * always first. For example, baggage weighing 10 plus baggages holding entries weighing 20 and
     * 32 gives the list 10, 20, 32. When both are null, the result is an empty list rather than
     * null.
     */
    private fun AssistedBookingAdditionalFeatures.asAdditionalFeatures(): AssistedBookingInitData.AdditionalFeatures {
        return AssistedBookingInitData.AdditionalFeatures(
            additionalBaggage = mutableListOf<AssistedBookingInitData.AdditionalBaggage>().apply {
                baggage?.let {
                    add(
                        AssistedBookingInitData.AdditionalBaggage(
                            weight = it.weight,
                            price = it.price
                        )
                    )
                }
                // The list entries are appended after the single entry and keep their original
                // order.
                baggages?.forEach {
                    add(
                        AssistedBookingInitData.AdditionalBaggage(
                            weight = it.weight,
                            price = it.price
                        )
                    )
                }
            }
        )
    }
}
