/*
 * Lets the user pick the reason that kept them from buying, reports it and closes the bottom sheet
 * it sits in. onCreate reads the gate key and click id from arguments, then builds a Dagger
 * component from the app component and injects the interactor and the two composers. Every direct
 * child of the issue list shares one click listener that maps the tapped view to a fixed issue
 * code. A code is sent asynchronously while a thanks toast is shown and the sheet closes
 * immediately, and the free-text option opens an email app instead of sending a code.
 */
package ru.cyvatix.screen.buyissue

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calbelor.core.email.composer.FeedbackEmailComposer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_buyissue.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor
import ru.cyvatix.screen.buyissue.di.BuyIssueComponent
import ru.cyvatix.screen.buyissue.di.DaggerBuyIssueComponent
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.email.FeedbackSubjectComposer

import timber.log.Timber

class BuyIssueFragment: BaseFragment(), View.OnClickListener {

    /**
     * Bundle.getString with a default returns "" both when the key is missing and when a null was
     * stored, so a null gateKey passed to create ends up here as "".
     */
    private var gateKey: String = ""
    private var clickId: String = ""

    private var component: BuyIssueComponent? = null

    @Inject
    lateinit var interactor: BuyReviewInteractor
    @Inject
    lateinit var subjectComposer: FeedbackSubjectComposer
    @Inject
    lateinit var emailComposer: FeedbackEmailComposer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read before injection, but nothing touches the injected fields until the
        // view exists.
        loadArguments()

        createComponent()
        // Injection must finish in onCreate because onClick and openFeedbackWriteScreen use the
        // lateinit fields, which throw if read before they are set.
        component?.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        component = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_buyissue, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.what_prevented_from_buy)

        llIssuesList.let { linearLayout ->
            val count = linearLayout.childCount
            // Every direct child gets the listener, including any that onClick maps to null, which
            // then does nothing.
            for(i in 0 until count) {
                linearLayout.getChildAt(i).setOnClickListener(this)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onClick(view: View?) {
        val result = view?.let { clicked ->
            when(clicked.id) {
                R.id.tvNotAcceptCard -> NOT_ACCEPT_CARD
                R.id.tvConfuseWithSite -> CONFUSE_WITH_SITE
                R.id.tvNotHaveACard -> NOT_HAVE_A_CARD
                R.id.tvNotWantToBuy -> NOT_WANT_TO_BUY
                R.id.tvPriceIsWrong -> PRICE_IS_WRONG
                R.id.tvSiteError -> SITE_ERROR
                R.id.tvWriteMore -> {
                    openFeedbackWriteScreen()
                    // Returning null skips sending an issue code, since openFeedbackWriteScreen
                    // already closes the sheet.
                    null
                }
                else -> null
            }
        }

        // The request is fire-and-forget: errors are only logged, and the toast and close below
        // run without waiting for the result.
        result?.let { issueValue ->
            interactor.sendAgencyIssue(gateKey, clickId, listOf(issueValue))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            Timber.e(error)
                        }
                    )
            Toasts.Buy.showThanksForIssue(activity)
            onBackPressed()
        }
    }

    override fun onBackPressed(): Boolean  {
        (baseActivity as MainActivity).appRouter.closeModalBottomSheet()
        return super.onBackPressed()
    }

    private fun openFeedbackWriteScreen() {
        val agencyName = interactor.getAgencyName(gateKey)
        this.activity?.let {
            val subject = subjectComposer.composePartnerEmailSubject(agencyName)
            val chooseTitle = it.getString(R.string.label_choose_mail_app)
            // The message subject is built from the agency name looked up by gateKey, and the app
            // log is attached.
            val mailIntent = emailComposer.prepareEmailIntent(chooseTitle, subject, attachLog = true)

            // resolveActivity returns null when no installed app can handle the intent, and then a
            // toast is shown instead of starting it.
            if (mailIntent.resolveActivity(it.packageManager) != null) {
                it.startActivity(mailIntent)
            } else {
                Toasts.showNoMailApp(it)
            }
        }
        // Runs whether or not an email app was found or an activity was present, so the sheet
        // always closes.
        onBackPressed()
    }

    private fun createComponent() {
        component = DaggerBuyIssueComponent
            .factory()
            .create(appComponent())
    }

    private fun loadArguments() {
        arguments?.let {
            gateKey = it.getString(ARG_GATE_KEY, "")
            clickId = it.getString(ARG_CLICK_ID, "")
        }
    }

    companion object Factory {
        private const val ARG_GATE_KEY = "arg_gate_key"
        private const val ARG_CLICK_ID = "arg_click_id"

        /**
         * These codes, not the labels on screen, are what sendAgencyIssue receives, wrapped in a
         * one-element list.
         */
        private const val NOT_ACCEPT_CARD = "card_error"
        private const val NOT_WANT_TO_BUY = "no_wish"
        private const val PRICE_IS_WRONG = "wrong_price"
        private const val CONFUSE_WITH_SITE = "use_problem"
        private const val NOT_HAVE_A_CARD = "no_card"
        private const val SITE_ERROR = "site_error"

        /**
         * Values go into arguments, so loadArguments can read them again whenever onCreate runs.
         */
        fun create(gateKey: String?, clickId: String): BuyIssueFragment {
            return BuyIssueFragment()
                .also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putString(ARG_GATE_KEY, gateKey)
                        bundle.putString(ARG_CLICK_ID, clickId)
                    }
                }
        }
    }

}
