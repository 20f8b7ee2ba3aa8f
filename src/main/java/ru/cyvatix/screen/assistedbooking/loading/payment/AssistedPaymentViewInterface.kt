/*
 * Contract for the hotels block on the payment success screen: a map position and city name, both
 * nullable, plus loading and error states.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment

import com.hannesdorfmann.mosby.mvp.MvpView
import com.ixdelia.maps.model.LatLng

interface AssistedPaymentViewInterface : MvpView {
    fun setUpHotelsView(position: LatLng?, cityName: String?)
    fun showHotelsSearchProgress(isLoading: Boolean)
    fun showHotelsSearchError()
}
