/*
 * Login screen that acts as the MVP view for LoginPresenter. onCreate builds a Dagger component
 * from the referring screen and sets the presenter. onViewCreated binds the title, subtitle, rules
 * text and the list of social network buttons. The presenter then calls the LoginView methods to
 * pick the short or full list of auth variants, which also swaps the progress strategy, and to
 * show or hide progress. Progress visibility is saved to the bundle and restored without
 * animation. The shared animatorSet field is replaced on each animated change and ended in
 * onDestroyView.
 */
package ru.cyvatix.screen.auth

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.view.recycler.animator.BaseListItemAnimator
import com.calbelor.utils.kotlin.withArguments
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.auth.di.DaggerLoginComponent
import ru.cyvatix.screen.auth.di.LoginModule
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

/**
 * A screen to login user
 */
class LoginFragment : BaseMvpFragment<LoginView, LoginPresenter>(), LoginView {
    /**
     * Holds the current crossfade set. Each animated strategy call cancels it and replaces it.
     */
    private var animatorSet = AnimatorSet()

    /**
     * Each clicked button's code is passed straight to presenter.onLoginButtonClick.
     */
    private val socialNetworkButtonsAdapter = SocialNetworkButtonsAdapter(onLoginButtonClicked = { code ->
        presenter.onLoginButtonClick(code)
    })

    /**
     * The short-list strategy is the default, so the other-methods button is also hidden during
     * progress until setUpFullAuthVariants swaps the strategy.
     */
    private var progressVisibilityStrategy: ProgressVisibilityStrategy = ShortListProgressVisibilityStrategy()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the presenter and the strategy field, across
        // configuration changes.
        retainInstance = true

        // The referring screen falls back to "profile" when no argument was passed.
        val loginComponent = DaggerLoginComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .loginModule(LoginModule())
            .referringScreen(arguments?.getString(REFERRING_SCREEN) ?: "profile")
            .build()

        // createPresenter returns getPresenter(), so it relies on the presenter set here.
        setPresenter(loginComponent.loginPresenter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // end() jumps the animators to their final values, and removing the listeners stops them
        // from acting on the destroyed view.
        animatorSet.end()
        animatorSet.removeAllListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onViewCreated reads this flag and restores the overlay without animation.
        outState.putBoolean(IS_IN_PROGRESS, requireView().findViewById<LinearLayout>(R.id.progressOverlay).isVisible)
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRulesView()
        // A missing or null argument falls back to the default strings. This happens when
        // AuthRouter got no resource id.
        val title = arguments?.getString(ARG_TITLE) ?: getString(R.string.login_title_default)
        val subtitle = arguments?.getString(ARG_SUBTITLE) ?: getString(R.string.login_description_default)

        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            adapter = socialNetworkButtonsAdapter
            layoutManager = LinearLayoutManager(context)
            // Animates item changes when the adapter's items are replaced by the set-up methods.
            itemAnimator = BaseListItemAnimator()
        }

        view.findViewById<TextView>(R.id.title).text = title
        view.findViewById<TextView>(R.id.subtitle).text = subtitle

        requireView().findViewById<Button>(R.id.otherAuthMethods)
            .setOnClickListener {
                // Only sends a request. The list switches when the presenter calls
                // setUpFullAuthVariants.
                presenter.loadFullAuthVariants()
            }

