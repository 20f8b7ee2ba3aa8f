/*
 * Contract for the passengers and trip class picker: the presenter pushes one model per passenger
 * kind and the class, and shows a toast when infants exceed the allowed number.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.searchform.passtripclass.model.PassengerModel

/**
 * The passengers count and trip class picker.
 */
interface PassTripClassMvpView : MvpView {

    fun showToastInfantsNumberExceeded()

    fun updatePassengersViewModel(adultsModel: PassengerModel, childrenModel: PassengerModel, infantsModel: PassengerModel)

    fun updateTripClass(tripClass: String)
}
