/*
 * Wraps another AuthProcessor so that a successful login is followed by toggling the hotel's
 * favorite state, with the toggle's Boolean result discarded, while logout passes straight
 * through.
 */
package com.calbelor.ui.screen.hotel.main.auth

import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor
import io.reactivex.Completable
import javax.inject.Inject

class SwitchFavoriteStateAuthProcessor @Inject constructor(
    private val authProcessor: AuthProcessor,
    private val hotelScreenInteractor: HotelScreenInteractor
) : AuthProcessor {

    override fun processLogin(networkCode: String, jwt: String): Completable {
        // The toggle is subscribed only after the wrapped login completes, so a failed login never
        // toggles the favorite.
        return authProcessor.processLogin(networkCode, jwt)
            .andThen(hotelScreenInteractor.switchFavoriteState().ignoreElement())
    }

    override fun processLogout(networkCode: String): Completable {
        return authProcessor.processLogout(networkCode)
    }
}
