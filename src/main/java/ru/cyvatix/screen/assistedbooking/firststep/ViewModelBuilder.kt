/*
 * Builds the ordered list of items shown on the first step of assisted booking from the init data,
 * the assisted booking type and the agency name. One tariff is picked the same way in every place
 * that needs one: the selected tariff when it is valid, else the first valid one. That tariff
 * drives the ticket price, baggage and tariff group selection. Airport names for segments and
 * stopovers come from the init params, while the airports in the loaded data decide the passenger
 * route flags. The settings repository prefills the contact fields.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.webkit.URLUtil

import cyvatix.common.di.scope.ScreenScope
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingType
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData

import javax.inject.Inject

import ru.cyvatix.core.search.parsing.BaggageParser
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.assistedbooking.firststep.baggage.AssistedBaggageViewModelFactory
import ru.cyvatix.screen.assistedbooking.firststep.contacts.AssistedContactsViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBookingSpecialAbilitiesViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBuyButtonViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedHeaderViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedKiwiGuaranteeViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengerViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersHeaderViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedTransitVisaRequiredViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedVisaRequirementsViewModel
import ru.cyvatix.screen.assistedbooking.firststep.tariff.NoTariffsError
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffViewModel
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedSegmentViewModel
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedStopOverViewModel
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedTicketViewModel
import ru.cyvatix.screen.documents.view.DocumentDetailsView
import ru.cyvatix.utils.PriceUtil

@ScreenScope
class ViewModelBuilder @Inject constructor(
    initParams: AssistedBookingInitParams,
    private val settingsRepository: SettingsRepository
) {

    /**
     * Maps airport codes to airport details for segment and stopover labels; a code missing from
     * this map falls back to the raw code in every label.
     */
    private val airports = initParams.airports

    @OptIn(ExperimentalStdlibApi::class)
    fun createViewModels(
        agencyName: String,
        assisted: AssistedBookingType.NativeAssisted,
        data: AssistedBookingInitData
    ): List<AssistedBookingFirstStepItem> {
        // The list is typed as nullable so that optional items (takeIf results, a missing transit
        // visa item) can be added inline; filterNotNull removes them, and the order of the
        // remaining adds is the order of the returned items.
        return buildList<AssistedBookingFirstStepItem?> {
            add(AssistedHeaderViewModel(agencyName = agencyName))

            // Uses the selected tariff when it is valid, else the first valid tariff, matching the
            // tariff group fallback; throws NoSuchElementException when no tariff is valid.
            data.tariffs
                .let { tariffs -> tariffs.firstOrNull { it.selected && it.isValid } ?: tariffs.first { it.isValid } }
                .let {
                    // The ticket shows the chosen tariff's price for the total of adults, children
                    // and infants.
                    add(createTicketViewModel(it, data.ticket, data.passengersCount.total))
                    // Adds null, which is later dropped, when no transfer needs a visa.
                    add(getTransitVisaRequiredViewModel(data.ticket))
                    add(AssistedBookingSpecialAbilitiesViewModel(agencyName = agencyName))

                    // Receives every tariff, not only the chosen one, because the group filters
                    // and marks selection itself.
                    add(createTariffGroupViewModel(agencyName, data.passengersCount.total, data.tariffs))

                    // Repeats the same selection rule, so the baggage item and the passenger
                    // section use the same tariff as the ticket above.
                    data.tariffs
                        .let { tariffs -> tariffs.firstOrNull { it.selected && it.isValid } ?: tariffs.first { it.isValid } }
                        .also { selectedTariff ->
                            add(
                                AssistedBaggageViewModelFactory.createBaggageViewModel(
                                    selectedTariff,
                                    data.additionalFeatures,
                                    data.passengersCount
                                )
                            )
                            val isKiwiAssisted = assisted is AssistedBookingType.NativeAssisted.KiwiAssisted
                            val isPobedaAssisted = assisted is AssistedBookingType.NativeAssisted.PobedaAssisted
                            // Guarantee and visa requirement items exist only for KiwiAssisted;
                            // for any other type takeIf yields null and both are dropped.
                            add(AssistedKiwiGuaranteeViewModel().takeIf { isKiwiAssisted })
                            add(AssistedVisaRequirementsViewModel().takeIf { isKiwiAssisted })
                            add(AssistedPassengersHeaderViewModel(isPobedaAssisted))
                            addAll(
                                createPassengersViewModels(
                                    assisted,
                                    data.airports,
                                    data.passengersCount
                                )
                            )
                        }
                    // The save-data checkbox always starts unchecked.
                    add(AssistedPassengersFooterViewModel(saveDataChecked = false))
                    add(createContactsViewModel())
                    add(AssistedBuyButtonViewModel())
                }
        }.filterNotNull()
    }

    /**
     * Scans transfers of all segments in order, skipping segments whose transfers are null, and
     * yields one item for the first transfer whose visa rules require a visa, or null if none
     * does.
     */
    private fun getTransitVisaRequiredViewModel(ticket: AssistedBookingInitData.Ticket) =
        ticket.segments
            .mapNotNull { it.transfers }
            .flatten()
            .find { it.visaRules.required }
            ?.let {
                AssistedTransitVisaRequiredViewModel(countryCode = it.countryCode)
            }

    /**
     * Null email or phone from settings becomes an empty string, and both error flags start false
     * so no error shows before the user edits.
     */
    private fun createContactsViewModel() = AssistedContactsViewModel(
        data = AssistedContactsViewModel.Data(
            email = settingsRepository.email.orEmpty(),
            phone = settingsRepository.phoneNumber ?: "",
            isContactSavingEnabled = false
        ),
        errors = AssistedContactsViewModel.Errors(
            invalidEmail = false,
            invalidPhone = false
        )
    )

    @OptIn(ExperimentalStdlibApi::class)
    private fun createPassengersViewModels(
        assisted: AssistedBookingType.NativeAssisted,
        airports: Map<String, AssistedBookingInitData.Airport>,
        passengersCount: AssistedBookingInitData.PassengersCount
    ): List<AssistedPassengerViewModel> {
        val isPobedaAssisted = assisted == AssistedBookingType.NativeAssisted.PobedaAssisted
        // all returns true for an empty map, so no airports counts as a domestic flight.
        val isFlightBetweenRussianAirports = airports.all { (_, airport) ->
            airport.countryCode == "RU"
        }
        // True only when the distinct country codes are exactly RU and KZ; for example RU, RU, KZ
        // gives true, while RU alone or RU, KZ, DE gives false.
        val isFlightBetweenRusKaz = airports
            .map { it.value.countryCode }
            .toSet() == setOf("RU", "KZ")

        return buildList {
            // Passengers are ordered adults, then children, then infants, and each id is its
            // index; with 2 adults, 1 child and 1 infant the ids are "0" and "1" for the adults,
            // "2" for the child and "3" for the infant.
            repeat(passengersCount.adults) { add(DocumentDetailsView.PassengerType.ADULT) }
            repeat(passengersCount.children) { add(DocumentDetailsView.PassengerType.CHILDREN) }
            repeat(passengersCount.infants) { add(DocumentDetailsView.PassengerType.INFANT) }
        }.mapIndexed { i, type ->
            AssistedPassengerViewModel(
                id = i.toString(),
                passengerType = type,
                isPobedaAssisted = isPobedaAssisted,
                isFlightInsideRussia = isFlightBetweenRussianAirports,
                isFlightBetweenRussiaAndKazakhstan = isFlightBetweenRusKaz
            )
        }
    }

    /**
     * Extra baggage price starts at 0.0, and the currency is upper-cased for display.
     */
    private fun createTicketViewModel(
        tariff: AssistedBookingInitData.Tariff,
        ticket: AssistedBookingInitData.Ticket,
        passengersTotalCount: Int
    ) = AssistedTicketViewModel(
        tariffPrice = PriceUtil.roundPriceToCents(tariff.paymentInfo.totalAmount),
        extraBaggagePrice = 0.0,
        currency = tariff.paymentInfo.currency.toUpperCase(),
        passengersCount = passengersTotalCount,
        airlineCode = ticket.validatingCarrier,
        segmentViewModels = createSegmentViewModels(ticket)
    )

    /**
     * Each segment becomes one row from its first flight's departure to its last flight's arrival;
     * first and last throw NoSuchElementException if a segment has no flights.
     */
    private fun createSegmentViewModels(ticket: AssistedBookingInitData.Ticket) =
        ticket.segments.map { segment ->
            val firstFlight = segment.flights.first()
            val from = airports[firstFlight.departure]
            val lastFlight = segment.flights.last()
            val to = airports[lastFlight.arrival]

            AssistedSegmentViewModel(
                departureDate = firstFlight.departureDate,
                departureTime = firstFlight.departureTime,
                departureCity = from?.cityName ?: firstFlight.departure,
                departureAirport = from?.name ?: firstFlight.departure,
                departureIata = firstFlight.departure,
                arrivalDate = lastFlight.arrivalDate,
                arrivalTime = lastFlight.arrivalTime,
                arrivalCity = to?.cityName ?: lastFlight.arrival,
                arrivalAirport = to?.name ?: lastFlight.arrival,
                arrivalIata = lastFlight.arrival,
                stopovers = createStopOvers(segment.flights)
            )
        }

    /**
     * For n flights there are n - 1 stopovers, one at each flight's arrival airport before the
     * next flight; a single flight gives an empty list.
     */
    private fun createStopOvers(
        flights: List<AssistedBookingInitData.Ticket.Flight>
    ) = flights.subList(0, flights.size - 1).mapIndexed { i, flight ->
        val airport = airports[flight.arrival]
        val nextFlight = flights[i + 1]

        // The city label uses cityNamePr here, unlike the cityName used in segment rows.
        AssistedStopOverViewModel(
            cityName = airport?.cityNamePr ?: flight.arrival,
            airportName = airport?.name ?: flight.arrival,
            airportCode = flight.arrival,
            duration = ((nextFlight.localDepartureTimestamp - flight.localArrivalTimestamp) / 60).toInt()
        )
    }

    private fun createTariffGroupViewModel(
        agencyName: String,
        passengersCount: Int,
        tariffs: List<AssistedBookingInitData.Tariff>
    ): TariffGroupViewModel {
        // Holds whether the first tariff flagged selected is valid; first throws
        // NoSuchElementException when no tariff is flagged selected.
        val selectedTariffId = tariffs.first { it.selected }.run { isValid }
        // Only valid tariffs are shown; when none remain NoTariffsError is thrown, and
        // checkNotNull throws IllegalStateException for a valid tariff without features.
        val tariffs = tariffs.filter { it.isValid }.ifEmpty { throw NoTariffsError() }
            .mapIndexed { index, tariff ->
                val features = checkNotNull(tariff.features)
                TariffViewModel(
                    id = tariff.id,
                    name = tariff.name,
                    price = PriceUtil.roundPriceToCents(tariff.paymentInfo.totalAmount),
                    passengersCount = passengersCount,
                    currency = tariff.paymentInfo.currency,
                    refund = features.refund,
                    upgrade = features.upgrade,
                    canChooseSeats = features.chooseSeats,
                    baggageInfo = BaggageParser.parseBaggageData(features.handbags, features.baggage, false),
                    miles = features.miles,
                    changing = features.changing,
                    isSelected = if (selectedTariffId) {
                        tariff.selected
                    } else {
                        index == 0
                    },
                    tariffCode = tariff.tariffCode,
                    link = tariff.link.takeIf { URLUtil.isNetworkUrl(it) }
                )
            }
        // The group's baggage info is taken from the marked tariff; first cannot fail here because
        // exactly one is marked in either branch.
        return TariffGroupViewModel(
            agencyName = agencyName,
            tariffList = tariffs,
            baggageInfo = tariffs.first { it.isSelected }.baggageInfo,
            isSelectedTariffSoldOut = !selectedTariffId
        )
    }

    /**
     * A tariff is valid when its notFound flag is false.
     */
    private val AssistedBookingInitData.Tariff.isValid: Boolean
        get() = notFound.not()
}
