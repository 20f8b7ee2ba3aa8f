/*
 * Shows a promo card with a map centred on a city, an overlay of pin images that slides and fades
 * in, and a search button whose label names the city. The map arrives asynchronously through
 * onMapReady, so both setUp and onMapReady call updateMap, and only the later of the two has both
 * a map and a position to work with. dispose cancels the animation and clears position and map, so
 * a following setUp redraws even for the same position.
 */
package ru.cyvatix.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.dpToPx
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.JetMapsInitializer
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.utils.setImmutableUiMode
import kotlin.random.Random
import kotlinx.android.synthetic.main.view_hotels_promo.view.*
import ru.cyvatix.base.R

class HotelsPromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs), OnMapReadyCallback {

    /**
     * Null until onMapReady runs.
     */
    private var map: JetMap? = null
    /**
     * Null until setUp and again after dispose; setUp compares against it to skip repeat binds.
     */
    private var position: LatLng? = null

    /**
     * Kept so dispose can cancel a running pin animation.
     */
    private var animator: Animator? = null

    /**
     * Null until onSearchButtonClick is called; a click before that does nothing.
     */
    private var searchButtonListener: (() -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_hotels_promo, this, true)
        btnSearchHotels.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                searchButtonListener?.invoke()
            }
        })

        // Tints the spinner white; SRC_IN keeps the drawable's shape and replaces its colour.
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, R.color.white),
            PorterDuff.Mode.SRC_IN
        )

        // Passes no saved state; getMapAsync then delivers the map to onMapReady below.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    fun setUp(position: LatLng, cityName: String) {
        // An equal position returns early, so repeated binds neither re-pick the overlay image nor
        // restart the animation.
        if (this.position == position) return

        this.position = position
        btnText.text = resources.getString(R.string.label_find_hotels_in, cityName)

        val img = when (Random.nextInt(1, 3)) {
            1 -> R.drawable.img_hotels_promo_pins_1
            2 -> R.drawable.img_hotels_promo_pins_2
            else -> R.drawable.img_hotels_promo_pins_3
        }
        markersOverlay.setImageResource(img)

        updateMap()
    }

    /**
     * Cancels the pin animation, sets map type 0 and clears the map. The stored position is cleared.
     */
    fun dispose() {
        animator?.cancel()
        animator = null
        position = null
        // Nothing is reset on the map if onMapReady has not run yet.
        map?.run {
            setMapType(0)
            clear()
        }
    }

    fun onSearchButtonClick(listener: () -> Unit) {
        searchButtonListener = listener
    }

    /**
     * Stores the map, locks its UI with setImmutableUiMode and calls updateMap in case setUp
     * already supplied a position.
     */
    override fun onMapReady(map: JetMap) {
        JetMapsInitializer().initialize(context)
        this.map = map
        map.setImmutableUiMode()
        updateMap()
    }

    /**
     * While loading, the label hides, the button stops taking clicks and the spinner shows; false
     * reverses all three.
     */
    fun showProgress(isLoading: Boolean) {
        btnText.isVisible = !isLoading
        btnSearchHotels.isClickable = !isLoading
        progressBar.isVisible = isLoading
    }

    private fun updateMap() {
        // Returns until onMapReady has stored the map; onMapReady calls this again later.
        val map = map ?: return

        // With no position yet the camera stays put, but the map type is still set and the pins
        // still animate; zoom is fixed at 11.
        position?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 11f))
        }

        map.setMapType(1)

        startAnimatePins()
    }

    private fun startAnimatePins() {
        // Pins start 20dp above their place and drop to 0 over 500ms, slowing near the end, while
        // alpha runs from 0 to 1 over 100ms; both play together in one stored AnimatorSet.
        val translation = ValueAnimator.ofFloat(-dpToPx(20), 0f).apply {
            addUpdateListener {
                markersOverlay.translationY = it.animatedValue as Float
            }
            interpolator = DecelerateInterpolator()
            duration = 500
        }
        val alpha = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                markersOverlay.alpha = it.animatedValue as Float
            }
            interpolator = LinearInterpolator()
            duration = 100
        }

        animator = AnimatorSet().apply {
            playTogether(translation, alpha)
            start()
            startDelay = 1000
        }
    }
}
