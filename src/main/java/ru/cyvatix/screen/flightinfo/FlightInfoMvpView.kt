package ru.cyvatix.screen.flightinfo

import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The flight information screen (aircraft and amenities).
 */
interface FlightInfoMvpView : MvpView {

    fun showInfo(flightInfoViewModel: FlightInfoViewModel)

    /**
     * Used instead of showInfo when the flight has no information.
     */
    fun showNoInfo()

    fun showProgress()
}
