/*
 * Sends statistics events and the user ID to Firebase Analytics and supplies the Firebase key name
 * for each known statistics parameter. trackEvent turns the string-keyed parameter map into a
 * Bundle of string values before logging the event under the given name. processParam returns null
 * for any parameter it does not list. Instances come only from create, which binds the Firebase
 * instance of the given application.
 */
package cyvatix.common.statistics.firebase

import android.app.Application
import android.os.Bundle
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.TrackerDelegateImpl
import cyvatix.common.statistics.api.TrackingSystem
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

class FirebaseTracker private constructor(
    private val firebase: FirebaseAnalytics
) : TrackerDelegateImpl(TrackingSystem.FIREBASE) {

    override fun trackEvent(name: String, params: Map<String, Any?>) {
        Timber.d("track event: $name, with params: $params")
        val paramsBundle = params.paramsToBundle()
        firebase.logEvent(name, paramsBundle)
    }

    override fun setUserId(id: String) {
        firebase.setUserId(id)
    }

    /**
     * Every non-null value is stored with toString, so numbers lose their type; for example an Int
     * 3 arrives in Firebase as the string "3".
     */
    private fun Map<String, Any?>.paramsToBundle(): Bundle {
        val bundle = Bundle()

        // Null values are skipped
        forEach { (key, value) ->
            if (value != null) {
                bundle.putString(key, value.toString())
            }
        }

        return bundle
    }

    /**
     * Any parameter missing from the when falls through to the else branch and gets no Firebase
     * key here.
     */
    override fun processParam(param: StatisticsParam): String? {
        return when (param) {
            StatisticsParam.BuildVersion -> "Build_version"
            StatisticsParam.CheckInDate -> "start_date"
            StatisticsParam.CheckOutDate -> "end_date"
            StatisticsParam.ContentId -> "item_id"
            StatisticsParam.ContentType -> "content_type"
            StatisticsParam.Destination -> "destination"
            StatisticsParam.LaunchMethod -> "Launch method"
            StatisticsParam.Link -> "Link"
            StatisticsParam.Marker -> "Marker"
            StatisticsParam.Nights -> "number_of_nights"
            StatisticsParam.Origin -> "origin"
            StatisticsParam.Passengers -> "number_of_passengers"
            StatisticsParam.TravelClass -> "travel_class"
            else -> null
        }
    }

    companion object {
        fun create(application: Application): FirebaseTracker {
            return FirebaseTracker(
                firebase = FirebaseAnalytics.getInstance(application)
            )
        }
    }
}
