/*
 * Android layout for the passengers and trip class picker. It sends every widget event to the
 * presenter and draws whatever the presenter returns. It makes its presenter itself during
 * construction and inflates its layout into itself. updateView must supply data before the view is
 * attached, because attaching makes the presenter read that data. The presenter's fields are saved
 * and restored through PassTripClassSavedState, with the base view state wrapped inside.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout

import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.passtripclass.model.PassengerModel
import ru.cyvatix.screen.searchform.passtripclass.presenter.PassTripClassPresenter
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.ui.toast.Toasts

class PassTripClassView(context: Context) : MvpFrameLayout<PassTripClassMvpView, PassTripClassPresenter>(context), PassTripClassMvpView {

    init {
        init()
    }

    override fun createPresenter(): PassTripClassPresenter {
        return PassTripClassPresenter()
    }

    private fun init() {
        // The presenter is assigned here so the listeners and updateView can use it before the
        // view is attached.
        presenter = createPresenter()
        // With attachToRoot set to true, the inflated children go directly into this layout, so
        // the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.pass_trip_class_view, this, true)
        setUpListeners()
    }

    private fun setUpListeners() {
        // Each counter widget sends its increment and decrement clicks to the presenter methods
        // for its category. The counts are not changed here.
        findViewById<PassengerCountChangeView>(R.id.countAdults).setPassCountChangeListener(object : PassengerCountChangeView.PassCountChangeListener {
            override fun onIncrementClicked() {
                presenter.onAdultsIncremented()
            }

            override fun onDecrementClicked() {
                presenter.onAdultsDecremented()
            }
        })
        findViewById<PassengerCountChangeView>(R.id.countChild).setPassCountChangeListener(object : PassengerCountChangeView.PassCountChangeListener {
            override fun onIncrementClicked() {
                presenter.onChildrenIncremented()
            }

            override fun onDecrementClicked() {
                presenter.onChildrenDecremented()
            }
        })
        findViewById<PassengerCountChangeView>(R.id.countInfants).setPassCountChangeListener(object : PassengerCountChangeView.PassCountChangeListener {
            override fun onIncrementClicked() {
                presenter.onInfantsIncremented()
            }

            override fun onDecrementClicked() {
                presenter.onInfantsDecremented()
            }
        })
        (findViewById<View>(R.id.tripClassContainer) as BaseTripClassView).setOnTripClassChangedListener(object : BaseTripClassView.TripClassListener {
            override fun onTripClassSelected(tripClass: String) {
                presenter.onTripClassChanged(tripClass)
            }
        })
        // Closing only tells the presenter, which posts the final values on the bus.
        findViewById<Button>(R.id.btnClosePassengers).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onCloseButtonClicked()
            }
        })
    }

    /**
     * Hands the starting values to the presenter. This must happen before attachment, or the
     * presenter's lateinit fields are read while unset.
     */
    fun updateView(passengersAndTripClassModel: PassengersAndTripClassModel) {
        presenter.setUp(passengersAndTripClassModel)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The base state is wrapped first. The presenter then fills in passengers and trip class.
        val state = PassTripClassSavedState(super.onSaveInstanceState())
        return presenter.onSaveInstanceState(state)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only the wrapped superState goes to the base class. Any other Parcelable is passed on
        // unchanged, and the presenter is left as it is.
        if (state is PassTripClassSavedState) {
            super.onRestoreInstanceState(state.superState)
            presenter.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun updateTripClass(tripClass: String) {
        (findViewById<View>(R.id.tripClassContainer) as BaseTripClassView).setTripClass(tripClass)
    }

    override fun showToastInfantsNumberExceeded() {
        Toasts.Search.showInfantsNumberExceeded(context)
    }

    override fun onDetachedFromWindow() {
        // Detaches the view from the presenter before the layout does its own detach work.
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    /**
     * Looks up each counter on every call and gives it the model built by the presenter.
     */
    override fun updatePassengersViewModel(adultsModel: PassengerModel, childrenModel: PassengerModel, infantsModel: PassengerModel) {
        findViewById<PassengerCountChangeView>(R.id.countAdults).updateView(adultsModel)
        findViewById<PassengerCountChangeView>(R.id.countChild).updateView(childrenModel)
        findViewById<PassengerCountChangeView>(R.id.countInfants).updateView(infantsModel)
    }
}
