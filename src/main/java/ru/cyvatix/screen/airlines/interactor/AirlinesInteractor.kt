/*
 * Builds airline search results inside one Single: it loads all airlines from the repository,
 * converts each to a view model, keeps those whose normalized name contains the normalized query,
 * and sorts them by lowercased name.
 */
package ru.cyvatix.screen.airlines.interactor

import io.reactivex.Single

import javax.inject.Inject

import ru.cyvatix.db.model.AirlineDbModel
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository
import ru.cyvatix.screen.airlines.model.AirlineViewModel
import ru.cyvatix.utils.StringUtils

class AirlinesInteractor @Inject constructor(private val airlinesRepository: AirlinesInfoRepository) {

    fun observe(searchingString: String): Single<List<AirlineViewModel>> {
        return airlinesRepository.getAirlineInfoList().map { airlines -> airlines.map { convertToViewModels(it) } }
                .map { airlines -> filterAirlinesByString(airlines, searchingString) }
                .map { airlines -> airlines.sortedBy { it.name.toLowerCase() } }
    }

    /**
     * Null database fields become empty strings, so filtering and sorting never meet a null name.
     */
    private fun convertToViewModels(airline: AirlineDbModel): AirlineViewModel {
        return AirlineViewModel(
                iata = airline.iata.orEmpty(),
                name = airline.name.orEmpty(),
                url = airline.url.orEmpty(),
                phone = airline.phone.orEmpty(),
                feedback = airline.feedback.orEmpty(),
                address = airline.address.orEmpty(),
                baggage = airline.baggage.orEmpty(),
                animals = airline.animals.orEmpty(),
                checkin = airline.checkin.orEmpty(),
                wiki = airline.wiki.orEmpty())
    }

    private fun filterAirlinesByString(airlines: List<AirlineViewModel>, searchingString: String): List<AirlineViewModel> {
        // The query and each name go through the same removeSpaceLatters call and lowercasing, so
        // matching ignores case; toLowerCase uses the default locale.
        val string = StringUtils.removeSpaceLatters(searchingString).toLowerCase()
        return airlines.filter { airline -> StringUtils.removeSpaceLatters(airline.name).toLowerCase().contains(string) }
    }
}
