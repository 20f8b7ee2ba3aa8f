/*
 * Caches one smart-filters response from the mobile intelligence service and tracks whether the
 * user dismissed the filters. getSmartFilters returns the cached response, or calls
 * loadSmartFilters when nothing is cached and the filters are not dismissed. loadSmartFilters
 * clears the flag and stores each emitted response. dontShowSmartFiltersAgain sets the flag and
 * drops the cache, so getSmartFilters emits nothing until loadSmartFilters runs again.
 */
package ru.cyvatix.api.mobile_intelligence

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.mobile_intelligence.objects.SmartFiltersResponse
import ru.cyvatix.api.mobile_intelligence.params.SearchInfo
import ru.cyvatix.api.mobile_intelligence.params.SmartFiltersRequest
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.ClientInfoUtils
import ru.cyvatix.utils.Log

@Singleton
class SmartFiltersRepository @Inject constructor(
    private val miService: MobileIntelligenceApi.Service
) {
    /**
     * Set by dontShowSmartFiltersAgain and cleared by loadSmartFilters; other classes can read it
     * but only this class writes it.
     */
    var isSmartFiltersDismissed = false
        private set

    private var smartFiltersResponse: SmartFiltersResponse? = null

    @Deprecated("Avoid using 'loadSmartFiltersSync'")
    private var disposable: Disposable? = null

    fun getSmartFilters(searchParams: SearchParams): Observable<SmartFiltersResponse> {
        return if (smartFiltersResponse == null && !isSmartFiltersDismissed) {
            loadSmartFilters(searchParams)
        } else {
            // When the user dismissed smart filters the cached response is null, so the stream
            // completes without emitting, since RxJava 2 Observables reject null values.
            smartFiltersResponse?.let { Observable.just(it) } ?: Observable.empty()
        }
    }

    fun loadSmartFilters(searchParams: SearchParams): Observable<SmartFiltersResponse> {
        // An explicit load undoes a dismissal, so a failed or pending load leaves getSmartFilters
        // free to fetch again.
        isSmartFiltersDismissed = false
        return miService.getSmartFilters(createBody(searchParams))
            .doOnNext { smartFiltersResponse = it }
    }

    @Deprecated("Use 'loadSmartFilters' instead")
    fun loadSmartFiltersSync(searchParams: SearchParams) {
        // Disposing the earlier subscription first stops an older response from overwriting the
        // cache after a newer load starts.
        disposable?.dispose()

        disposable = loadSmartFilters(searchParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                /* empty block */
            }, {
                // Errors are only logged, and the cache keeps its previous value because doOnNext
                // never ran.
                Log.e(it)
            })
    }

    fun dontShowSmartFiltersAgain() {
        isSmartFiltersDismissed = true
        smartFiltersResponse = null
    }

    private fun createBody(searchParams: SearchParams): SmartFiltersRequest {
        return SmartFiltersRequest.Builder()
            .clientInfo(ClientInfoUtils.createClientInfo())
            .searchInfo(SearchInfo(searchParams))
            .build()
    }
}
