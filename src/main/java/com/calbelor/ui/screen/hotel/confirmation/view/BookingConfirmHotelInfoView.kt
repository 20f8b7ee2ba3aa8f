/*
 * Shows a hotel's rating, stars or property type, name, address, optional hint and a map with a
 * marker inside a booking-confirmation list item. bindTo pushes models into a BehaviorRelay. While
 * the view is attached, one subscription fills the text and badge views, and another combines the
 * map stream with the latest model to place the marker and move the camera. Taps on the map
 * overlay become OnMapClick actions on the relay passed to create, which is the only place that
 * relay is set. Detaching clears every subscription and notifies the map controller, so a later
 * attach subscribes again and the relay replays the last model.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelMapController
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmView.Action
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.HotelInfoViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.badge.BadgeView
import com.calbelor.ui.view.badge.StarsBadgeView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.JetMap

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class BookingConfirmHotelInfoView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    ItemView<HotelInfoViewModel> {

    /**
     * Assigned only in create, and it must be set before the first map click arrives, because
     * reading an unset lateinit throws.
     */
    private lateinit var viewActions: PublishRelay<Action>

    /**
     * Keeps the latest model, so the subscriptions made on each attach receive it at once, even
     * when bindTo ran while the view was detached.
     */
    private val modelStream = BehaviorRelay.create<HotelInfoViewModel>()
    private val disposables = CompositeDisposable()

    /**
     * The controller gets zoom level 16 and a bottom padding of 8 dp, which dpToPx converts to
     * pixels for this device's density.
     */
    private val hotelMapController = HotelMapController(
        goodZoomLevel = GOOD_ZOOM_LEVEL,
        bottomPadding = AndroidUtils.dpToPx(context, 8)
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout editor previews skip map setup, just as they skip the subscriptions in
        // onAttachedToWindow.
        if (isInEditMode) return
        initMapView()
    }

    private fun initMapView() {
        hotelMapController.addMapTo(findViewById<FrameLayout>(R.id.mapContainer))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        hotelMapController.onAttachedToWindow()
        // These subscriptions are created on every attach and cleared on detach, so none of them
        // outlive the window attachment.
        modelStream
            .subscribeBy { fillHotelData(it) }
            .addTo(disposables)
        // combineLatest emits nothing until both a map and a model exist. After that it redraws
        // the map whenever either one emits again.
        Observables.combineLatest(hotelMapController.observeMapStream(), modelStream)
            .subscribeBy(
                onNext = { (map, model) -> fillMap(map, model.hotelLocationModel) },
                onError = { Timber.w(it) }
            )
            .addTo(disposables)
        // Clicks on the overlay view that sits over the map are turned into OnMapClick actions for
        // the screen.
        findViewById<View>(R.id.mapClickOverlay).singleClicks()
            .subscribeBy(
                onNext = { viewActions.accept(Action.OnMapClick) },
                onError = { Timber.w(it) }
            )
            .addTo(disposables)
    }

    override fun bindTo(model: HotelInfoViewModel) {
        // Skip re-emitting a model equal to the current one
        if (modelStream.hasValue() && modelStream.value == model) return
        modelStream.accept(model)
    }

    override fun bindTo(model: HotelInfoViewModel, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    private fun fillMap(map: JetMap, hotelLocationModel: HotelLocationModel) {
        // Only the first marker whose location equals the hotel's location is added. If none
        // matches, no marker is drawn, but the camera still moves to that location.
        hotelLocationModel.mapMarkers
            .firstOrNull { it.location == hotelLocationModel.location }
            ?.let { hotelMapController.addMarker(map, it) }
        hotelMapController.moveCamera(hotelLocationModel.location)
    }

    private fun fillHotelData(item: HotelInfoViewModel) {
        with(findViewById<RatingScoreView>(R.id.ratingScoreView)) {
            bindTo(item.rating)
        }
        with(findViewById<StarsBadgeView>(R.id.starsView)) {
            // A stars value of 0 hides the stars badge.
            visibility = if (item.stars != 0) View.VISIBLE else View.GONE
            bindTo(item.stars)
        }
        with(findViewById<BadgeView>(R.id.propertyTypeView)) {
            // The property-type badge shows only when there are no stars and a type exists. For
            // example, stars 3 hides it, while stars 0 with a type set shows it.
            visibility = if (item.stars != 0 || item.propertyType == null) View.GONE else View.VISIBLE
            item.propertyType?.also { bindPropertyType(it) }
        }
        with(findViewById<TextView>(R.id.hotelNameTextView)) {
            text = item.hotelLocationModel.hotelName
        }
        with(findViewById<TextView>(R.id.addressTextView)) {
            text = item.hotelLocationModel.address
        }
        with(findViewById<View>(R.id.hotelHintLayout)) {
            // With no hint model, the hint layout is hidden and its text is set to null.
            val hotelHintViewModel = item.hotelLocationModel.hotelHintModel
            visibility = if (hotelHintViewModel == null) View.GONE else View.VISIBLE
            with(findViewById<TextView>(R.id.hintDescription)) {
                text = hotelHintViewModel?.text
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear, rather than dispose, leaves the CompositeDisposable usable, so the next attach
        // can add new subscriptions to it.
        disposables.clear()
        hotelMapController.onDetachedFromWindow()
    }

    companion object {

        private const val GOOD_ZOOM_LEVEL = 16f

        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<Action>
        ): BookingConfirmHotelInfoView {
            // Inflates with attachToRoot set to false, so the parent adds the view itself, and
            // stores the action relay before returning the view.
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater)
                .inflate(R.layout.hl_booking_confirm_hotel_info_view, parent, false)
                as BookingConfirmHotelInfoView)
                .apply { this.viewActions = viewActions }
        }
    }
}
