package ru.cyvatix.screen.searchform.passtripclass.view

/**
 * The trip class switch of the passengers and class picker.
 */
interface BaseTripClassView {

    fun setOnTripClassChangedListener(listener: TripClassListener)

    fun setTripClass(tripClass: String)

    interface TripClassListener {

        // Called with the class the user picked, as a string.
        fun onTripClassSelected(tripClass: String)
    }
}
