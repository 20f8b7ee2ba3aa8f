/*
 * Declares the navigation an explore router must offer; only openDeeplink returns a Disposable, so
 * its caller owns any async work it starts.
 */
package ru.cyvatix.ui.launch

import android.content.Intent

import io.reactivex.disposables.Disposable

interface AbstractExploreRouter {

    fun openEventsForDirection(directionIata: String)

    fun openEvent(destinationIata: String, artistId: String)

    fun openAnywhere(originCountryCode: String? = null, originCityName: String? = null, originCityCode: String? = null)

    fun openVsePoka()

    fun openPromo(promoId: Int, promoTitle: String)

    fun openDeeplink(intent: Intent? = null): Disposable
}
