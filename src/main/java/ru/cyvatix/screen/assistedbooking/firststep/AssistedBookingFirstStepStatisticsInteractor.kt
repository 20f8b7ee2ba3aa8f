/*
 * Collects analytics for the first step of assisted booking. Two methods send events right away.
 * The rest write flags and values into the statisticsData held by AssistedStatistics, presumably
 * to be read when later events are built. setTariffData also stores the selected fare's price,
 * converted to USD, in the persistent buy statistics. One instance is shared per screen scope, so
 * all setters for a screen write to the same data.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import cyvatix.common.di.scope.ScreenScope
import javax.inject.Inject
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengerViewModel
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.event.AssistedStatisticsEvent
import ru.cyvatix.utils.PriceUtil

@ScreenScope
class AssistedBookingFirstStepStatisticsInteractor @Inject constructor(
    private val assistedStatistics: AssistedStatistics,
    private val buyStatsPersistentData: BuyStatisticsPersistentData
) {
    fun sendProceedToPaymentEvent() {
        assistedStatistics.sendEvent(AssistedStatisticsEvent.ProceedToPayment)
    }

    fun sendAssistedLeftEvent(reason: String, refScreen: String) {
        assistedStatistics.sendEvent(AssistedStatisticsEvent.Left(reason, refScreen))
    }

    fun setAutofillSelected() {
        assistedStatistics.statisticsData.autofillSelected = true
    }

    fun setTicketInfoClicked() {
        assistedStatistics.statisticsData.ticketExpanded = true
    }

    fun setEULAChecked() {
        assistedStatistics.statisticsData.eULAChecked = true
    }

    fun setSaveDocumentsSet(saved: Boolean) {
        assistedStatistics.statisticsData.dataSaved = saved
    }

    fun setFareRulesChecked() {
        assistedStatistics.statisticsData.fareRulesChecked = true
    }

    fun setFareChanged() {
        assistedStatistics.statisticsData.fareChanged = true
    }

    fun setTariffData(tariffModel: TariffGroupViewModel) {
        with(assistedStatistics.statisticsData) {
            baggageType = tariffModel.baggageInfo.bagsString
            baggage = tariffModel.baggageInfo.bagsType
            // first { it.isSelected } throws NoSuchElementException if no tariff is selected; if
            // several are selected, the earliest in the list wins.
            fare = tariffModel.tariffList.first { it.isSelected }.tariffCode

            val model = tariffModel.tariffList.first { it.isSelected }
            // The same selected-tariff lookup is repeated to get the price and currency for USD
            // conversion into the persistent data.
            buyStatsPersistentData.price = PriceUtil.convertPriceToUsd(model.price, model.currency)
        }
    }

    fun initializeOpenedTime() {
        // Only the first call records the time; later calls keep the original timestamp.
        if (assistedStatistics.statisticsData.screenOpenedTimestamp == null) {
            assistedStatistics.statisticsData.screenOpenedTimestamp = System.currentTimeMillis()
        }
    }

    fun setDocumentsData(filledPassengers: List<AssistedPassengerViewModel>) {
        assistedStatistics.statisticsData.apply {
            // Both lists follow the order of filledPassengers, one entry per passenger; a null
            // country name is recorded as an empty string.
            documentsNationalities = filledPassengers.map { it.passengerData.countryName.orEmpty() }
            // Negated flag: true means the passenger entered an expiration date.
            documentExpirationDatesSelected = filledPassengers.map { !it.passengerData.withoutExpirationDate }
        }
    }
}
