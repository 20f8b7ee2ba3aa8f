package ru.cyvatix.screen.afterbuy

import android.content.Intent
import android.net.Uri

import com.calbelor.sdk.model.SearchParams

import io.reactivex.Single

import javax.inject.Inject

import org.threeten.bp.LocalDate

import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

class AfterBuyRouter @Inject constructor(
    provider: BaseActivityProvider,
    private val hotelsSearchInteractor: HotelsSearchInteractor
) : BaseActivityRouter(provider) {

    fun openAppInTheAir(flights: List<Flight>) {
        val intent = Intent()
        val uriBuilder = Uri.Builder()
        uriBuilder.scheme("appintheair")
        uriBuilder.authority("trip")
        // Without an activity the fallback name fills the source parameter, but the intent is then
        // never started.
        val packageName = activity()?.packageName ?: "ru.cyvatix"
        uriBuilder.appendQueryParameter("source", packageName)
        // count tells the receiver how many indexed flight groups follow.
        uriBuilder.appendQueryParameter("count", flights.size.toString())
        // Each flight adds six keys under its index, so two flights give flight[0].carrier through
        // flight[1].to, twelve keys in all.
        flights.forEachIndexed { index, flight ->
            uriBuilder.appendQueryParameter(
                "flight[$index].carrier",
                flight.operatingCarrier
            )
            uriBuilder.appendQueryParameter("flight[$index].number", flight.number)
            // toLong() truncates any fractional part of the local timestamp before it is written
            // as text.
            uriBuilder.appendQueryParameter(
                "flight[$index].departure",
                flight.localDepartureTimestamp.toLong().toString()
            )
            uriBuilder.appendQueryParameter("flight[$index].from", flight.departure)
            uriBuilder.appendQueryParameter(
                "flight[$index].arrival",
                flight.localArrivalTimestamp.toLong().toString()
            )
            uriBuilder.appendQueryParameter("flight[$index].to", flight.arrival)
        }
        intent.data = uriBuilder.build()
        intent.action = Intent.ACTION_VIEW
        // With no current activity nothing is launched.
        activity()?.startActivity(intent)
    }

    fun requestHotelsSearchParams(
        iata: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers
    ): Single<SearchParams> {
        // The interactor's Single is returned unchanged, and nothing here subscribes to it.
        return hotelsSearchInteractor.requestHotelSearchParams(iata, checkIn, checkOut, passengers)
    }


    fun runHotelsSearch(params: SearchParams) {
        hotelsSearchInteractor.runHotelsSearch(params)
    }
}
