/*
 * Builds a hotel share. A hidden sharing card is rendered into a JPEG in the cache directory and
 * wrapped in an image send intent, next to a plain-text intent. The share then goes either to a
 * bottom sheet or to the system chooser. showSharing stores the model first, and every helper that
 * builds the card or the intents reads that model afterwards. The card is inflated inside a
 * zero-size popup window so it lays out and loads images; once it reports ready, it is drawn to a
 * bitmap and the popup is dismissed.
 */
package com.calbelor.ui.screen.hotel.main.sharing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import cyvatix.common.di.scope.FeatureScope

import com.google.android.instantapps.InstantApps
import com.calbelor.analytics.Constants
import com.calbelor.api.model.Coordinates
import com.calbelor.core.R
import com.calbelor.sdk.kotlin.bestMinOffer
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.sharing.HotelSharingView
import com.calbelor.ui.screen.hotel.sharing.SharingData
import com.calbelor.ui.screen.hotel.sharing.SharingIntents
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

@FeatureScope
class SharingDelegate @Inject constructor(
    private val rxSchedulers: RxSchedulers,
    private val buildInfo: BuildInfo,
    private val analytics: HotelAnalytics,
    private val analyticsData: HotelAnalyticsData,
    private val hotelScreenRouter: HotelScreenRouter
) {
    /**
     * Holds the share chain that is in flight, so that reset can cancel it.
     */
    private var disposable: Disposable? = null
    /**
     * Set by showSharing. Reading it earlier throws, because the property is lateinit.
     */
    private lateinit var model: SharingViewModel

    fun showSharing(context: Context, referrer: Constants.ShareReferrer, model: SharingViewModel) {
        this.model = model

        // observeSharingIntents runs right away, so the inflation and the popup happen on the
        // calling thread. The map below runs on the UI scheduler because of the delay upstream,
        // which is why startActivity can be called there.
        disposable = observeSharingIntents(context)
            .subscribeOn(rxSchedulers.ui())
            .map { sharingIntents ->
                analyticsData.shareReferrerValue.setData(referrer)

                when {
                    // Only if this is not an instant app and some approved app handles the image
                    // intent is the custom bottom sheet shown, with its own analytics.
                    hasApprovedAppsToShowAdvancedIntent(context, sharingIntents) -> {
                        hotelScreenRouter.showSharingBottomSheet(sharingIntents)
                    }
                    else -> {
                        // In the fallback, analytics records an unknown share type with no custom
                        // menu before the chooser opens.
                        analyticsData.shareTypeValue.set("unknown")
                        analyticsData.shareCustomMenuValue.set(false)
                        analytics.sendEvent(HotelAnalyticsEvent.OnHotelShare)
                        context.startActivity(createChooser(context, sharingIntents))
                    }
                }
            }
            .subscribeBy(onError = Timber::w)
    }

    /**
     * Cancels a share that is still waiting for its card image.
     */
    fun reset() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * The chooser wraps only the text intent, so the fallback shares text without the rendered
     * image.
     */
    private fun createChooser(context: Context, it: SharingIntents): Intent {
        return Intent.createChooser(
            it.textIntent,
            context.getString(R.string.hl_hotel_sharing_chooser_title)
        )
    }

    /**
     * Both intents carry the same sharingText. The model URL is passed separately in
     * SharingIntents.
     */
    private fun observeSharingIntents(context: Context): Single<SharingIntents> {
        return with(model) {
            observeTextWithImageIntent(context, sharingText).map { imageIntent ->
                SharingIntents(
                    imageIntent = imageIntent,
                    textIntent = createTextIntent(sharingText),
                    sharingUrl = url
                )
            }
        }
    }

    private fun hasApprovedAppsToShowAdvancedIntent(
        context: Context,
        sharingIntents: SharingIntents
    ): Boolean {
        // Instant apps never get the bottom sheet. With flags 0, queryIntentActivities lists every
        // activity that resolves the image intent.
        val isInstantApp = InstantApps.isInstantApp(context)
        return !isInstantApp && with(context.packageManager) {
            queryIntentActivities(sharingIntents.imageIntent, 0).any { info ->
                info.activityInfo.packageName in SharingData.APPROVED_APPS
            }
        }
    }

    private fun observeTextWithImageIntent(context: Context, sharingText: String): Single<Intent> {
        return observeSharingImage(context).map { image -> createTextWithImageIntent(context, sharingText, image) }
    }

    @SuppressLint("InflateParams")
    private fun observeSharingImage(context: Context): Single<Bitmap> {
        // Inflated with no parent; it is attached only when the popup shows it.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.hl_unlimited_container, null) as ViewGroup

        // Need to show hidden view to force set and update images
        val popupWindow = PopupWindow(root, 0, 0).apply {
            // The popup is anchored to the activity content view, so the context must be an
            // Activity or the cast in activityRootView throws.
            showAtLocation(activityRootView(context), Gravity.NO_GRAVITY, 0, 0)
        }

        return HotelSharingView.create(root).run {
            // getSearchLocation gives null for a hotel destination, so the card binds no separate
            // search point.
            bindTo(
                hotel = model.hotel,
                hotelLocation = model.hotel.city.centerCoordinates,
                searchLocation = getSearchLocation(),
                checkIn = model.searchParams.calendarData.checkIn,
                checkOut = model.searchParams.calendarData.checkOut,
                offer = model.offers.bestMinOffer(model.hotel),
                currency = model.searchParams.additionalData.currency
            )
            root.addView(this)

            // The first readiness signal is awaited for up to 15 s, then delayed 150 ms on the UI
            // scheduler before drawing. For example, if the card is ready at 2 s, the bitmap is
            // drawn at about 2.15 s. A timeout error still dismisses the popup.
            observeReadyness()
                .timeout(
                    SHARING_VIEW_BITMAP_TIMEOUT_SECONDS,
                    TimeUnit.SECONDS,
                    rxSchedulers.computation()
                )
                .delay(
                    SHARING_VIEW_RENDER_MILLIS,
                    TimeUnit.MILLISECONDS,
                    rxSchedulers.ui()
                )
                .firstOrError()
                .map { createSharingViewBitmap(this) }
                .doAfterTerminate { popupWindow.dismiss() }
        }
    }

    private fun activityRootView(context: Context): View =
        (context as Activity).findViewById(android.R.id.content)

    private fun getSearchLocation(): Coordinates? = if (model.searchParams.destinationData is DestinationData.Hotel) {
        null
    } else {
        model.searchParams.destinationData.location
    }

    /**
     * Uses the measured size from the popup layout. A zero width or height makes createBitmap
     * throw.
     */
    private fun createSharingViewBitmap(sharingView: HotelSharingView): Bitmap {
        val bitmap = Bitmap.createBitmap(
            sharingView.measuredWidth, sharingView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        sharingView.draw(Canvas(bitmap))
        return bitmap
    }

    private fun putImageToFile(context: Context, sharingImage: Bitmap): Uri {
        createFileForSharingImage(context, SHARING_IMAGE_FILE_NAME, sharingImage)
        // Every share writes to the same hotel.jpg, so a new image replaces the previous one.
        return Uri.parse("content://${buildInfo.fileProviderAuthority}${File.separator}$SHARING_IMAGE_FILE_NAME")
    }

    private fun createFileForSharingImage(
        context: Context,
        fileName: String,
        sharingImage: Bitmap
    ) {
        File("${context.cacheDir}${File.separator}$fileName").apply {
            // createNewFile does nothing if the file exists. The stream then overwrites it, and
            // JPEG quality 90 keeps the file small.
            createNewFile()
            FileOutputStream(this).use { stream ->
                sharingImage.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            }
        }
    }

    internal fun createTextIntent(sharingText: String): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, sharingText)
        }
    }

    private fun createTextWithImageIntent(
        context: Context,
        sharingText: String,
        sharingImage: Bitmap
    ): Intent {
        // This is the intent that hasApprovedAppsToShowAdvancedIntent checks against the approved
        // apps.
        return Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_TEXT, sharingText)
            putExtra(Intent.EXTRA_STREAM, putImageToFile(context, sharingImage))
        }
    }

    /**
     * The 150 ms delay gives the card a last frame to render. The 15 s limit bounds the wait for
     * it to be ready.
     */
    private companion object {
        private const val SHARING_IMAGE_FILE_NAME = "hotel.jpg"
        private const val SHARING_VIEW_RENDER_MILLIS = 150L
        private const val SHARING_VIEW_BITMAP_TIMEOUT_SECONDS = 15L
    }
}
