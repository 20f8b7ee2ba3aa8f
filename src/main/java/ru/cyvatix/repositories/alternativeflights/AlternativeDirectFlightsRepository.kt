/*
 * Fetches direct-flight data for the current search and keeps the latest result in a property that
 * callers read later. Each loadData call cancels a still-running earlier request, builds a fresh
 * request body from the current search params, and stores the mapped response, while failures are
 * only logged.
 */
package ru.cyvatix.repositories.alternativeflights

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.api.directflights.DirectFlightsRequestBody
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobile_intelligence.params.SearchInfo
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.utils.ClientInfoUtils
import timber.log.Timber

@Singleton
class AlternativeDirectFlightsRepository @Inject constructor(
    private val searchParamsRepository: SearchParamsRepository,
    private val mobileIntelligenceService: MobileIntelligenceApi.Service
) {

    /**
     * Stays null until the first successful response, and keeps its previous value when a later
     * request fails.
     */
    var directFlightsData: DirectFlightsData? = null
        private set

    private var disposable: Disposable? = null

    fun loadData() {
        // Cancelling first means a slow earlier response can no longer overwrite the data of a
        // newer search.
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }

        disposable = mobileIntelligenceService
            .searchForDirectFlights(createRequestBody())
            .map { it.toDirectFlightsData() }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = Timber::w,
                onNext = { directFlightsData = it }
            )

    }

    private fun createRequestBody(): DirectFlightsRequestBody {
        return DirectFlightsRequestBody().apply {
            this.clientInfo = ClientInfoUtils.createClientInfo()
            this.searchInfo = SearchInfo(searchParamsRepository.searchParams)
        }
    }
}
