package com.calbelor.ui.screen.hotel.sharing

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import io.reactivex.Observable
import org.threeten.bp.LocalDate

/**
 * The picture shared with a hotel: its card (photo, stars, badges, price for the dates) and, when
 * the search was made around a point, how far the hotel is from it.
 */
class HotelSharingView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Looked up on first use, once the layout's children exist; the !! fails at once if the layout
     * has no card.
     */
    private val cardView by lazy { findViewById<SharingHotelCardView>(R.id.sharingHotelCard)!! }

    fun bindTo(
        hotel: Hotel,
        hotelLocation: Coordinates,
        searchLocation: Coordinates?,
        checkIn: LocalDate?,
        checkOut: LocalDate?,
        offer: Proposal?,
        currency: String?
    ) {
        cardView.bindTo(SharingHotelCardViewData(hotel, offer, currency, checkIn, checkOut))
        findViewById<TextView>(R.id.searchPointDistanceView)!!.apply {
            // Set on every bind, so a view bound again without a search point hides the distance
            // left from before.
            isVisible = searchLocation != null
            if (searchLocation != null) {
                text = resources.getString(
                    R.string.hl_hotel_sharing_distance_from_search_point,
                    distanceKm(hotelLocation, searchLocation)
                )
            }
        }
    }

    /**
     * Emits once the card's photo has loaded (or failed, or there is none), when the view can be
     * drawn into the shared picture.
     */
    fun observeReadyness(): Observable<Boolean> = cardView.observeImageLoading()

    /**
     * Straight-line distance in kilometres. Location.distanceBetween writes metres into result[0],
     * so 2500 m gives 2.5.
     */
    private fun distanceKm(from: Coordinates, to: Coordinates): Float {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0] / METERS_IN_KM
    }

    companion object {
        private const val METERS_IN_KM = 1000f

        /**
         * Inflated with attachToRoot false; the caller adds the view itself.
         */
        fun create(parent: ViewGroup): HotelSharingView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_view_hotel_sharing, parent, false) as HotelSharingView
    }
}
