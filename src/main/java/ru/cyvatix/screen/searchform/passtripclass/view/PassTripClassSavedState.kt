/*
 * Saved state for the picker view that carries the trip class and passengers through a Parcel next
 * to the base view state. The Parcel constructor reads the fields in the same order writeToParcel
 * writes them. The other constructor leaves both lateinit fields unset until the presenter fills
 * them.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import ru.cyvatix.core.search.params.Passengers

class PassTripClassSavedState : View.BaseSavedState {

    lateinit var tripClass: String
    lateinit var passengers: Passengers

    constructor(superState: Parcelable?) : super(superState)

    /**
     * The read order must match writeToParcel. A null trip class is restored as an empty string.
     */
    constructor(source: Parcel) : super(source) {
        tripClass = source.readString() ?: ""
        passengers = source.readSerializable() as Passengers
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(tripClass)
        dest.writeSerializable(passengers)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassTripClassSavedState> = object : Parcelable.Creator<PassTripClassSavedState> {
            override fun createFromParcel(state: Parcel) = PassTripClassSavedState(state)

            override fun newArray(size: Int): Array<PassTripClassSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }


}
