/*
 * Hosts the assisted booking flow: it builds a Dagger component from the intent's init params, or
 * reuses the one kept across configuration changes, and injects the router and navigator holder. A
 * Navigator with tab, overlay, modal and persistent bottom sheet containers is bound to the
 * router, and the loading screen opens only on a fresh start. The navigator is pushed to
 * NavigatorHolder when state is saved and popped on recreation. Back presses and activity results
 * go to the modal bottom sheet's fragment or to the visible overlay or screen.
 */
package ru.cyvatix.screen.assistedbooking

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.ModalBottomSheetNavigation
import cyvatix.common.navigation.Navigator
import cyvatix.common.navigation.NavigatorHolder
import cyvatix.common.navigation.OverlayNavigation
import cyvatix.common.navigation.PersistentBottomSheetNavigation
import cyvatix.common.navigation.TabsNavigation
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.AssistedTab
import ru.cyvatix.screen.assistedbooking.di.AssistedBookingComponent
import ru.cyvatix.screen.assistedbooking.di.DaggerAssistedBookingComponent
import ru.cyvatix.screen.assistedbooking.loading.AssistedBookingLoadingFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.utils.BackPressable

class AssistedBookingActivity : BaseActivity() {
    @Inject lateinit var router: AppRouter

    @Inject lateinit var navigatorHolder: NavigatorHolder
    @Inject lateinit var sharedPreferences: SharedPreferences

    /**
     * Parsed only when a new component is created; checkNotNull throws IllegalStateException if
     * the extra is missing.
     */
    private val assistedBookingInitParams: AssistedBookingInitParams by lazy {
        val initParams = checkNotNull(intent.extras?.getString(EXTRA_ASSISTED_BOOKING_INIT_PARAMS))
        AssistedBookingInitParams.parse(initParams)
    }

    private lateinit var navigator: Navigator

    lateinit var assistedBookingComponent: AssistedBookingComponent

    /**
     * An open overlay takes precedence over the current tab screen.
     */
    private val visibleFragment: Fragment?
        get() = router.currentOverlay() ?: router.currentScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, which is where restored fragments are
        // recreated, so the injected fields are already set by then.
        val initialComponent = lastNonConfigurationInstance as? AssistedBookingComponent
        assistedBookingComponent = initialComponent ?: createAssistedBookingComponent()
        assistedBookingComponent.inject(this)

        // Null on first launch, or when no navigator was pushed under this tag in
        // onSaveInstanceState.
        val lastNavigator: Navigator? = navigatorHolder.pop(NAVIGATOR_TAG)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assisted_booking)

        router.attachActivity(this)
        navigator = lastNavigator ?: createNavigator()
        router.setNavigator(navigator)

        // On recreation the screens come back from saved state, so the loading screen is not
        // opened a second time.
        if (savedInstanceState == null) {
            router.openScreen(AssistedBookingLoadingFragment.create(initialData), AssistedTab, false)
        }
        // Takes the navigator back from the router after openScreen; this throws if the router
        // holds none.
        navigator = checkNotNull(router.navigator)
    }

    /**
     * The component returned here comes back as lastNonConfigurationInstance in the next onCreate.
     */
    override fun onRetainCustomNonConfigurationInstance(): AssistedBookingComponent {
        return assistedBookingComponent
    }

    /**
     * Parses the extra again on every access, unlike the lazy assistedBookingInitParams.
     */
    private val initialData: AssistedBookingInitParams
        get() {
            val string = checkNotNull(intent.extras?.getString(EXTRA_ASSISTED_BOOKING_INIT_PARAMS))
            return AssistedBookingInitParams.parse(string)
        }

    override fun onDestroy() {
        router.detachActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the router on every resume, not only in onCreate.
        router.setNavigator(navigator)
        router.attachActivity(this)
    }

    override fun onBackPressed() {
        // A null result counts as closed. While a modal sheet is open, router.back() runs without
        // asking the fragment. Otherwise a BackPressable whose onBackPressed returns false also
        // falls through to router.back().
        if (router.isModalBottomSheetOpen() != true) {
            // Without an open bottom sheet, screens that are not back-pressable go straight to router.back()
            if (visibleFragment !is BackPressable) { router.back(); return }
            if ((visibleFragment as? BackPressable)?.onBackPressed() == true) return
        }
        router.back()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.overlay_close_enter, R.anim.overlay_close_exit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A fragment in the modal bottom sheet receives the result first; the visible fragment
        // comes next, and the default handling runs last.
        val currentFragment: Fragment? = navigator.modalBottomSheetNavigation?.currentFragment(this)
        when {
            currentFragment != null -> currentFragment.onActivityResult(requestCode, resultCode, data)
            else -> {
                val fragment: Fragment? = visibleFragment
                when {
                    fragment != null -> fragment.onActivityResult(requestCode, resultCode, data)
                    else -> super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pushed under the same tag that onCreate pops.
        navigatorHolder.push(navigator, NAVIGATOR_TAG)
        router.saveState()
    }

    private fun createNavigator(): Navigator {
        return Navigator(
            tabsNavigation = TabsNavigation(AssistedTab, R.id.container),
            overlayNavigation = OverlayNavigation(R.id.overlay_frame),
            modalBottomSheetNavigation = ModalBottomSheetNavigation(R.id.bottomSheetView),
            persistentBottomSheetNavigation = PersistentBottomSheetNavigation(R.id.persistent_bottom_sheet_frame)
        )
    }

    private fun createAssistedBookingComponent(): AssistedBookingComponent {
        return DaggerAssistedBookingComponent.factory().create(
            assistedBookingInitParams,
            AppComponent.get()
        )
    }

    companion object {
        private const val EXTRA_ASSISTED_BOOKING_INIT_PARAMS = "assisted_booking_init_params"
        private const val NAVIGATOR_TAG = "assisted_booking_navigator"

        /**
         * The params are serialized with stringify, and the activity reads them back with parse.
         */
        fun create(activity: Activity, assistedBookingInitParams: AssistedBookingInitParams) {
            val intent = Intent(activity, AssistedBookingActivity::class.java)
                .putExtra(EXTRA_ASSISTED_BOOKING_INIT_PARAMS, assistedBookingInitParams.stringify())

            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
        }
    }
}
