/*
 * Passes the latest selected passenger lists from whoever sets them to any number of subscribers,
 * as one app-wide instance.
 */
package ru.cyvatix.repositories.passengers

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.db.objects.PersonalInfo

@Singleton
class SelectedPassengersRepository @Inject constructor() {

    /**
     * PublishRelay never terminates and keeps no last value, so subscribers only receive lists
     * accepted after they subscribe.
     */
    private val selectedPassengersStream: PublishRelay<List<PersonalInfo>> = PublishRelay.create()

    fun selectedPassengersObservable(): Observable<List<PersonalInfo>> {
        return selectedPassengersStream
    }

    fun setPassengersSelected(passengers: List<PersonalInfo>) {
        selectedPassengersStream.accept(passengers)
    }

}
