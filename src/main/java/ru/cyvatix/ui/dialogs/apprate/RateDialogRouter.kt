/*
 * Opens the screens that follow the rating dialog from the current activity: either the app's
 * store page or a prefilled feedback email. Both methods do nothing when no activity is available.
 */
package ru.cyvatix.ui.dialogs.apprate

import android.content.Intent
import android.net.Uri

import com.calbelor.core.email.composer.FeedbackEmailComposer

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.toast.Toasts

class RateDialogRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val emailComposer: FeedbackEmailComposer
) : BaseActivityRouter(activityProvider) {

    fun goToPlayMarket() {
        activity()?.let { activity ->
            val uri = Uri.parse("market://details?id=" + activity.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Checks that an installed app handles market links before starting one; if none does,
            // a toast is shown instead.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                Toasts.showNoGoogleApp(activity)
            }
        }
    }

    fun goToFeedback(rating: Int) {
        activity()?.let { activity ->
            val ratingText = activity.resources.getQuantityString(
                R.plurals.rating_stars_count,
                rating,
                rating
            )
            val subject = activity.getString(R.string.text_general_mail_subject)
            val title = activity.getString(R.string.label_choose_mail_app)
            activity.startActivity(
                emailComposer.prepareEmailIntent(title, subject, message = ratingText, attachLog = false)
            )
        }
    }
}
