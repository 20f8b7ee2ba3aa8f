/*
 * Builds the repository's AssistedBookingInitData from a successful init response, the caller's
 * init params and a click response. create is the only entry point. It copies the search, proposal
 * and click ids as they are, and converts the nested API objects through private extension
 * functions that map one type at a time. Each tariff's payment info is joined from
 * tariffsPriceInfo by tariff id. Feature flags are picked out of a keyed list and decoded from
 * status strings. Fields the init step does not supply are set to null.
 */
package cyvatix.flights.booking.assisted.repository.mapper2

import cyvatix.flights.booking.assisted.api2.model.ClickResponse
import cyvatix.flights.booking.assisted.api2.model.InitResponse
import cyvatix.flights.booking.assisted.api2.model.PassengersCount
import cyvatix.flights.booking.assisted.api2.model.RepriceResponse
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData

/**
 * Has no fields, so each result depends only on the arguments passed to create, and calls need no
 * set order.
 */
object AssistedBookingInitDataFactory {

    /**
     * Throws NoSuchElementException from first if any tariff id has no entry in
     * tariffsPriceInfo.tariffs. selected is true only for the tariff whose id equals
     * selectedTariffId, so if no id matches, no tariff is selected. currencyRates is passed
     * through without conversion. additionalFeatures stays null when the response has none.
     */
    fun create(
        initParams: AssistedBookingInitParams,
        initSuccess: InitResponse.InitSuccess,
        clickResponse: ClickResponse
    ): AssistedBookingInitData {

        // Destructuring splits each map entry into its IATA key and value. toMap then rebuilds a
        // map with the same keys, so the key survives only as the map key, not inside the
        // converted object.
        return AssistedBookingInitData(
            airlines = initSuccess.airlines.map { (iata, airline) -> iata to airline.asAirline() }.toMap(),
            airports = initSuccess.airports.map { (iata, airline) -> iata to airline.asAirport() }.toMap(),
            passengersCount = initSuccess.passengersCount.asPassengersCount(),
            tariffs = initSuccess.tariffs.map { tariff ->
                AssistedBookingInitData.Tariff(
                    id = tariff.id,
                    name = tariff.name,
                    link = tariff.link,
                    tariffCode = tariff.tariffCode,
                    features = tariff.features.asTariffFeatures(),
                    paymentInfo = initSuccess.tariffsPriceInfo
                        .tariffs.first { it.id == tariff.id }
                        .priceInfo.run {
                            // run makes the matched priceInfo the receiver, so baseAmount,
                            // taxesAmount, totalAmount and details here are that entry's values.
                            // currency is read from the shared tariffsPriceInfo, so every tariff
                            // built in one call gets the same currency.
                            AssistedBookingInitData.TariffPaymentInfo(
                                currency = initSuccess.tariffsPriceInfo.currency,
                                baseAmount = baseAmount,
                                taxesAmount = taxesAmount,
                                totalAmount = totalAmount,
                                details = mutableMapOf<String, AssistedBookingInitData.TariffPaymentInfo.TariffPaymentInfoDetail>().apply {
                                    // Only passenger categories present in details get a key, so
                                    // the map may be empty. mutableMapOf keeps insertion order, which
                                    // is always adults, children, infants.
                                    details?.adults?.run { put("adults", asTariffPaymentInfoDetail()) }
                                    details?.children?.run { put("children", asTariffPaymentInfoDetail()) }
                                    details?.infants?.run { put("infants", asTariffPaymentInfoDetail()) }
                                },
                                kiwiPaymentInfo = null,
                                ticketsPaymentInfo = null
                            )
                        },
                    notFound = false,
                    selected = tariff.id == initSuccess.selectedTariffId,
                    baggagePrice = null,
                    priceChanged = null,
                    segmentReferences = null
                )
            },
            ticket = initSuccess.ticket.asTicket(),
            gateInfo = initSuccess.agentInfo.asGateInfo(),
            currencyRates = initSuccess.currencyRates,
            additionalFeatures = initSuccess.additionalFeatures?.asAdditionalFeatures(),
            searchId = initParams.searchId,
            proposalId = initParams.proposalId,
            clickId = clickResponse.clickId,
            orderId = initSuccess.orderId
        )
    }

    /**
     * Copies id, name and lowCost unchanged.
     */
    private fun InitResponse.Airline.asAirline() = AssistedBookingInitData.Airline(
        id = id,
        name = name,
        lowCost = lowCost
    )

    /**
     * Copies the airport fields one to one, with cases kept as given.
     */
    private fun InitResponse.Airport.asAirport() = AssistedBookingInitData.Airport(
        name = name,
        city = city,
        country = country,
        countryCode = countryCode,
        cases = cases
    )

    /**
     * Copies the adult, child and infant counts unchanged.
     */
    private fun PassengersCount.asPassengersCount() = AssistedBookingInitData.PassengersCount(
        adults = adults,
        children = children,
        infants = infants
    )

    /**
     * Shared by the adult, child and infant entries. It copies the three amounts as given and does
     * not recompute the total.
     */
    private fun RepriceResponse.TariffPaymentInfoDetail.asTariffPaymentInfoDetail() =
        AssistedBookingInitData.TariffPaymentInfo.TariffPaymentInfoDetail(
            baseAmount = baseAmount,
            taxesAmount = taxesAmount,
            totalAmount = totalAmount
        )

