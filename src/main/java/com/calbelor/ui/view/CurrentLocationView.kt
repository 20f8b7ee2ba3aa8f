/*
 * A frame holding a locate button and a circular progress indicator. While the view is attached,
 * each emission of singleClicks() first checks and requests fine location permission. It then asks
 * the last-known-location provider for a location and hands the result to locationListener. During
 * the lookup the button fades out and the indicator shows. Afterwards both animate back. The click
 * subscription lives only between onAttachedToWindow and onDetachedFromWindow.
 */
package com.calbelor.ui.view

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.circularprogressbar.CircularProgressBar
import com.calbelor.utils.AndroidUtils
import com.ixdelia.permissions.PermissionDenied
import com.ixdelia.permissions.PermissionsDeniedException

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class CurrentLocationView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val mrButler = ApplicationComponent.get().mrButler()
    internal val locationProvider = CoreLocationComponent.get().lastKnownLocationProvider()

    /**
     * Both children are looked up lazily because they only exist after inflation, and the ids come
     * from the core module's resources.
     */
    private val findLocationBtn by lazy { findViewById<View>(com.calbelor.core.R.id.gps) }
    private val activityIndicator by lazy { findViewById<CircularProgressBar>(com.calbelor.core.R.id.pb_gps) }
    private var locationSubscription: Disposable? = null

    /**
     * Receives each successfully found location; the default does nothing, so callers must assign
     * it to get results.
     */
    var locationListener: (Location) -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Edit mode returns early so the layout preview never runs the child lookups.
        if (isInEditMode) {
            return
        }
        activityIndicator.visibility = View.INVISIBLE
    }

    internal fun showProgress() {
        // The button fades over 100 ms and then becomes INVISIBLE, keeping its layout space, while
        // the indicator appears at full alpha.
        findLocationBtn.animate().alpha(0f).setDuration(100).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                findLocationBtn.visibility = View.INVISIBLE
            }
        })
        activityIndicator.visibility = View.VISIBLE
        activityIndicator.alpha = 1f
        activityIndicator.reset()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any earlier subscription is disposed first so reattaching never leaves two click streams
        // running.
        locationSubscription
            ?.takeUnless { it.isDisposed }
            ?.dispose()
        // switchMapSingle drops an in-flight lookup when a new click arrives, and retry
        // resubscribes after any error, such as a denial or a failed lookup, so later clicks still
        // work. No handlers are passed because all effects sit in the doOn callbacks.
        locationSubscription = singleClicks()
            .switchMapSingle {
                observeLastLocation()
            }
            .retry()
            .subscribeBy()
    }


    private fun observeLastLocation(): Single<Location> {
        // The settings dialog appears only when the request is denied, no rationale should be
        // shown, and the check result equals the request result.
        return Singles.zip(
            mrButler.checkSingle(ACCESS_FINE_LOCATION),
            mrButler.requestSingle(ACCESS_FINE_LOCATION)
        )
            .flatMap { (checkPermissionResult, requestPermissionResult) ->
                if (requestPermissionResult is PermissionDenied) {
                    if (!requestPermissionResult.shouldShowRequestPermissionRationale
                        && checkPermissionResult == requestPermissionResult
                    ) {
                        showLocationPermissionDialog()
                    }
                    // A denial is turned into an error so the stream goes through retry rather
                    // than emitting a location.
                    Single.error(PermissionsDeniedException("Denied permission $ACCESS_FINE_LOCATION"))
                } else {
                    // Progress shows on subscribe, and the initial state is restored after either
                    // success or error.
                    locationProvider.observeLastLocation(true).toSingle()
                        .doOnSuccess(::onLocationFound)
                        .doOnError(::onFindLocationError)
                        .doOnSubscribe {
                            showProgress()
                        }
                        .doAfterTerminate {
                            showInitialState()
                        }
                }
            }
    }

    internal fun showLocationPermissionDialog() {
        val activity = AndroidUtils.activityFrom(context) as FragmentActivity
        val buildInfo = ApplicationComponent.get().buildInfo()
        // Dismissing the dialog opens the app's details settings, where the permission can be
        // granted by hand.
        Dialogs.showLocationPermissionDialog(activity, buildInfo, onDismissListener = OnDismissDialogListener {
            openAppDetailsSettings()
        })
    }

    private fun openAppDetailsSettings() {
        val intent = Intent()
            .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    override fun onDetachedFromWindow() {
        locationSubscription
            ?.takeUnless { it.isDisposed }
            ?.dispose()
        super.onDetachedFromWindow()
    }

    internal fun onLocationFound(location: Location) {
        locationListener.invoke(location)
    }

    internal fun showInitialState() {
        // The fade-out is cancelled before the button is made visible again, so the visibility set
        // below wins over anything its listener does.
        findLocationBtn.animate().cancel()
        activityIndicator.animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                // After the shrink, the indicator is hidden and reset to scale 1 so the next
                // showProgress starts at full size.
                override fun onAnimationEnd(animation: Animator) {
                    activityIndicator.visibility = View.INVISIBLE
                    activityIndicator.scaleX = 1f
                    activityIndicator.scaleY = 1f
                }
            })
        findLocationBtn.visibility = View.VISIBLE
        // The button starts at scale 0 and grows back to 1 over 300 ms.
        findLocationBtn.scaleX = 0f
        findLocationBtn.scaleY = 0f
        findLocationBtn.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .setListener(null)
    }

    internal fun onFindLocationError(throwable: Throwable) {
        // Reports the failure to the user; the error still propagates and triggers retry.
        Timber.w(throwable, "Failed to request location")
        Toasts.showErrorFindLocation(context)
    }
}
