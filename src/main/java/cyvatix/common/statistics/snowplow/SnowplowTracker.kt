/*
 * Sends statistics events to a Snowplow collector as structured events. The action is the event's
 * Snowplow name, the category is web view or mobile app, and the parameters are attached as one
 * self-describing JSON context. create builds the emitter and tracker once and picks the debug or
 * release collector and log level from isDebug. offerEvent skips events that have no Snowplow
 * name. It renames common parameters through mapCommonParam, merges in the custom parameters of
 * web view events and passes the result to trackEvent.
 */
package cyvatix.common.statistics.snowplow

import android.app.Application
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.TrackerDelegate
import cyvatix.common.statistics.api.TrackingSystem
import cyvatix.common.statistics.api.mapCommonParam
import com.snowplowanalytics.snowplow.tracker.DevicePlatforms
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Subject
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.HttpMethod
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity
import com.snowplowanalytics.snowplow.tracker.events.Structured
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.utils.LogLevel
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SnowplowTracker private constructor(
    private val tracker: Tracker,
    private val isLogEnabled: Boolean
) : TrackerDelegate {

    companion object {

        private const val URL_RELEASE = "sp.tracker.example"
        private const val URL_DEBUG = "sp.beta.tracker.example"

        private const val CATEGORY_MOBILE_APP = "mobile_app"

        private const val CATEGORY_WEB_VIEW = "webview"
        private const val NAMESPACE = ""
        private const val CONTEXT_SCHEMA = "event"

        fun create(
            application: Application,
            isDebug: Boolean,
            isLogEnabled: Boolean = true
        ): SnowplowTracker = SnowplowTracker(
            initTracker(application = application, isDebug = isDebug),
            isLogEnabled = isLogEnabled
        )

        private fun initTracker(
            application: Application,
            isDebug: Boolean
        ): Tracker {
            // isDebug decides both this host and the tracker's log level further down.
            val url = if (isDebug) URL_DEBUG else URL_RELEASE

            // Events go to the chosen host by POST over HTTPS.
            val emitter = Emitter.EmitterBuilder(url, application)
                .method(HttpMethod.POST)
                .security(RequestSecurity.HTTPS)
                .build()

            // The tracker adds application, mobile and session contexts. It checks the session
            // every 300 seconds and times it out after 3600 seconds in the foreground or the
            // background. The app ID is the package name prefixed with "android.".
            return Tracker.init(
                Tracker.TrackerBuilder(
                    emitter,
                    NAMESPACE,
                    "android.${application.packageName}",
                    application
                )
                    .applicationContext(true)
                    .mobileContext(true)
                    .sessionContext(true)
                    .sessionCheckInterval(TimeUnit.MINUTES.toSeconds(5))
                    .foregroundTimeout(TimeUnit.MINUTES.toSeconds(60))
                    .backgroundTimeout(TimeUnit.MINUTES.toSeconds(60))
                    .subject(Subject.SubjectBuilder().build())
                    .level(if (isDebug) LogLevel.DEBUG else LogLevel.OFF)
                    .platform(DevicePlatforms.Mobile)
                    .build()
            )
        }
    }

    override fun setUserId(id: String) {
        tracker.subject.setUserId(id)
    }

    /**
     * Events that return no name for the Snowplow system are dropped without any log.
     */
    override fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>) {
        val trackingName = event.getName(TrackingSystem.SNOWPLOW)
        if (trackingName != null) {
            // Parameters with no common mapping are dropped, and values are kept as they are,
            // including nulls.
            val commonParams = params
                .mapNotNull { (name, value) ->
                    name.mapCommonParam()?.let { it to value }
                }
                .toMap()

            // On a key clash the web view's custom parameter wins, because the right-hand map of +
            // overrides the left.
            val eventParams = commonParams + event.extractCustomParams()

            trackEvent(
                name = trackingName,
                category = event.getCategory(),
                params = eventParams
            )
        }
    }

    override fun offerProperties(properties: Map<StatisticsProperty, Any?>) {
        super.offerProperties(properties)
    }

    /**
     * Only web view events carry custom parameters, and every other event adds an empty map.
     */
    private fun StatisticsEvent.extractCustomParams(): Map<String, Any?> {
        return when (this) {
            is StatisticsEvent.WebViewEvent -> this.params
            else -> emptyMap()
        }
    }

    private fun trackEvent(
        name: String,
        category: String,
        params: Map<String, Any?>
    ) {
        if (isLogEnabled) Timber.d("track event: $name, category: $category, with params: $params")

        // All parameters go into a single context under the schema constant, so each tracked event
        // carries exactly one custom context.
        val payload = SelfDescribingJson(CONTEXT_SCHEMA, params)

        val builder = Structured.builder()
            .category(category)
            .action(name)
            .customContext(listOf(payload))

        tracker.track(builder.build())
    }

    /**
     * Uses the same web view check as extractCustomParams, so web view events get both their
     * custom parameters and the web view category.
     */
    private fun StatisticsEvent.getCategory(): String = when (this) {
        is StatisticsEvent.WebViewEvent -> CATEGORY_WEB_VIEW
        else -> CATEGORY_MOBILE_APP
    }
}
