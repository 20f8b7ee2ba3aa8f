package ru.cyvatix.screen.flightinfo.experemental

import cyvatix.common.mvp.MvpView

/**
 * The newer flight information screen, bound from one view model.
 */
interface FlightInfoView : MvpView {

    /**
     * Gets the full list of rows on each call.
     */
    fun bindViewModel(flightViewModel: List<FlightInfoViewModelExperemental>)
}