        val loginContainer = requireView().findViewById<ConstraintLayout>(R.id.loginContainer)
        // Animates layout changes inside the container, such as the other-methods button appearing
        // or disappearing. Setting setAnimateParentHierarchy to false keeps the parent views from
        // animating too.
        loginContainer.layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }

        // Uses whichever strategy is current. On a new instance that is the short-list one, which
        // also hides the other-methods button.
        if (savedInstanceState?.getBoolean(IS_IN_PROGRESS) == true) {
            showProgressBar(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoginSuccessToast() {
        Toasts.Login.showLoginSuccess(context)
    }

    override fun showLoginWasCancelledToast() {
        Toasts.Login.showLoginWasCancelled(context)
    }

    override fun showProgressBar(animate: Boolean) {
        progressVisibilityStrategy.showProgress(animate)
    }

    override fun hideProgressBar(animate: Boolean) {
        progressVisibilityStrategy.hideProgress(animate)
    }

    override fun createPresenter(): LoginPresenter {
        // Returns the presenter already set in onCreate instead of building a new one.
        return getPresenter()
    }

    override fun setUpShortAuthVariants(authVariants: List<String>) {
        // In this mode the other-methods button is visible, so progress must fade it too.
        progressVisibilityStrategy = ShortListProgressVisibilityStrategy()
        socialNetworkButtonsAdapter.items = authVariants
        requireView().findViewById<Button>(R.id.otherAuthMethods).isVisible = true
    }

    override fun setUpFullAuthVariants(authVariants: List<String>) {
        // The button is hidden here, so progress only swaps the list and the overlay.
        progressVisibilityStrategy = FullListProgressVisibilityStrategy()
        requireView().findViewById<Button>(R.id.otherAuthMethods).isVisible = false
        socialNetworkButtonsAdapter.items = authVariants
    }

    private fun setUpRulesView() {
        val linkText = getString(R.string.profile_login_rules_clickable)
        // The link text and the app label are format arguments. This means the clickable phrase
        // appears inside the final agreement text.
        val agreementText = getString(
            R.string.profile_login_rules,
            linkText,
            requireContext().packageManager.getApplicationLabel(requireContext().applicationInfo).toString()
        )
        val spannable = SpannableString(agreementText)
        agreementText.indexOf(linkText).takeIf { it > -1 }?.let { start ->
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Ignores repeated taps within 700 ms.
                        if (Hacks.needToPreventDoubleClick(700)) return
                        getPresenter().onRulesClicked()
                    }
                },
                start,
                start + linkText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        with(requireView().findViewById<TextView>(R.id.tvRules)) {
            text = spannable
            // A ClickableSpan only receives clicks when LinkMovementMethod is set. The highlight
            // color is skipped while the fragment has no activity.
            movementMethod = LinkMovementMethod.getInstance()
            activity?.let { highlightColor = ContextCompat.getColor(it, R.color.brand_primary_500) }
        }
    }

    /**
     * Argument and state keys for the bundles. CROSSFADE_TIME is the duration, in milliseconds, of
     * each fade.
     */
    companion object Factory {
        private const val REFERRING_SCREEN = "ref_screen"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_SUBTITLE = "arg_subtitle"
        private const val IS_IN_PROGRESS = "is_in_progress"
        private const val CROSSFADE_TIME = 500L

        /**
         * The arguments are read back under these keys in onCreate and onViewCreated.
         */
        fun create(
            referringScreen: String,
            title: String? = null,
            subtitle: String? = null
        ) = LoginFragment().withArguments(
            REFERRING_SCREEN to referringScreen,
            ARG_TITLE to title,
            ARG_SUBTITLE to subtitle
        )
    }

    /**
     * With animate false, each method applies the final visibility at once.
     */
    private interface ProgressVisibilityStrategy {
        fun showProgress(animate: Boolean)
        fun hideProgress(animate: Boolean)
    }

    /**
     * Open so that the short-list variant can add the other-methods button to the same animation
     * set.
     */
    private open inner class FullListProgressVisibilityStrategy : ProgressVisibilityStrategy {
        override fun showProgress(animate: Boolean) {
            if (animate) {
                // The previous set is cancelled and its listeners dropped, so an earlier crossfade
                // does not keep changing these views.
                animatorSet.cancel()
                animatorSet.removeAllListeners()
                animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        .fadeOut(View.INVISIBLE)
                        .setDuration(CROSSFADE_TIME),
                    requireView().findViewById<LinearLayout>(R.id.progressOverlay)
                        .fadeIn()
                        .setDuration(CROSSFADE_TIME)
                )
            } else {
                // INVISIBLE keeps the list's space in the layout, unlike GONE.
                requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
                    visibility = View.INVISIBLE
                }
                requireView().findViewById<LinearLayout>(R.id.progressOverlay).apply {
                    isVisible = true
                    // Alpha is set to 1 so the overlay is fully opaque even if an earlier fade
                    // left it lower.
                    alpha = 1f
                }
            }
        }

        override fun hideProgress(animate: Boolean) {
            if (animate) {
                animatorSet.cancel()
                animatorSet.removeAllListeners()
                animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        .fadeIn()
                        .setDuration(CROSSFADE_TIME),
                    requireView().findViewById<LinearLayout>(R.id.progressOverlay)
                        .fadeOut()
                        .setDuration(CROSSFADE_TIME)
                )
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<LinearLayout>(R.id.progressOverlay).apply {
                    // isVisible set to false means GONE, so the overlay takes no space.
                    isVisible = false
                }
            }
        }
    }

    /**
     * Adds the other-methods button to the list and overlay crossfade of the parent class.
     */
    private inner class ShortListProgressVisibilityStrategy : FullListProgressVisibilityStrategy() {
        override fun showProgress(animate: Boolean) {
            // super must run first because it replaces animatorSet. playTogether below then adds
            // the button's fade to that new set.
            super.showProgress(animate)
            if (animate) {
                animatorSet.playTogether(
                    requireView().findViewById<Button>(R.id.otherAuthMethods)
                        .fadeOut(View.INVISIBLE)
                        .setDuration(CROSSFADE_TIME)
                )
            } else {
                requireView().findViewById<Button>(R.id.otherAuthMethods).apply {
                    visibility = View.INVISIBLE
                }
            }
        }

        override fun hideProgress(animate: Boolean) {
            // Same order as showProgress: the parent builds the new set, then the button's fade-in
            // joins it.
            super.hideProgress(animate)
            if (animate) {
                animatorSet.playTogether(
                    requireView().findViewById<Button>(R.id.otherAuthMethods)
                        .fadeIn()
                        .setDuration(CROSSFADE_TIME)
                )
            } else {
                requireView().findViewById<Button>(R.id.otherAuthMethods).apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
