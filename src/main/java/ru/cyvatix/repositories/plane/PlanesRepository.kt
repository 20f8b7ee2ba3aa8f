/*
 * Fetches aircraft types from PlanesService into AircraftStorage and exposes the stored aircraft
 * as a map keyed by IATA code. startUpdatePlanesCache disposes any earlier fetch, then runs the
 * request on the io scheduler and stores non-empty results. Errors, including an empty item list,
 * are only logged. aircrafts is read from storage once, on first access, so later updates do not
 * change it.
 */
package ru.cyvatix.repositories.plane

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.io.InvalidObjectException
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.planes.PlanesService
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.api.planes.model.response.AircraftTypesResponse
import ru.cyvatix.repositories.plane.source.AircraftStorage
import timber.log.Timber

@Singleton
class PlanesRepository @Inject constructor(
        private val planesService: PlanesService,
        private val storage: AircraftStorage
) {

    private var disposable: Disposable = Disposables.empty()

    val aircrafts: Map<String, Aircraft>
            by lazy {
                getCachedAircrafts()
            }

    fun startUpdatePlanesCache() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        disposable = planesService
                .aircraftTypes()
                .map {
                    toAircraftList(it)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    storage.set(it)
                }, { Timber.w(it) }
                )
    }

    private fun getCachedAircrafts(): Map<String, Aircraft> {
        // Aircraft without an IATA code share the key "", and for repeated keys associateBy keeps
        // the last aircraft in the list.
        return storage.get().associateBy { it.iata ?: "" }
    }

    private fun toAircraftList(response: AircraftTypesResponse): List<Aircraft> {
        // Throwing here routes an empty response to the error callback, so an existing stored list
        // is not replaced by an empty one.
        if (response.items.isEmpty()) throw InvalidObjectException("Field 'AircraftsResponse.items' is empty")
        return response.items
    }

}
