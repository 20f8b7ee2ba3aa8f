/*
 * Horizontal bottom navigation bar that builds one tab view per supplied Tab, tracks which tab is
 * selected and forwards clicks to a single listener. setUpTabs must run before selectTab or
 * changeTabBadgeVisibility, since those look up child views by each tab's id. A click on a tab
 * view first marks that tab selected and then invokes the listener, so the listener sees the bar
 * already updated.
 */
package ru.cyvatix.navigation

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cyvatix.common.navigation.Tab
import com.calbelor.ui.navigation.HotelsTab
import com.ixdelia.utils.BuildInfo
import kotlin.jvm.JvmOverloads
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.utils.extentions.childViews

class BottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The click lambdas read this field when a click happens, so replacing the listener after
     * setUpTabs still takes effect.
     */
    private var onTabSelected: ((Tab) -> Unit)? = null
    private var currentTab: Tab? = null

    fun setUpTabs(tabs: List<Tab>) {
        // Clearing first makes repeated calls replace the tabs rather than append to them. The
        // list order becomes the on-screen order, and a Tab of an unrecognised type throws
        // IllegalArgumentException.
        removeAllViews()
        tabs.forEach { tab ->
            val view = when (tab) {
                is SearchTab -> createTabView(
                    tab = SearchTab,
                    iconRes = R.drawable.nav_search,
                    textRes = R.string.nav_search,
                    showBadge = false
                )
                is HotelsTab -> createTabView(
                    tab = HotelsTab,
                    iconRes = R.drawable.nav_hotels,
                    textRes = R.string.nav_hotels,
                    showBadge = showHotelBadge()
                )
                is SubscriptionsTab -> createTabView(
                    tab = SubscriptionsTab,
                    iconRes = R.drawable.ic_subscriptions_alert,
                    textRes = R.string.nav_subscriptions,
                    showBadge = false
                )
                is ExploreTab -> createTabView(
                    tab = ExploreTab,
                    iconRes = R.drawable.ic_explore,
                    textRes = R.string.nav_discover,
                    showBadge = false
                )
                is ProfileTab -> createTabView(
                    tab = ProfileTab,
                    iconRes = R.drawable.nav_profile,
                    textRes = R.string.nav_profile,
                    showBadge = false
                )
                is AppInfoTab -> createTabView(
                    tab = AppInfoTab,
                    iconRes = R.drawable.ic_app_info,
                    textRes = R.string.about_title,
                    showBadge = false
                )
                is BrowserTab -> createTabView(
                    tab = tab,
                    iconRes = tab.iconRes,
                    textRes = tab.labelRes,
                    showBadge = false
                )
                else -> throw IllegalArgumentException("Unsupported tab $tab")
            }
            addView(view)
        }
    }

    fun getTabViewCenterXCoordinate(tab: Tab): Int {
        // Returns the horizontal screen centre of the matching child: a view at screen x 100 with
        // width 60 gives 100 + 30 = 130. Returns 0 when no child has the tab's id.
        return this.childViews().firstOrNull { it.id == tab.id }?.let { tab ->
            val location = IntArray(2)
            tab.getLocationOnScreen(location)
            Point(location[0], location[1]).x + tab.width / 2
        } ?: 0
    }

    fun selectTab(tab: Tab) {
        // Reselecting the current tab does nothing. Otherwise the previous tab's view is
        // deselected before the new one is marked, so this method leaves one tab selected.
        if (currentTab == tab) return
        currentTab?.also { findViewById<View>(it.id).isSelected = false }
        findViewById<View>(tab.id).isSelected = true
        currentTab = tab
    }

    fun changeTabBadgeVisibility(tab: Tab, isVisible: Boolean) {
        // The safe call skips tabs that have no view in the bar.
        findViewById<BottomBarTabView>(tab.id)?.changeBadgeVisibility(isVisible)
    }

    fun setOnTabSelectedListener(onTabSelected: ((Tab) -> Unit)?) {
        this.onTabSelected = onTabSelected
    }

    private fun createTabView(
        tab: Tab,
        @DrawableRes iconRes: Int,
        @StringRes textRes: Int,
        showBadge: Boolean
    ): BottomBarTabView {
        return BottomBarTabView.create(
            parent = this,
            viewId = tab.id,
            iconId = iconRes,
            labelId = textRes,
            showBadge = showBadge
        ) {
            selectTab(tab)
            onTabSelected?.invoke(tab)
        }
    }

    /**
     * The badge shows only outside SDK builds, and only until the hotelTabOpened preference
     * becomes true.
     */
    private fun showHotelBadge(): Boolean {
        val appComponent = AppComponent.get()
        return appComponent.appBuildInfo().appType != BuildInfo.AppType.SDK &&
                !appComponent.appPreferences().hotelTabOpened.get()
    }
}
