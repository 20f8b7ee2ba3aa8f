/*
 * A Mosby MVP frame layout that inflates the simple search form, sets the vertical placement of
 * its main container and relays taps from its subviews. Place, date, direction-switch and search
 * taps go to the SimpleSearchViewListener given through setSimpleSearchViewListener. Passenger
 * taps go to the constructor lambda instead. The presenter comes from the injected component and
 * pushes state back through updateView, switchSimpleSearchDirections and the toast methods. The
 * listener is lateinit and is read only inside click callbacks, so it must be set before the user
 * can tap. Otherwise the first tap throws UninitializedPropertyAccessException.
 */
package ru.cyvatix.screen.searchform.simple.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.rootsearchform.BaseSearchViewListener
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchButton
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchDateViewContainer
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchPassengersAndTripClassView
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AndroidUtils

/**
 * The view has only a custom constructor, so it can be built from code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class SimpleSearchView(
    context: Context,
    private val component: SearchFormViewComponent,
    private val centerSimpleSearch: Boolean,
    private val passClickedListener: () -> Unit
) : MvpFrameLayout<SimpleSearchMvpView, SimpleSearchFormPresenter>(context), SimpleSearchMvpView {

    /**
     * Set only through setSimpleSearchViewListener and shared by every relay callback below.
     */
    lateinit var listener: SimpleSearchViewListener

    init {
        // Constructor properties such as centerSimpleSearch and passClickedListener are already
        // assigned here, because they initialise before this init block runs.
        setUp()
    }

    private fun setUp() {
        // Inflation must come first; every findViewById in the following steps needs the inflated
        // children.
        inflate(context, R.layout.simple_search_view, this)
        setUpLayoutGravity()
        setUpCallbacks()
    }

    private fun setUpLayoutGravity() {
        // The new vertical gravity is ORed in, so the horizontal gravity from the layout file is
        // kept.
        findViewById<FrameLayout>(R.id.mainContainer).run {
            (layoutParams as FrameLayout.LayoutParams)
                .apply { gravity = gravity or getVerticalGravityForView(centerSimpleSearch) }
        }
    }

    /**
     * Worked cases: false gives NO_GRAVITY, whose OR leaves the gravity unchanged; true on a
     * tablet gives BOTTOM; true on a phone gives CENTER_VERTICAL.
     */
    private fun getVerticalGravityForView(vertically: Boolean): Int {
        return when {
            vertically.not() -> Gravity.NO_GRAVITY
            AndroidUtils.isTablet(context) -> Gravity.BOTTOM
            else -> Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Called by Mosby to obtain the presenter, which is taken from the injected component.
     */
    override fun createPresenter() = component.simpleSearchFormPresenter

    private fun setUpCallbacks() {
        // Pure relays: each places-view event is forwarded unchanged to the screen listener.
        findViewById<SimpleSearchPlacesView>(R.id.placesView).setSimpleSearchPlacesViewListener(object :
            SimpleSearchPlacesView.SimpleSearchPlacesViewListener {
            override fun onDepartureClicked() {
                listener.onDepartureClicked()
            }

            override fun onArrivalClicked() {
                listener.onArrivalClicked()
            }

            override fun onSwitchDirectionsClicked() {
                listener.onSwitchDirectionsClicked()
            }
        })

        // Passenger taps bypass the screen listener and call the lambda supplied at construction.
        findViewById<SearchPassengersAndTripClassView>(R.id.passengersView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                passClickedListener()
            }
        })

        // The departure-date tap is renamed here to onDirectDateClicked on the screen listener.
        findViewById<SearchDateViewContainer>(R.id.returnDatesLayout)!!.listener = (object : SearchDateViewContainer.ReturnSearchViewCallback {
            override fun onDepartureClicked() {
                listener.onDirectDateClicked()
            }

            override fun onReturnClicked() {
                listener.onReturnDateClicked()
            }

            override fun onRemoveReturnClicked() {
                listener.onRemoveReturnClicked()
            }
        })
        setUpSearchButton()
    }

    private fun setUpSearchButton() {
        // onSearchButtonClicked is not declared in SimpleSearchViewListener, so it comes from
        // BaseSearchViewListener.
        findViewById<SearchButton>(R.id.searchButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener.onSearchButtonClicked()
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter is told after the framework's own detach handling has run.
        presenter.onDetachedFromWindow()
    }

    override fun setSimpleSearchViewListener(listener: SimpleSearchViewListener) {
        this.listener = listener
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(context)
    }

    override fun updateView(viewModel: SimpleSearchFormViewModel) {
        // Fans the one view model out to the three subviews, looking each one up again on every
        // call.
        findViewById<SearchPassengersAndTripClassView>(R.id.passengersView).updateView(viewModel.passengers, viewModel.tripClass)
        findViewById<SearchDateViewContainer>(R.id.returnDatesLayout).updateView(
            viewModel.departDate,
            viewModel.returnDate,
            viewModel.returnEnabled
        )
        findViewById<SimpleSearchPlacesView>(R.id.placesView).updateView(viewModel.departurePlace, viewModel.arrivalPlace)
    }

    override fun showErrorToast(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun switchSimpleSearchDirections(departurePlace: PlaceAutocompleteItem, arrivalPlace: PlaceAutocompleteItem) {
        // The swapped places are animated into the places view instead of being set directly
        // through updateView.
        animateDirectionChange(departurePlace, arrivalPlace)
    }

    private fun animateDirectionChange(newDeparturePlace: PlaceAutocompleteItem, newArrivalPlace: PlaceAutocompleteItem) {
        findViewById<SimpleSearchPlacesView>(R.id.placesView).animateDirectionChange(newDeparturePlace, newArrivalPlace)
    }

    /**
     * Extends BaseSearchViewListener, which also supplies the search-button callback used above.
     */
    interface SimpleSearchViewListener : BaseSearchViewListener {

        fun onDepartureClicked()

        fun onArrivalClicked()

        fun onDirectDateClicked()

        fun onReturnDateClicked()

        fun onRemoveReturnClicked()

        fun onSwitchDirectionsClicked()
    }
}
