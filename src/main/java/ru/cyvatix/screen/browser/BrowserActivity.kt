/*
 * Shows one of two things in a single-tab screen: a plain browser fragment or a purchase browser
 * fragment. The companion factory methods put intent extras, and setUpFragment reads them to
 * choose which one. All screen changes go through the injected AppRouter using a Navigator. The
 * Navigator is pushed into NavigatorHolder on save and popped back in onCreate, so a recreated
 * activity reuses it. The router gets this activity and navigator in onCreate and again on each
 * resume, and onDestroy detaches the activity.
 */
package ru.cyvatix.screen.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.ModalBottomSheetNavigation
import cyvatix.common.navigation.Navigator
import cyvatix.common.navigation.NavigatorHolder
import cyvatix.common.navigation.OverlayNavigation
import cyvatix.common.navigation.Tab
import cyvatix.common.navigation.TabsNavigation
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.purchase_browser.PurchaseBrowserFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.utils.BackPressable

class BrowserActivity : BaseActivity() {

    @Inject lateinit var appRouter: AppRouter
    @Inject lateinit var navigatorHolder: NavigatorHolder
    /**
     * Assigned in onCreate before any other lifecycle method here reads it.
     */
    private lateinit var navigator: Navigator

    /**
     * An open overlay wins over the tab's current screen; null when neither exists.
     */
    val visibleFragment: Fragment?
        get() = appRouter.currentOverlay() ?: appRouter.currentScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so appRouter and navigatorHolder are set before
        // anything else in this method.
        AppComponent.get().inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_browser)

        // A new Navigator is built only when the holder returns none under NAVIGATOR_TAG.
        navigator = navigatorHolder.pop(NAVIGATOR_TAG) ?: createNavigator()
        appRouter.attachActivity(this)
        appRouter.setNavigator(navigator)
        // The first fragment is opened only on a fresh start; a recreated activity skips
        // setUpFragment.
        if (savedInstanceState == null) {
            setUpFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar home button acts the same as the back key.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The only tab of this activity's navigator; setUpFragment opens the first screen in it.
     */
    private object BrowserTab : Tab(
        R.id.bb_browser_tab,
        "AsBrowser",
        BrowserFragment::class.java.name,
        arrayOf(PurchaseBrowserFragment::class.java.name)
    )

    override fun onBackPressed() {
        /**
         * The check uses != true so a null result also lets the fragment try first. While a bottom
         * sheet is open, the fragment is skipped and the router handles back. A fragment that
         * returns true stops appRouter.back().
         */
        if (appRouter.isModalBottomSheetOpen() != true) {
            // With no BackPressable fragment visible, back goes straight to the router.
            if ((visibleFragment as? BackPressable)?.onBackPressed() == true) return
        }
        appRouter.back()
    }

    override fun finish() {
        super.finish()
        // This closing animation pair matches the opening pair the factory methods apply.
        overridePendingTransition(R.anim.overlay_close_enter, R.anim.overlay_close_exit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result goes to one fragment only: the bottom sheet's current fragment if there is one,
        // otherwise the visible fragment. The base class handles it only when neither exists.
        val handled = navigator.modalBottomSheetNavigation?.currentFragment(this)?.let {
            it.onActivityResult(requestCode, resultCode, data)
            true
        } ?: visibleFragment?.let {
            it.onActivityResult(requestCode, resultCode, data)
            true
        } ?: false

        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each navigation level gets its own container: tab screens, overlays and bottom sheets.
     */
    private fun createNavigator() = Navigator(
        tabsNavigation = TabsNavigation(
            BrowserTab,
            R.id.browserFragmentContainer
        ),
        overlayNavigation = OverlayNavigation(
            R.id.browserOverlayContainer
        ),
        modalBottomSheetNavigation = ModalBottomSheetNavigation(
            R.id.browserBottomSheetContainer
        )
    )

    override fun onDestroy() {
        appRouter.detachActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Navigator and activity are set again on every resume, not only in onCreate.
        appRouter.setNavigator(navigator)
        appRouter.attachActivity(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored so that onCreate can pop the same navigator after recreation.
        navigatorHolder.push(navigator, NAVIGATOR_TAG)
        appRouter.saveState()
    }

    private fun setUpFragment() {
        val extras = intent.extras
        // Missing extras give false for the flags and null for the strings.
        val isPurchase = extras?.getBoolean(IS_PURCHASE, false) ?: false
        val url = extras?.getString(URL)
        val title = extras?.getString(TITLE)
        val agencyName = extras?.getString(AGENCY)
        val gateKey = extras?.getString(GATE)
        val isDev = extras?.getBoolean(DEV_BROWSER, false) ?: false

        // The dev flag is checked before the purchase flag; createDevPurchaseBrowser sets both, so
        // it gets the dev instance with url, agency and gate key.
        val fragment = if (isDev) {
            PurchaseBrowserFragment.newDevInstance(url, agencyName, gateKey)
        } else if (isPurchase) {
            PurchaseBrowserFragment.newInstance(agencyName, gateKey)
        } else {
            BrowserFragment.newInstance(url, title)
        }
        // Not added to the back stack, so this fragment is the tab's root.
        appRouter.openScreen(
            fragment,
            tab = BrowserTab,
            addToBackStack = false
        )
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"
        const val IS_PURCHASE = "is_purchase"
        const val AGENCY = "agency"
        const val GATE = "gate"
        const val DEV_BROWSER = "dev_browser"

        private const val NAVIGATOR_TAG = "browser_navigator"

        /**
         * Sets only the purchase flag and agency; setUpFragment then reads the gate key as null.
         */
        fun createPurchaseBrowser(activity: Activity, agencyName: String) {
            Intent(activity, BrowserActivity::class.java).apply {
                putExtra(IS_PURCHASE, true)
                putExtra(AGENCY, agencyName)
            }.also { browserIntent ->
                activity.startActivity(browserIntent)
                activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
            }
        }

        fun createDevPurchaseBrowser(activity: Activity, url: String?, agency: String?, gateKey: String?) {
            Intent(activity, BrowserActivity::class.java).apply {
                putExtra(URL, url)
                putExtra(AGENCY, agency)
                putExtra(GATE, gateKey)
                putExtra(IS_PURCHASE, true)
                putExtra(DEV_BROWSER, true)
            }.also { browserIntent ->
                activity.startActivity(browserIntent)
                activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
            }
        }

        fun createDefaultBrowser(activity: Activity, url: String?, title: String?) {
            // From KitKat on, the url opens in this activity. Below it, a plain ACTION_VIEW intent
            // is sent with the url, and the title is not used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val browserIntent = Intent(activity, BrowserActivity::class.java)
                browserIntent.putExtra(URL, url)
                browserIntent.putExtra(TITLE, title)
                activity.startActivity(browserIntent)
                activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
            }
        }
    }
}
