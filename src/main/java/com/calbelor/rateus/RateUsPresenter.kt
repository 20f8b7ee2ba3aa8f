/*
 * Listens to the view's actions and stores the chosen rating. Once the rating is confirmed, it
 * opens either a feedback email or the store page and then goes back through the router.
 * Confirmation comes from the confirm button when config.confirmAfterRate is set, otherwise from a
 * 300 ms timer started on each rating. Dismissing records a not-now with the conditions tracker.
 */
package com.calbelor.rateus

import android.content.Intent
import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.rateus.config.ControlType
import com.calbelor.core.rateus.config.EmojiType
import com.calbelor.core.rateus.config.RateMode
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.rateus.RateUsMvpView.ViewAction
import com.calbelor.rateus.RateUsMvpView.ViewAction.OnConfirmed
import com.calbelor.rateus.RateUsMvpView.ViewAction.OnLaterClicked
import com.calbelor.rateus.RateUsMvpView.ViewAction.OnTouchedOutside
import com.calbelor.rateus.analytics.RateUsAnalytics
import com.calbelor.rateus.analytics.RateUsAnalyticsEvent
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class RateUsPresenter @Inject constructor(
    analytics: RateUsAnalytics,
    private val appRouter: AppRouter,
    private val config: RateUsConfig,
    private val emailComposer: FeedbackEmailComposer,
    private val rateUsConditionsTracker: RateUsConditionsTracker,
    private val rxSchedulers: RxSchedulers,
    private val stringProvider: StringProvider
) : BasePresenter<RateUsMvpView>() {

    /**
     * This is zero until the first OnRated arrives, and any value below 4, including that zero,
     * counts as low.
     */
    private var rating = 0

    /**
     * Holds the pending auto-confirm timer so that a newer rating can cancel it.
     */
    private var autoConfirm: Disposable? = null

    init {
        analytics.sendEvent(RateUsAnalyticsEvent.RateDialogOpened)
    }

    private fun isLowRating() = rating < 4

    /**
     * In SMART mode, a rating of 2 leads to the email, while a rating of 5 goes to the store. In
     * any other mode, every rating goes to the store.
     */
    private fun needToSendFeedback() = config.rateMode == RateMode.SMART && isLowRating()

    override fun attachView(view: RateUsMvpView) {
        super.attachView(view)

        // starsMode is called only for the BUTTONS control type; otherwise the view keeps whatever
        // rating-view visibility it already has.
        if (config.controlType == ControlType.BUTTONS) {
            view.starsMode(isStarsMode = config.emojiType == EmojiType.STARS)
        }

        view.observeViewActions().subscribeUntilDetach(::handleViewAction, Timber::w)
    }

    private fun handleViewAction(action: ViewAction) = when (action) {

        is ViewAction.OnRated -> rated(rating = action.rating)

        OnConfirmed -> confirmed()

        OnLaterClicked,
        OnTouchedOutside -> dismiss()
    }

    private fun rated(rating: Int) {
        this.rating = rating

        if (config.confirmAfterRate) {
            view?.apply {
                // The title depends only on the rating, while the button label also depends on the
                // rate mode through needToSendFeedback.
                showTitle(
                    if (isLowRating()) {
                        stringProvider.getString(R.string.hl_rate_us_dialog_send_title)
                    } else {
                        stringProvider.getString(R.string.hl_rate_us_dialog_thanks_title)
                    }
                )
                showConfirmButton(
                    text = if (needToSendFeedback()) {
                        stringProvider.getString(R.string.hl_rate_dialog_btn_send)
                    } else {
                        stringProvider.getString(R.string.hl_rate_dialog_to_google_play)
                    }
                )
            }
        } else {
            // Without a confirm step the rating is confirmed automatically after a short delay
            autoConfirm?.dispose()
            // Because the previous timer is disposed first, quick re-rating confirms once with the
            // latest value: rating 2 at 0 ms and 5 at 100 ms confirm once, near 400 ms, with 5.
            // The result is observed on the UI scheduler before confirmed touches the view and the
            // router.
            Observable.timer(300L, TimeUnit.MILLISECONDS, rxSchedulers.computation())
                .observeOn(rxSchedulers.ui())
                .doOnSubscribe { autoConfirm = it }
                .subscribeUntilDetach(
                    onNext = { confirmed() },
                    onError = Timber::w
                )
        }
    }

    private fun confirmed() {
        // The tracker is told the app was rated before either destination opens, and the router
        // goes back only after the intent is launched.
        rateUsConditionsTracker.onAppRated()

        if (needToSendFeedback()) {
            view?.sendMessage(emailIntent = prepareEmailIntent())
        } else {
            view?.openGooglePlay()
        }
        appRouter.back()
    }

    private fun dismiss() {
        rateUsConditionsTracker.onRateDialogNotNow()
        appRouter.back()
    }

    private fun prepareEmailIntent(): Intent {
        // The rating is passed twice, once as the quantity that picks the plural form and once as
        // its format argument. For example, rating 2 appends the plural text formatted with 2.
        val subject = stringProvider.getString(R.string.hl_about_mail_subject) + ": " +
            stringProvider.getQuantityString(R.plurals.hl_email_stars, rating, rating)

        return emailComposer.prepareEmailIntent(
            chooserTitle = stringProvider.getString(R.string.hl_about_mail_title),
            subject = subject,
            attachLog = true
        )
    }
}
