/*
 * Drives the custom sharing sheet. On attach it asks the package manager which activities accept
 * the image share intent, keeps only approved packages, sorts them by label and binds them to the
 * view. It then reacts to the view's actions until detach. Each action records a share type and a
 * custom-menu flag, sends the hotel share event and closes the sheet. Depending on the action, it
 * then launches a share intent or copies the link.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.sharing.SharingData
import com.calbelor.ui.screen.hotel.sharing.SharingIntents
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetMvpView.ViewAction
import com.calbelor.utils.Clipboard
import com.ixdelia.utils.resources.StringProvider

import timber.log.Timber

import javax.inject.Inject

@ScreenScope
class SharingBottomSheetPresenter @Inject constructor(
    private val application: Application,
    private val router: HotelScreenRouter,
    private val intents: SharingIntents,
    private val analyticsData: HotelAnalyticsData,
    private val analytics: HotelAnalytics,
    private val stringProvider: StringProvider
) : BasePresenter<SharingBottomSheetMvpView>() {

    override fun attachView(view: SharingBottomSheetMvpView) {
        super.attachView(view)

        val packageManager = application.packageManager
        // The list is built once per attach, so an app installed while the sheet is open does not
        // appear until the next attach.
        val imageIntent = packageManager.queryIntentActivities(intents.imageIntent, 0)
            .asSequence()
            .filter { resolveInfo ->
                SharingData.APPROVED_APPS.contains(resolveInfo.activityInfo.packageName)
            }
            .sortedWith(ResolveInfoByLabelComparator(packageManager))
            .map { info ->
                SharingBottomSheetMvpView.AppInfo(
                    packageName = info.activityInfo.packageName,
                    icon = info.loadIcon(packageManager),
                    name = info.loadLabel(packageManager)
                )
            }
            .toList()
        view.bindTo(imageIntent)

        // Errors from the action stream are only logged, and the sheet keeps its current state.
        view.viewActions.subscribeUntilDetach(
            { handleViewAction(it) },
            { Timber.w(it) }
        )
    }

    private fun handleViewAction(viewAction: ViewAction) {
        when (viewAction) {
            is ViewAction.AppClicked -> handleAppClicked(viewAction.app)
            is ViewAction.CopyToClipboardClicked -> handleCopyToClipboardClicked()
            is ViewAction.MoreClicked -> handleMoreClicked()
        }
    }

    private fun handleAppClicked(app: String) {
        // The tapped package name itself is stored as the share type. The flag is true because the
        // target was chosen inside this sheet.
        analyticsData.shareTypeValue.set(app)
        analyticsData.shareCustomMenuValue.set(true)
        HotelAnalyticsEvent.OnHotelShare.let(analytics::sendEvent)

        router.closeModalBottomSheet()
        // Restricting the image intent to the chosen package lets only that package's activities
        // receive it, instead of every app that accepts images.
        val shareIntent = intents.imageIntent.setPackage(app)
        router.showSharing(shareIntent)
    }

    private fun handleCopyToClipboardClicked() {
        Clipboard.copyHotelUrl(application, intents.sharingUrl)
        // The view is nullable, so the toast is skipped if no view is attached, while the link is
        // still copied.
        view?.showHotelLinkCopiedToClipboardToast()

        // A fixed type string marks clipboard shares, since no target package exists.
        analyticsData.shareTypeValue.set("clipboard")
        analyticsData.shareCustomMenuValue.set(true)
        HotelAnalyticsEvent.OnHotelShare.let(analytics::sendEvent)
        router.closeModalBottomSheet()
    }

    private fun handleMoreClicked() {
        // The value "unknown" with the flag false records that the final app is picked outside
        // this sheet, in the system chooser.
        analyticsData.shareTypeValue.set("unknown")
        analyticsData.shareCustomMenuValue.set(false)
        HotelAnalyticsEvent.OnHotelShare.let(analytics::sendEvent)

        router.closeModalBottomSheet()
        // The chooser wraps the text intent rather than the image intent, and its title comes from
        // string resources.
        val intent = Intent.createChooser(
            intents.textIntent,
            stringProvider.getString(R.string.hl_hotel_sharing_chooser_title)
        )
        router.showSharing(intent)
    }

    /**
     * Orders activities by their visible label using String.compareTo, which is case-sensitive.
     * For example, "Zeta" sorts before "alpha" because uppercase letters have lower code points.
     */
    class ResolveInfoByLabelComparator(
        val packageManager: PackageManager
    ) : Comparator<ResolveInfo> {

        override fun compare(l: ResolveInfo, r: ResolveInfo): Int {
            // A label may come back as a non-String CharSequence, such as a spanned label, so
            // labels are compared as plain strings.
            val lName = l.loadLabel(packageManager).toString()
            val rName = r.loadLabel(packageManager).toString()
            return lName.compareTo(rName)
        }
    }
}
