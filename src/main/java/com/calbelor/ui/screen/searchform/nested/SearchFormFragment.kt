/*
 * Shows a hotel search form filled from SearchParams and turns the user's taps into one stream of
 * view actions for a presenter. bindTo writes the destination, dates, guests and search button
 * label into the layout, and observeViewActions merges the click streams of the form rows with
 * actions pushed in through handleExternalAction. The presenter reports location lookups back
 * through showLocationLoading, showLocationPermissionDialog and showError. The Dagger component is
 * built in create, kept in a Snapshot by takeSnapshot and reassigned by restoreStateFromSnapshot,
 * and createPresenter reads it, so it must be set before the presenter is created.
 */
package com.calbelor.ui.screen.searchform.nested

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.searchform.nested.SearchFormMvpView.ViewAction
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.circularprogressbar.CircularProgressBar
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.printMediumDateWithoutYear

import io.reactivex.Observable

import timber.log.Timber

class SearchFormFragment :
        BaseMvpFragment<SearchFormMvpView, SearchFormPresenter, SearchFormFragment.Snapshot>(),
        SearchFormMvpView {

    companion object {
        /**
         * A fragment built here already has its component. One built with the bare constructor has
         * none until restoreStateFromSnapshot runs, and reading the lateinit before then throws
         * UninitializedPropertyAccessException.
         */
        fun create(dependencies: SearchFormFeatureDependencies): SearchFormFragment {
            val fragment = SearchFormFragment()
            fragment.component = DaggerSearchFormFeatureComponent
                    .factory()
                    .create(dependencies)
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.hl_fragment_search_form

    private lateinit var component: SearchFormFeatureComponent
    // Actions requested from outside the form, merged into the view actions stream
    private val externalActionRelay: BehaviorRelay<SearchFormMvpView.ViewAction> = BehaviorRelay.create()

    enum class ExternalAction {
        REQUEST_MY_LOCATION,
        REQUEST_DESTINATION_PICKER,
        REQUEST_MAP,
    }

    /**
     * Maps each external request onto the ViewAction the form's own controls emit, so the
     * presenter handles both sources the same way. REQUEST_MY_LOCATION maps to
     * TonightHotelsRequested, not MyLocationClicked. The when must cover every enum constant, so a
     * new constant needs a branch here.
     */
    fun handleExternalAction(action: ExternalAction) {
        externalActionRelay.accept(when (action) {
            ExternalAction.REQUEST_DESTINATION_PICKER -> SearchFormMvpView.ViewAction.DestinationClicked
            ExternalAction.REQUEST_MY_LOCATION -> SearchFormMvpView.ViewAction.TonightHotelsRequested
            ExternalAction.REQUEST_MAP -> SearchFormMvpView.ViewAction.MapPointPickerRequested
        })
    }

    /**
     * Every binder looks up views with requireView, so this may only run while the fragment's view
     * exists; otherwise it throws IllegalStateException.
     */
    override fun bindTo(data: SearchParams) {
        bindDestination(data.destinationData)
        bindCalendar(data.calendarData)
        bindGuests(data.guestsData)
        bindSearchButton(data.destinationData.type)
    }

    /**
     * Only HOTEL gets the prices label; every other destination type gets the hotels label.
     */
    private fun bindSearchButton(type: DestinationType) {
        val searchButton = requireView().findViewById<Button>(R.id.searchButton)
        searchButton.text = getString(
                when (type) {
                    DestinationType.HOTEL -> R.string.hl_search_prices
                    else -> R.string.hl_search_hotels
                }
        )
    }

    private fun bindDestination(data: DestinationData) {
        // Each DestinationData subclass has its own binder, which sets both the icon and the text.
        when (data) {
            is DestinationData.City -> bindCityDestination(data)
            is DestinationData.Hotel -> bindHotelDestination(data)
            is DestinationData.MapPoint -> bindMapDestination(data)
            is DestinationData.Poi -> bindPoiDestination(data)
        }
    }

    private fun bindCityDestination(data: DestinationData.City) {
        requireView().findViewById<ImageView>(R.id.destinationIcon).setImageResource(R.drawable.hl_ic_sf_location)
        requireView().findViewById<TextView>(R.id.destinationText).run {
            // A City destination is accepted only with type CITY; any other type throws
            // IllegalArgumentException.
            when(data.type) {
                DestinationType.CITY -> text = data.city.name
                else -> throw IllegalArgumentException("invalid map destination type ${data.type}")
            }
        }
    }

    private fun bindHotelDestination(data: DestinationData.Hotel) {
        requireView().findViewById<ImageView>(R.id.destinationIcon).setImageResource(R.drawable.hl_ic_sf_hotel)
        requireView().findViewById<TextView>(R.id.destinationText).text = data.hotel.name
    }

    private fun bindMapDestination(data: DestinationData.MapPoint) {
        requireView().findViewById<ImageView>(R.id.destinationIcon).setImageResource(R.drawable.hl_ic_sf_location)
        requireView().findViewById<TextView>(R.id.destinationText).run {
            // MAP_POINT and USER_LOCATION share the location icon but get different labels; any
            // other type throws IllegalArgumentException.
            when (data.type) {
                DestinationType.MAP_POINT -> text = getString(R.string.hl_search_type_name_location)
                DestinationType.USER_LOCATION -> text = getString(R.string.hl_destination_by_location)
                else -> throw IllegalArgumentException("invalid map destination type ${data.type}")
            }
        }
    }

    private fun bindPoiDestination(data: DestinationData.Poi) {
        requireView().findViewById<ImageView>(R.id.destinationIcon).setImageResource(R.drawable.hl_ic_sf_location)
        requireView().findViewById<TextView>(R.id.destinationText).run {
            // A null locationName leaves the field with empty text.
            text = data.locationName ?: ""
        }
    }

    private fun bindCalendar(data: CalendarData) {
        // Both dates are formatted without the year, using the fragment's context.
        requireView().findViewById<TextView>(R.id.checkInText).text = data.checkIn.printMediumDateWithoutYear(requireContext())
        requireView().findViewById<TextView>(R.id.checkOutText).text = data.checkOut.printMediumDateWithoutYear(requireContext())
    }

    private fun bindGuests(data: GuestsData) {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        val adultCount = resources.getQuantityString(
                R.plurals.hl_adult_count,
                data.adults,
                data.adults
        )
        val kidsCount = resources.getQuantityString(
                R.plurals.hl_kids_count,
                data.kids.size,
                data.kids.size
        )
        // Kids are appended only when the list is non-empty. For example, 2 adults with kids of
        // size 1 shows both phrases joined by a comma, while 2 adults with no kids shows only the
        // adult phrase.
        requireView().findViewById<TextView>(R.id.guestsText).text = if (data.kids.isNotEmpty()) {
            "$adultCount, $kidsCount"
        } else {
            adultCount
        }
    }

    override fun showLocationLoading(show: Boolean) {
        Timber.d("location loading show: $show")
        val progress = requireView().findViewById<CircularProgressBar>(R.id.locationProgress)
        val locationButton = requireView().findViewById<ImageView>(R.id.locationButton)
        // Cancelling both animators first stops an unfinished fade from the previous call from
        // overwriting the state set below.
        progress.animate().cancel()
        locationButton.animate().cancel()
        if (show) {
            // On show, the button fades out over 100 ms and then becomes INVISIBLE, so it keeps
            // its layout space. The progress bar appears at once at full alpha and is reset.
            locationButton.animate().alpha(0f)
                    .setDuration(100L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            locationButton.visibility = View.INVISIBLE
                        }
                    })
            progress.visibility = View.VISIBLE
            progress.alpha = 1f
            progress.reset()
        } else {
            // On hide, the progress bar shrinks and fades over 300 ms. Its end listener sets GONE
            // and restores scale to 1, so the next show starts at full size; alpha is restored on
            // show instead.
            progress.animate()
                    .alpha(0f)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(300L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            progress.visibility = View.GONE
                            progress.scaleX = 1f
                            progress.scaleY = 1f
                        }
                    })
            locationButton.visibility = View.VISIBLE
            locationButton.scaleX = 0f
            locationButton.scaleY = 0f
            // A ViewPropertyAnimator keeps its listener across animate() calls. Clearing it here
            // stops the INVISIBLE listener from the show branch from hiding the button again when
            // this grow animation ends.
            locationButton.animate().alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300L)
                    .setListener(null)
        }
    }

    /**
     * Dismissing the dialog opens this app's system settings page, where location permission can
     * be granted.
     */
    override fun showLocationPermissionDialog(buildInfo: BuildInfo) {
        Dialogs.showLocationPermissionDialog(requireActivity(), buildInfo,
                onDismissListener = OnDismissDialogListener { openAppDetailsSettings() })
    }

    /**
     * The package URI is built from this app's own package name, so the settings screen opens on
     * this app's details.
     */
    private fun openAppDetailsSettings() {
        startActivity(
                Intent()
                        .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", requireContext().packageName, null))
        )
    }

    /**
     * Hiding the loading state here keeps the spinner from staying visible after a failed location
     * request.
     */
    override fun showError(error: Throwable) {
        Timber.w(error, "Failed to request location")
        Toasts.showErrorFindLocation(requireContext())
        showLocationLoading(false)
    }

    override fun observeViewActions(): Observable<ViewAction> {

        // Each form row or button maps to exactly one ViewAction, and externalActionRelay adds the
        // externally requested ones. Every call subscribes to the views again, so it needs the
        // fragment's view to exist.
        return Observable.merge(
                listOf(
                        requireView().findViewById<ConstraintLayout>(R.id.searchFormDestination).singleClicks().map { ViewAction.DestinationClicked },
                        requireView().findViewById<View>(R.id.checkInContainer).singleClicks().map { ViewAction.CalendarCheckInClicked },
                        requireView().findViewById<View>(R.id.checkOutContainer).singleClicks().map { ViewAction.CalendarCheckOutClicked },
                        requireView().findViewById<ConstraintLayout>(R.id.searchFormGuests).singleClicks().map { ViewAction.GuestsClicked },
                        requireView().findViewById<Button>(R.id.searchButton).singleClicks().map { ViewAction.SearchClicked },
                        requireView().findViewById<ImageView>(R.id.locationButton).singleClicks().map { ViewAction.MyLocationClicked },
                        externalActionRelay
                )
        )
    }

    /**
     * The presenter comes from the component, so the component must be assigned first.
     */
    override fun createPresenter() = component.presenter()

    /**
     * Saving the component lets a restored fragment reuse the same component, and through it the
     * same presenter graph, instead of building a new one.
     */
    override fun takeSnapshot() = Snapshot(
            component
    )

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    /**
     * Holds the only state this fragment carries across recreation: its feature component.
     */
    data class Snapshot(
            val component: SearchFormFeatureComponent
    )
}
