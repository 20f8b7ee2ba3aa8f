/*
 * Drives the browser help sheet: it shows the app name, then turns each feedback choice from the
 * view into analytics, one follow-up and the sheet closing. The view's action stream is followed
 * until detach. Each choice updates shared analytics data, then opens the external browser prompt,
 * builds a support email with a log attached, or shows a thanks message.
 */
package com.calbelor.ui.screen.hotel.browser.help

import android.content.Intent
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.core.R
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.browser.BrowserRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import javax.inject.Inject
import timber.log.Timber

class BrowserHelpPresenter @Inject constructor(
    private val router: BrowserRouter,
    private val analytics: HotelAnalytics,
    private val buildInfo: BuildInfo,
    private val stringProvider: StringProvider,
    private val emailComposer: FeedbackEmailComposer,
    private val analyticsData: HotelAnalyticsData
) : BasePresenter<BrowserHelpMvpView>() {

    override fun attachView(view: BrowserHelpMvpView) {
        super.attachView(view)

        view.bindAppName(buildInfo.appName)

        // Errors in the action stream are only logged as warnings.
        subscribeUntilDetach(
            view.actions,
            onNext = ::handleViewAction,
            onError = Timber::w
        )
    }

    private fun handleViewAction(feedbackType: BrowserFeedbackType) {
        with(analyticsData) {
            // The click timer is ended and then restarted at once, so each choice closes one timed
            // interval and opens the next.
            clickDuration.trackEnd()
            clickDuration.trackStart()
            browserFeedback.setData(feedbackType)
        }

        analytics.sendEvent(HotelAnalyticsEvent.OnBrowserHelpRequested)

        // Every feedback type other than the two named ones leads to the thanks message.
        when (feedbackType) {
            BrowserFeedbackType.LoadingErrorClicked -> {
                router.openExternalBrowserPrompt()
            }
            BrowserFeedbackType.SupportClicked -> {
                // If the view is already gone, no email is sent, but the sheet is still closed
                // below.
                view?.sendFeedbackEmail(prepareSupportIntent())
            }
            else -> {
                view?.showFeedbackThanks()
            }
        }

        // This runs after every branch, so a choice always closes the sheet.
        router.closeModalBottomSheet()
    }

    private fun prepareSupportIntent(): Intent {
        val subject = stringProvider.getString(R.string.hl_booking_help_support_email_subject)
        return emailComposer.prepareEmailIntent(
            chooserTitle = stringProvider.getString(R.string.hl_about_mail_title),
            subject = subject,
            attachLog = true
        )
    }
}