    /**
     * Each of the six named features is found by exact key in main. Only the first entry with that
     * key is used, and later duplicates are ignored. A missing key or an unrecognised status gives
     * Unknown. For example, if main holds only {key "refund", status "paid"}, refund becomes Paid
     * and the other five become Unknown. Keys outside these six are dropped. A null other becomes
     * an empty list.
     */
    private fun InitResponse.TariffFeatures.asTariffFeatures(): AssistedBookingInitData.TariffFeatures =
        AssistedBookingInitData.TariffFeatures(
            baggage = baggage,
            handbags = handbags,
            changing = main.firstOrNull { it.key == "changing" }?.asTariffFeatureStatus()
                ?: AssistedBookingInitData.TariffFeatureStatus.Unknown,
            chooseSeats = main.firstOrNull { it.key == "can_choose_seats" }
                ?.asTariffFeatureStatus()
                ?: AssistedBookingInitData.TariffFeatureStatus.Unknown,
            discountForChildrenWithParents = main.firstOrNull { it.key == "discont_for_childrens_with_parents" }
                ?.asTariffFeatureStatus()
                ?: AssistedBookingInitData.TariffFeatureStatus.Unknown,
            miles = main.firstOrNull { it.key == "miles" }?.asTariffFeatureStatus()
                ?: AssistedBookingInitData.TariffFeatureStatus.Unknown,
            refund = main.firstOrNull { it.key == "refund" }?.asTariffFeatureStatus()
                ?: AssistedBookingInitData.TariffFeatureStatus.Unknown,
            upgrade = main.firstOrNull { it.key == "upgrade" }?.asTariffFeatureStatus()
                ?: AssistedBookingInitData.TariffFeatureStatus.Unknown,
            other = other ?: emptyList()
        )

    /**
     * Matching is exact and case-sensitive, so "Paid" falls to Unknown. "allowed" and "value" both
     * produce Allowed carrying value, while the other statuses carry nothing.
     */
    private fun InitResponse.TariffFeatureValue.asTariffFeatureStatus(): AssistedBookingInitData.TariffFeatureStatus =
        when (status) {
            "allowed", "value" -> AssistedBookingInitData.TariffFeatureStatus.Allowed(value)
            "restrict" -> AssistedBookingInitData.TariffFeatureStatus.Restrict
            "free" -> AssistedBookingInitData.TariffFeatureStatus.Free
            "paid" -> AssistedBookingInitData.TariffFeatureStatus.Paid
            "not_allowed" -> AssistedBookingInitData.TariffFeatureStatus.NotAllowed
            else -> AssistedBookingInitData.TariffFeatureStatus.Unknown
        }

    /**
     * Term keys are re-rendered through toInt, so a string key such as "01" becomes "1". A key
     * that is not numeric throws NumberFormatException. Two keys that turn into the same number
     * leave only the later one. price becomes a Double, unifiedPrice and url become Longs, and
     * totalDuration becomes an Int. A segment with null transfers gets an empty list.
     */
    private fun InitResponse.Ticket.asTicket() = AssistedBookingInitData.Ticket(
        terms = terms.mapKeys { it.key.toInt().toString() }.map { (id, term) ->
            id to AssistedBookingInitData.Ticket.Term(
                currency = term.currency,
                price = term.price.toDouble(),
                unifiedPrice = term.unifiedPrice.toLong(),
                url = term.url.toLong()
            )
        }.toMap(),
        segments = segments.map { segment ->
            AssistedBookingInitData.Ticket.Segment(
                flights = segment.flights.map { it.asFlight() },
                transfers = segment.transfers?.map { it.asTransfer() } ?: emptyList()
            )
        },
        segmentDurations = segmentDurations,
        segmentsTime = segmentsTime,
        segmentAirports = segmentAirports,
        maxStops = maxStops,
        stopsAirports = stopsAirports,
        maxStopDuration = maxStopDuration,
        minStopDuration = minStopDuration,
        totalDuration = totalDuration.toInt(),
        carriers = carriers,
        validatingCarrier = validatingCarrier,
        sign = sign,
        isDirect = isDirect
    )

    /**
     * Copies the flight field by field. A null technicalStops becomes an empty list instead of
     * null.
     */
    private fun InitResponse.Ticket.Flight.asFlight(): AssistedBookingInitData.Ticket.Flight =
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
            rating = rating,
            technicalStops = technicalStops?.map {
                // Keeps only the airport code of each technical stop.
                AssistedBookingInitData.Ticket.Flight.TechnicalStop(
                    airportCode = it.airportCode
                )
            } ?: emptyList(),
            tripClass = tripClass
        )

    /**
     * Copies the transfer fields. visaRules is rebuilt with only its required flag.
     */
    private fun InitResponse.Ticket.Transfer.asTransfer(): AssistedBookingInitData.Ticket.Transfer =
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
            duration = duration
        )

    /**
     * Turns the agent info into GateInfo by copying the id, label, colours, legal URL and contact
     * number.
     */
    private fun InitResponse.AgentInfo.asGateInfo() = AssistedBookingInitData.GateInfo(
        id = id,
        label = label,
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        legalUrl = legalUrl,
        contactNumber = contactNumber
    )

    /**
     * Merges the single baggage field and the baggages list into one list, with the single entry
     * first. If both are null, the list is empty.
     */
    private fun InitResponse.AdditionalFeatures.asAdditionalFeatures() = AssistedBookingInitData.AdditionalFeatures(
        additionalBaggage = mutableListOf<AssistedBookingInitData.AdditionalBaggage>().apply {
            // Adds the single baggage option when present, keeping only weight and price.
            baggage?.let { add(AssistedBookingInitData.AdditionalBaggage(weight = it.weight, price = it.price)) }
            // Appends each listed option after the single one, in the order received.
            baggages?.forEach {
                add(AssistedBookingInitData.AdditionalBaggage(weight = it.weight, price = it.price))
            }
        }
    )
}
