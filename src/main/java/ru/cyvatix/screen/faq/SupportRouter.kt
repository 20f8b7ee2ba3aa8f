/*
 * Navigation out of the support screen. Both mail actions go through sendEmail and differ only in
 * the subject string and in whether a log is attached. The letter is a chooser intent built by
 * FeedbackEmailComposer from strings of the current activity. FAQ categories open as an overlay
 * through AppRouter, which needs no activity here.
 */
package ru.cyvatix.screen.faq

import cyvatix.common.navigation.AppRouter

import com.calbelor.core.email.composer.FeedbackEmailComposer

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.faq.view.FaqCategoryFragment

class SupportRouter @Inject constructor(
    provider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val emailComposer: FeedbackEmailComposer
) : BaseActivityRouter(provider) {

    /**
     * Opens the mail app chooser with a letter to support; does nothing without an activity.
     */
    fun sendQuestion() {
        sendEmail(R.string.text_general_mail_subject)
    }

    fun sendNetworkTroublesReport() {
        // Only this report passes attachLog = true. A plain question uses the default false.
        sendEmail(R.string.support_network_troubles_mail_subject, attachLog = true)
    }

    fun openFaqCategory(categoryId: String, categoryName: String) {
        appRouter.openOverlay(FaqCategoryFragment.create(categoryId, categoryName))
    }

    private fun sendEmail(subjectResId: Int, attachLog: Boolean = false) {
        // activity() can be null when no activity is attached, and then the whole send is skipped
        // without an error.
        activity()?.let {
            // The chooser title and subject are resolved against the live activity, so they follow
            // its current locale.
            val intent = emailComposer.prepareEmailIntent(
                it.getString(R.string.label_choose_mail_app),
                it.getString(subjectResId),
                null,
                null,
                attachLog
            )
            it.startActivity(intent)
        }
    }
}
