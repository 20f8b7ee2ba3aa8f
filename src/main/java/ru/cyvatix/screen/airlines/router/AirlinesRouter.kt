/*
 * Turns airline-screen actions into navigation: dialing a number, opening a browser, showing an
 * info bottom sheet, a typo-report dialog and feedback emails. Every action except showAirlineInfo
 * first asks the base router's activity() for the current activity and does nothing when it is
 * null. Dialing and email check that some app can handle the intent and show a toast otherwise.
 * Feedback and typo reports both end in sendEmail.
 */
package ru.cyvatix.screen.airlines.router

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import cyvatix.common.navigation.AppRouter

import com.calbelor.core.email.composer.FeedbackEmailComposer

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.airlines.AirlineInfoFragment
import ru.cyvatix.screen.airlines.model.AirlineViewModel
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.dialogs.airlines.AirlineTypoDialog
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.email.FeedbackSubjectComposer

class AirlinesRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val emailComposer: FeedbackEmailComposer,
    private val subjectComposer: FeedbackSubjectComposer
) : BaseActivityRouter(activityProvider) {

    /**
     * The url is used as the recipient address, with no body; the subject is built from the
     * airline name.
     */
    fun sendFeedback(url: String, name: String) {
        activity()?.apply {
            sendEmail(url, subjectComposer.composePartnerEmailSubject(name), null)
        }
    }

    fun call(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only opens the dialer prefilled with the number, so no call permission is
        // needed; the number is appended unescaped after tel:.
        intent.data = Uri.parse("tel:$phone")
        activity()?.let { activity ->
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                Toasts.showNoCallApp(activity)
            }
        }
    }

    fun openBrowser(url: String, title: String) {
        activity()?.let { activity ->
            BrowserActivity.createDefaultBrowser(activity, url, title)
        }
    }

    fun showTypeDialog(airlineName: String) {
        activity()?.apply {
            // The subject is built once, when the dialog is created; the dialog's callback later
            // sends the user's message with no recipient address.
            val emailSubject = subjectComposer.composePartnerEmailSubject(airlineName)
            dialogDelegate.createDialog(
                AirlineTypoDialog.create { message: String ->
                    sendEmail(null, emailSubject, message)
                }
            )
        }
    }

    fun showAirlineInfo(airlineModel: AirlineViewModel) {
        // Needs no activity: the app router shows the info fragment as a bottom sheet titled with
        // the airline name.
        appRouter.openModalBottomSheet(AirlineInfoFragment.create(airlineModel) as Fragment, airlineModel.name)
    }

    /**
     * address and message may each be null: feedback sends no message, and a typo report sends no
     * address.
     */
    private fun sendEmail(address: String?, subject: String, message: String?) {
        activity()?.let { activity ->
            val title = activity.getString(R.string.label_choose_mail_app)
            val intent = emailComposer.prepareEmailIntent(title, subject, address, message, false)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                Toasts.showNoMailApp(activity)
            }
        }
    }
}
