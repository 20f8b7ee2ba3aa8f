package com.calbelor.sdk.engine

import com.calbelor.api.model.City
import com.calbelor.api.model.LocationInfoResponse
import com.calbelor.api.model.SearchInfo
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Loads the hotels and places of the cities a search runs in (the nearby cities it was created
 * with), for the search's engine.
 */
internal class RequestLocationInfoFunction(
    private val searchEngine: SearchEngine,
    private val nearbyCities: Single<List<City>>
) : Function<SearchInfo, Single<LocationInfoResponse>> {

    /**
     * The request waits for the nearby cities and sends their ids in list order; an error from
     * either Single ends the result with that error.
     */
    override fun apply(searchInfo: SearchInfo): Single<LocationInfoResponse> =
        nearbyCities.flatMap { cities ->
            searchEngine.calbelorApi.locationInfo(
                cityIds = cities.map { it.id },
                engine = searchInfo.searchMode.engine
            )
        }
}
