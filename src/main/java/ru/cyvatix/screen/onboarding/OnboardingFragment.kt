/*
 * Runs a paged onboarding screen whose buttons page forward or finish. Its login button asks the
 * hosting activity, when it is a BottomSheetOnboardingContainer, to open a login sheet, and auth
 * status changes from ProfileStorage are watched for the fragment's lifetime. Injection in
 * onCreate has to come before the subscription that reads profileStorage. The pager adapter is
 * built in onViewCreated and then read by the click and page handlers. Skip, back, and next on the
 * last page all go through close, which reports the current page, marks onboarding as shown and
 * finishes the activity.
 */
package ru.cyvatix.screen.onboarding

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cyvatix.common.ui.util.MonkeySafeClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_general_onboarding.*

import ru.cyvatix.base.R
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.onboarding.di.DaggerOnboardingComponent
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.views.fixed_view.ViewPager
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

import timber.log.Timber

class OnboardingFragment : BaseFragment(), ViewPager.OnPageChangedListenerAdapter {

    private lateinit var pagerAdapter: OnboardingPagerAdapter
    /**
     * Holds the login button's running fade, so the next page change can cancel it before starting
     * another fade on the same button.
     */
    private var animator: Animator? = null

    @Inject lateinit var statistics: OnboardingStatistics
    @Inject lateinit var prefs: AppPreferences
    @Inject lateinit var profileStorage: ProfileStorage
    @Inject lateinit var onboardingViewModelFactory: OnboardingViewModelFactory
    /**
     * Holds the auth subscription made in onCreate, so it outlives views and is disposed only in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerOnboardingComponent.factory()
            .create(appComponent())
            .inject(this)

        profileStorage
            .observeAuthStatus()
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { onAuthStatusChanged(it) },
                onError = Timber::e
            )
            .addTo(disposables)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_general_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        skipButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                close()
            }
        })
        nextButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onNextButtonClick()
            }
        })
        loginButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                onLoginButtonClick()
            }
        })

        // Assigned only here, so the click and page handlers must not run before the view is
        // created.
        pagerAdapter = OnboardingPagerAdapter(onboardingViewModelFactory.createPagesList(requireContext()))

        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(this)
        circleIndicator.setViewPager(viewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onBackPressed(): Boolean {
        close()
        return false
    }

    private fun onNextButtonClick() {
        // With three pages, item 2 gives nextItem 3, which is not below count, so close runs
        // instead of paging.
        val nextItem = viewPager.currentItem + 1
        if (nextItem < pagerAdapter.count) {
            viewPager.setCurrentItem(nextItem)
        } else {
            close()
        }
    }

    private fun onLoginButtonClick() {
        (activity as? BottomSheetOnboardingContainer)?.openBottomSheet(
            LoginFragment.Factory.create("onboarding")
        )
    }

    private fun close() {
        statistics.sendOnboardingComplete(viewPager.currentItem)
        prefs.onboardingShown.set(true)
        activity?.finish()
    }

    private fun onAuthStatusChanged(authStatus: Int) {
        // Only status 0 counts as a created profile; any other value just clears the statistics
        // flag.
        val isProfileCreated = authStatus == 0

        statistics.isProfileCreated = isProfileCreated
        if (isProfileCreated) {
            (activity as? BottomSheetOnboardingContainer)?.closeBottomSheet()
            // The safe call is needed because this can fire after the view is destroyed while the
            // subscription is still alive.
            loginButton?.visibility = View.INVISIBLE
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    override fun onPageSelected(position: Int) {
        val context = checkNotNull(context)
        // With three pages, positions 0 and 1 hide login and show the accent next button, and
        // position 2 gets the outline button.
        if (position < pagerAdapter.count - 1) {
            animator?.cancel()

            animator = loginButton.fadeOut(View.INVISIBLE)
            nextButton.text = getString(R.string.onboarding_next)
            nextButton.setBackgroundResource(R.drawable.btn_accent_rounded)
            nextButton.setTextColor(ContextCompat.getColorStateList(context, R.color.white_button_text_selector))
        } else {
            // Login fades in only for a logged-out user, while the next button restyles either
            // way.
            if (!profileStorage.isLoggedIn) {
                animator?.cancel()

                animator = loginButton.fadeIn()
            }

            nextButton.text = getString(R.string.onboarding_to_tickets_search)
            nextButton.setBackgroundResource(R.drawable.bg_button_outline)
            nextButton.setTextColor(ContextCompat.getColorStateList(context, R.color.button_outline_text_color_selector))
        }
    }
}
