/*
 * Keeps the adults, children and infants breakdown and the trip class for the picker, applies the
 * count limits to each button press, and sends the results to the view and the event bus. Either
 * setUp or onRestoreInstanceState must run before attachView, because attachView reads both
 * lateinit fields. Every accepted count change goes through updatePassengers, which posts
 * PassengersChangedEvent and rebuilds the three PassengerModel objects with their button flags.
 * Closing posts the combined passengers and trip class, then a closed event.
 */
package ru.cyvatix.screen.searchform.passtripclass.presenter

import ru.cyvatix.BusProvider
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.search.PassengersAndTripClassChangedEvent
import ru.cyvatix.otto_events.search.PassengersChangedEvent
import ru.cyvatix.otto_events.search.PassengersClosedEvent
import ru.cyvatix.otto_events.search.TripClassSelectedEvent
import ru.cyvatix.screen.searchform.passtripclass.model.PassengerModel
import ru.cyvatix.screen.searchform.passtripclass.view.PassTripClassMvpView
import ru.cyvatix.screen.searchform.passtripclass.view.PassTripClassSavedState
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel

class PassTripClassPresenter : BasePresenter<PassTripClassMvpView>() {

    private lateinit var passengers: Passengers
    private lateinit var tripClass: String

    override fun attachView(view: PassTripClassMvpView) {
        super.attachView(view)
        updatePassengers(passengers)
        updateTripClass(tripClass)
    }

    /**
     * The view is refreshed even when the cap blocks the increment, so the screen is redrawn from
     * the current counts.
     */
    fun onAdultsIncremented() {
        if (passengers.passengersCount < MAX_PASSENGERS_COUNT) {
            passengers = passengers.copy(adults = passengers.adults + 1)
        }
        updatePassengers(passengers)
    }

    fun onAdultsDecremented() {
        if (passengers.adults > MIN_ADULTS_COUNT) {
            // Infants are clamped to the new adult count so there are never more infants than
            // adults. For example, 3 adults and 3 infants become 2 adults and 2 infants.
            passengers = passengers.copy(
                adults = passengers.adults - 1,
                infants = Math.min(passengers.infants, passengers.adults - 1)
            )
            updatePassengers(passengers)
        }
    }

    fun onChildrenIncremented() {
        if (passengers.passengersCount < MAX_PASSENGERS_COUNT) {
            passengers = passengers.copy(children = passengers.children + 1)
            updatePassengers(passengers)
        }
    }

    fun onChildrenDecremented() {
        if (passengers.children > MIN_CHILDREN_COUNT) {
            passengers = passengers.copy(children = passengers.children - 1)
            updatePassengers(passengers)
        }
    }

    fun onInfantsIncremented() {
        // The total cap is checked first. Only after that does the infants-per-adult rule decide
        // between applying the change and showing the toast. For example, 2 adults and 2 infants
        // gives 3 > 2, so the toast is shown and the count is not changed.
        if (passengers.passengersCount < MAX_PASSENGERS_COUNT) {
            val adults = passengers.adults
            val infants = passengers.infants + 1
            if (infants <= adults) {
                passengers = passengers.copy(infants = infants)
                updatePassengers(passengers)
            } else {
                view.showToastInfantsNumberExceeded()
            }
        }
    }

    fun onInfantsDecremented() {
        if (passengers.infants > 0) {
            passengers = passengers.copy(infants = passengers.infants - 1)
            updatePassengers(passengers)
        }
    }

    /**
     * Only stores the values. The view sees them once attachView calls the update methods.
     */
    fun setUp(passengersAndTripClassModel: PassengersAndTripClassModel) {
        passengers = passengersAndTripClassModel.passengers
        tripClass = passengersAndTripClassModel.tripClass
    }

    fun onCloseButtonClicked() {
        BusProvider.getInstance().post(PassengersAndTripClassChangedEvent(passengers, tripClass));
        BusProvider.getInstance().post(PassengersClosedEvent());
    }

    /**
     * The bus is notified immediately, but the view is not pushed an update here.
     */
    fun onTripClassChanged(tripClass: String) {
        this.tripClass = tripClass
        BusProvider.getInstance().post(TripClassSelectedEvent(tripClass));
    }

    private fun updateTripClass(tripClass: String) {
        view.updateTripClass(tripClass)
    }

    /**
     * Rebuilds the button states from the counts alone, so the view needs no state of its own.
     * Every increment is disabled once the total reaches the cap. Below the cap, the infant
     * increment is also disabled once infants equal adults. For example, 2 adults, 0 children and
     * 2 infants leave the infant increment disabled. Each decrement is disabled at its minimum,
     * and for infants the minimum is zero.
     */
    private fun updatePassengers(passengers: Passengers) {
        BusProvider.getInstance().post(PassengersChangedEvent(passengers));
        val adults = passengers.adults
        val children = passengers.children
        val infants = passengers.infants

        val adultsModel = PassengerModel(adults)
        val childrenModel = PassengerModel(children)
        val infantsModel = PassengerModel(infants)

        val totalAmount = passengers.passengersCount
        if (totalAmount >= MAX_PASSENGERS_COUNT) {
            adultsModel.incrementEnabled = false
            childrenModel.incrementEnabled = false
            infantsModel.incrementEnabled = false
        } else {
            adultsModel.incrementEnabled = true
            childrenModel.incrementEnabled = true
            infantsModel.incrementEnabled = infants != adults
        }

        adultsModel.decrementEnabled = adults != MIN_ADULTS_COUNT
        childrenModel.decrementEnabled = children != MIN_CHILDREN_COUNT
        infantsModel.decrementEnabled = infants != 0

        view.updatePassengersViewModel(adultsModel, childrenModel, infantsModel)
    }

    /**
     * Fills and returns the same object passed in by the view.
     */
    fun onSaveInstanceState(savedState: PassTripClassSavedState): PassTripClassSavedState {
        savedState.passengers = passengers
        savedState.tripClass = tripClass
        return savedState
    }

    fun onRestoreInstanceState(savedState: PassTripClassSavedState) {
        passengers = savedState.passengers
        tripClass = savedState.tripClass
    }

    companion object {
        /**
         * The limit on passengersCount, checked before every increment.
         */
        private const val MAX_PASSENGERS_COUNT = 9
        private const val MIN_ADULTS_COUNT = 1
        private const val MIN_CHILDREN_COUNT = 0
    }

}
