/*
 * Connects the host activity to DeeplinkResolverPresenter: attaching stores the activity and
 * registers this delegate with the presenter, incoming URIs are pushed into a relay, and the
 * presenter calls back to show or hide a loading dialog or a toast. The activity is held only
 * between attachView and detachView, and each UI callback does nothing while none is attached.
 */
package com.calbelor.deeplink

import androidx.fragment.app.FragmentActivity
import android.net.Uri
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.AlertDialogFragment
import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeeplinkResolverViewDelegate @Inject constructor(
    private val deeplinkResolverPresenter: DeeplinkResolverPresenter
) : DeeplinkResolverView {

    private var activity: FragmentActivity? = null

    /**
     * A PublishRelay delivers only to subscribers present at accept time, so a URI pushed before
     * anyone subscribes is lost.
     */
    override val dataStream: PublishRelay<Uri> = PublishRelay.create()

    fun attachView(activity: FragmentActivity) {
        this.activity = activity
        // The activity is stored before registering, so a presenter callback made straight away
        // can already reach it.
        deeplinkResolverPresenter.attachView(this)
    }

    fun detachView() {
        deeplinkResolverPresenter.detachView()
        activity = null
    }

    fun onNewData(data: Uri) {
        dataStream.accept(data)
    }

    override fun showLocationDetermining(show: Boolean) {
        val activity = activity ?: return
        // The tag lookup stops repeated show calls from stacking a second dialog.
        if (show && findDestinationLoadingDialogInFragmentManager(activity) == null) {
            Dialogs.showDestinationLoadingDialog(activity, true)
            // Without this, the dialog is not yet in the fragment manager, so a quick second show
            // or hide would not find it by tag.
            activity.supportFragmentManager.executePendingTransactions()
        } else if (!show) {
            dismissDestinationLoadingDialog(activity)
        }
    }

    override fun showDeeplinkResolveError() {
        val activity = activity ?: return
        Toasts.showDeeplinkResolveError(activity)
    }

    private companion object {

        private fun findDestinationLoadingDialogInFragmentManager(activity: FragmentActivity): AlertDialogFragment? {
            // Yields null when nothing has this tag; a fragment of another type under this tag
            // would make the cast throw.
            return activity.supportFragmentManager.findFragmentByTag("destination loading dialog") as AlertDialogFragment?
        }

        private fun dismissDestinationLoadingDialog(activity: FragmentActivity) =
            findDestinationLoadingDialogInFragmentManager(activity)?.dismissSafely()
    }
}
