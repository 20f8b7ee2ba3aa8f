/*
 * Shows the hotel's location block and sends its taps into a shared action relay. The map is added
 * once in onFinishInflate. bindTo fills the texts, scores and distance rows at once, but only
 * pushes the model into modelStream. While the view is attached, that stream is combined with the
 * controller's map stream, so fillMap runs only once both exist. Detaching drops the subscription,
 * and the next attach subscribes again, replaying the latest model.
 */
package com.calbelor.ui.screen.hotel.main.segment.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelMapController
import com.calbelor.ui.screen.hotel.main.segment.location.poi.HotelPoiItemView
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils
import com.ixdelia.maps.JetMap
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * The location segment of the hotel screen: a small map with the hotel and the other markers, the
 * address, a hint, the scores of the surroundings and distances to nearby places. Taps are sent to
 * the screen's actions as [Action]s.
 */
class HotelLocationView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs),
    ItemView<HotelLocationModel> {

    /**
     * Set only by create, after inflation. bindTo reads it directly, so a view inflated any other
     * way fails on its first bind. The click listeners read it only when tapped.
     */
    private lateinit var uiActions: PublishRelay<Any>

    /**
     * Keeps the latest model, so the map is filled once both it and the map are ready.
     */
    private val modelStream = BehaviorRelay.create<HotelLocationModel>()
    /**
     * Holds the map subscription only while the view is attached.
     */
    private val disposables = CompositeDisposable()
    private val hotelMapController = HotelMapController(
        bottomPadding = AndroidUtils.dpToPx(context, 8)
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout preview cannot host the map.
        if (isInEditMode) return
        hotelMapController.addMapTo(findViewById<FrameLayout>(R.id.mapContainer)!!)
        findViewById<View>(R.id.mapClickOverlay)!!.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(Action.OnMapClick)
            }
        })
        findViewById<View>(R.id.morePoisButton)!!.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(Action.OnMorePoisClick)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        hotelMapController.onAttachedToWindow()
        // combineLatest waits for a first map and a first model, then calls fillMap again whenever
        // either emits. For example, a new map after reattaching is paired with the model the
        // relay kept.
        Observables.combineLatest(hotelMapController.observeMapStream(), modelStream)
            .subscribeBy(
                onNext = { (map, model) -> fillMap(map, model) },
                onError = { Timber.w(it) }
            )
            .addTo(disposables)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear, not dispose, so the same container accepts the subscription made on the next
        // attach.
        disposables.clear()
        hotelMapController.onDetachedFromWindow()
    }

    override fun bindTo(model: HotelLocationModel) {
        findViewById<TextView>(R.id.addressTextView)!!.apply {
            text = model.address
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    uiActions.accept(Action.OnAddressClick(model.address))
                }
            })
        }

        findViewById<TextView>(R.id.hintTextView)!!.apply {
            isVisible = model.hotelHintModel != null
            text = model.hotelHintModel?.text
        }

        findViewById<HotelPoiScoresView>(R.id.poiScoresView)!!.apply {
            isVisible = model.poiScoresModel != null
            model.poiScoresModel?.let { bindTo(it) }
        }

        // Rows are rebuilt on every bind, so a rebound view never keeps an earlier model's places.
        val poisContainer = findViewById<ViewGroup>(R.id.distancePoisContainer)!!
        poisContainer.removeAllViews()
        model.distancePois.forEach { poi ->
            poisContainer.addView(HotelPoiItemView.create(poisContainer).apply { bindTo(poi) })
        }
        // With no distances, both the rows container and the more-places button are hidden.
        poisContainer.isVisible = model.distancePois.isNotEmpty()
        findViewById<View>(R.id.morePoisButton)!!.isVisible = model.distancePois.isNotEmpty()
        // Sent on every bind that has at least one distance, so rebinding the same model reports
        // it again.
        if (model.distancePois.isNotEmpty()) {
            uiActions.accept(Action.OnDistancesShown)
        }

        // A model equal by data class equality is skipped, so rebinding an unchanged model does
        // not run fillMap and add its markers a second time.
        if (!modelStream.hasValue() || modelStream.value != model) {
            modelStream.accept(model)
        }
    }

    /**
     * Adds each marker of the model to the map, then centers the camera on the hotel's
     * coordinates.
     */
    private fun fillMap(map: JetMap, model: HotelLocationModel) {
        model.mapMarkers.forEach { hotelMapController.addMarker(map, it) }
        hotelMapController.moveCamera(model.location)
    }

    /**
     * These reach the screen as plain Any values through uiActions, so receivers tell them apart
     * by type.
     */
    sealed class Action {
        object OnMapClick : Action()
        object OnMorePoisClick : Action()
        object OnDistancesShown : Action()
        data class OnAddressClick(val address: String) : Action()
    }

    companion object {
        /**
         * The layout's root must be a HotelLocationView for the cast to hold. onFinishInflate has
         * already run by the time uiActions is set, which works because its listeners read
         * uiActions only on a tap.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): HotelLocationView =
            (LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_segment_location, parent, false) as HotelLocationView)
                .also { it.uiActions = uiActions }
    }
}
