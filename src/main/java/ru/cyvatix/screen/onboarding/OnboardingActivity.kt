/*
 * Hosts the onboarding flow: one fragment in the main container and a modal bottom sheet that
 * fragments can open and close through the container interface. On creation it injects its
 * dependencies, watches app access when the restriction flag is on, and then reuses a restored
 * fragment, finishes if onboarding was already shown, or adds the general onboarding fragment.
 * Back presses pop the fragment back stack first. Activity results go to the bottom sheet
 * fragment, then the overlay fragment, and only then to the default handling.
 */
package ru.cyvatix.screen.onboarding

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.fragment.app.Fragment
import cyvatix.common.navigation.ModalBottomSheetNavigation
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.api.AppAccessRepository
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.ui.SnackbarDelegate
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.AndroidUtils
import timber.log.Timber

class OnboardingActivity : BaseActivity(), BottomSheetOnboardingContainer {

    private lateinit var currentFragment: BaseFragment
    private var disposable: Disposable = Disposables.empty()

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var snackbarDelegate: SnackbarDelegate

    @Inject
    lateinit var appAccessRepository: AppAccessRepository

    @Inject
    lateinit var featureFlagsRepository: FeatureFlagsRepository

    private lateinit var modalBottomSheetNavigation: ModalBottomSheetNavigation

    override val snackbarHolderId = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        if (AndroidUtils.isPhone(this)) {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }

        // Injection has to come before the access check and the preference read below, because
        // reading an unset lateinit field throws.
        AppComponent.get().inject(this)

        observeAppAccess()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        modalBottomSheetNavigation = ModalBottomSheetNavigation(R.id.modal_bottom_sheet)

        // After a configuration change the fragment manager restores the fragment itself, so it is
        // reused here instead of adding a second copy; the cast expects the container to hold a
        // BaseFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment != null) {
            currentFragment = fragment as BaseFragment
        } else {
            when {
                prefs.onboardingShown.get() -> finish()
                else -> openGeneralOnboarding()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        snackbarDelegate.attachActivity(this)
    }

    private fun observeAppAccess() {
        if (featureFlagsRepository.isEnabled(FeatureFlag.APP_RESTRICTION_FLOW)) {
            disposable = appAccessRepository.observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appAccessDenied ->
                    if (appAccessDenied) {
                        // Disposing here stops later emissions from repeating setResult and
                        // finish. The field is already assigned by then, because observeOn
                        // delivers values on the main thread only after onCreate returns.
                        disposable.dispose()

                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }, Timber::e)
        }
    }

    override fun openBottomSheet(fragment: Fragment) {
        modalBottomSheetNavigation.open(
            this,
            fragment,
            null,
            null,
            onBackPress = false
        )
    }

    override fun closeBottomSheet() {
        modalBottomSheetNavigation.close(this)
    }

    override fun onDestroy() {
        // When the flag is off this disposes the empty placeholder, which does nothing.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Fragments pushed onto the back stack are popped first; the current fragment and the
        // activity handle back only when the stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            currentFragment.onBackPressed()
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val bottomSheetFragment = modalBottomSheetNavigation.currentFragment(this)
        // Only one fragment receives the result, and the bottom sheet wins over the overlay; super
        // runs only when neither exists.
        val result = if (bottomSheetFragment != null) {
            bottomSheetFragment.onActivityResult(requestCode, resultCode, data)
            true
        } else {
            supportFragmentManager.findFragmentById(R.id.overlayContainer)?.let {
                it.onActivityResult(requestCode, resultCode, data)
                true
            } ?: false
        }

        if (!result) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun openGeneralOnboarding() {
        openFragment(OnboardingFragment())
    }

    private fun openFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction().apply {
            // currentFragment is set before the commit so back handling targets the newly added
            // fragment; commitAllowingStateLoss lets this run even after state has been saved.
            currentFragment = fragment
            add(R.id.container, currentFragment, currentFragment.javaClass.simpleName)
            commitAllowingStateLoss()
        }
    }
}
