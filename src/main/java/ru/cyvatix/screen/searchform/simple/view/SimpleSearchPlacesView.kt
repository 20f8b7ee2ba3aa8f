/*
 * Displays departure and arrival places as two tappable panels with a swap button, and forwards
 * each tap to one optional listener. updateView sets both panels and their accessibility
 * descriptions at once. animateDirectionChange fades both panels out, swaps their content while
 * they are invisible, then fades them back in.
 */
package ru.cyvatix.screen.searchform.simple.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout

import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlinx.android.synthetic.main.simple_search_places_view.view.*

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R

class SimpleSearchPlacesView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    /**
     * Stays null until setSimpleSearchPlacesViewListener is called, and the safe calls drop any
     * tap made before that.
     */
    private var listener: SimpleSearchPlacesViewListener? = null

    init {
        setUp()
    }

    private fun setUp() {
        LayoutInflater.from(context).inflate(R.layout.simple_search_places_view, this, true)
        flDeparture.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener?.onDepartureClicked()
            }
        })
        flArrival.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener?.onArrivalClicked()
            }
        })
        ivSwitch.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener?.onSwitchDirectionsClicked()
            }
        })
    }

    fun setSimpleSearchPlacesViewListener(listener: SimpleSearchPlacesViewListener) {
        this.listener = listener
    }

    fun updateView(departurePlace: PlaceAutocompleteItem, arrivalPlace: PlaceAutocompleteItem) {
        val resources = resources
        flDeparture.updateView(departurePlace)
        // The content descriptions carry the city name so screen readers announce which city each
        // panel holds.
        flDeparture.contentDescription = resources.getString(R.string.tb_departure_city, departurePlace.cityName)
        flArrival.updateView(arrivalPlace)
        flArrival.contentDescription = resources.getString(R.string.tb_arrival_city, arrivalPlace.cityName)
    }

    /**
     * Runs two 300 ms phases back to back, so a swap takes about 600 ms in all, with both panels
     * sharing one alpha value throughout.
     */
    fun animateDirectionChange(newDeparturePlace: PlaceAutocompleteItem, newArrivalPlace: PlaceAutocompleteItem) {
        val animationOut = createFadeOutAnimator()
        val animationIn = createFadeInAnimator()
        animationOut.addUpdateListener {
            val alpha: Float = it.animatedValue as Float
            flDeparture.alpha = alpha
            flArrival.alpha = alpha
        }
        animationOut.addListener(object : AnimatorListenerAdapter() {
            // Content is replaced only once the fade-out ends at alpha 0, so the old places never
            // visibly jump to the new ones.
            override fun onAnimationEnd(animation: Animator) {
                flDeparture.updateView(newDeparturePlace)
                flArrival.updateView(newArrivalPlace)
            }
        })
        animationIn.addUpdateListener {
            val alpha: Float = it.animatedValue as Float
            flDeparture.alpha = alpha
            flArrival.alpha = alpha
        }
        val animatorSet = AnimatorSet()
        animatorSet.play(animationOut)
        // after() makes the fade-in wait for the fade-out to finish, so the content swap happens
        // before the panels reappear.
        animatorSet.play(animationIn).after(animationOut)
        animatorSet.start()
    }

    private fun createFadeInAnimator(): ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).also {
            it.duration = ANIMATION_CHANGE_DIRECTIONS_DURATION.toLong()
            // With AccelerateInterpolator the fade-in starts slowly and then speeds up. On the
            // fade-out, the same curve keeps the panels nearly opaque early before they vanish
            // quickly.
            it.interpolator = AccelerateInterpolator()
        }

    private fun createFadeOutAnimator(): ValueAnimator =
        ValueAnimator.ofFloat(1f, 0f).also {
            it.duration = ANIMATION_CHANGE_DIRECTIONS_DURATION.toLong()
            it.interpolator = AccelerateInterpolator()
        }

    /**
     * Receives the three kinds of tap, each delivered through a MonkeySafeClickListener set up in
     * setUp.
     */
    interface SimpleSearchPlacesViewListener {
        fun onDepartureClicked()
        fun onArrivalClicked()
        fun onSwitchDirectionsClicked()
    }

    companion object {
        /**
         * Gives the duration in milliseconds of each fade phase, converted to Long for the
         * animators.
         */
        private const val ANIMATION_CHANGE_DIRECTIONS_DURATION = 300
    }
}
