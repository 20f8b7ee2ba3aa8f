/*
 * Provides shared behaviour for the app's fragments: lifecycle logging, toolbar setup, overlay
 * handling and access to the host activity's dialog delegate. onViewCreated finds the toolbar and
 * sets it up, restores the overlay flag, then sets how background clicks act. setUpToolbar reads
 * isOverlay, so the flag should be set before it runs or before reattachToolbar is called. Most
 * helpers go through baseActivity and only work while the fragment is attached to a BaseActivity.
 */
package ru.cyvatix.ui.fragment

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.common.OverlayListener
import ru.cyvatix.ui.BaseDialogFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.toolbar.AsToolbar
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.Hacks

import timber.log.Timber

open class BaseFragment : Fragment(), BackPressable, OverlayListener {

    protected var toolbar: AsToolbar? = null
    /**
     * Read on each background click, not when the listener is set, so subclasses can change it at
     * any time.
     */
    open var closeOverlayWhenBgClicked = true
    var isOverlay = false

    val isPhone: Boolean
        get() = baseActivity.isPhone

    val isTablet: Boolean
        get() = baseActivity.isTablet

    val isLandscapeTablet: Boolean
        get() = baseActivity.isLandscapeTablet

    val application: Application
        get() = CyvatixDependencies.get().application()

    val currentDialog: BaseDialogFragment
        get() = baseActivity.dialogDelegate.currentDialog

    /**
     * Throws when the fragment is detached; the cast also fails if the host is not a BaseActivity.
     */
    val baseActivity: BaseActivity
        get() {
            val activity = activity ?: throw NullPointerException(
                "Activity is null. Maybe you are trying to get activity from the wrong place."
            )
            return activity as BaseActivity
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("%s onCreate()", this.javaClass.simpleName)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.i("%s onViewCreated()", this.javaClass.simpleName)
        super.onViewCreated(view, savedInstanceState)
        attachToolbar(view)
        // A restored bundle replaces whatever isOverlay was set to before the view was recreated.
        if (savedInstanceState != null) {
            isOverlay = savedInstanceState.getBoolean(SAVED_STATE_IS_OVERLAY)
        }
        // On phones the overlay's root view only takes clicks, so they don't reach views below;
        // elsewhere a background click acts like Back when closeOverlayWhenBgClicked is true.
        if (isPhone && isOverlay) {
            view.isClickable = true
        } else if (isOverlay) {
            view.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    if (closeOverlayWhenBgClicked) {
                        activity?.onBackPressed()
                    }
                }
            })
        }

        // After restore, subclasses get onOverlayOpened again so they can redo their overlay
        // setup.
        if (savedInstanceState != null) {
            onOverlayOpened()
        }
    }

    override fun onResume() {
        super.onResume()

        Hacks.getJarCache()
        Hacks.applyJarUrlHack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Workaround for bug 19917
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")

        // Pairs with the read in onViewCreated to keep the overlay flag across recreation.
        outState.putBoolean(SAVED_STATE_IS_OVERLAY, isOverlay)
        super.onSaveInstanceState(outState)
    }

    override fun onDetach() {
        Timber.i("%s onDetach()", this.javaClass.simpleName)
        super.onDetach()
    }

    override fun onDestroyView() {
        Timber.i("%s onDestroyView()", this.javaClass.simpleName)
        // Clears the toolbar listener so it drops its reference once the view is gone.
        toolbar?.setNavigationOnClickListener(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.i("%s onDestroy()", this.javaClass.simpleName)
        super.onDestroy()
    }

    fun addPaddingForStatusBar(view: View) {
        AndroidUtils.addStatusBarPaddingToView(view)
    }

    /**
     * Uses += so each call adds the height again, e.g. a margin of 8 with a 24 status bar becomes
     * 32, then 56 on a second call; the layout params must be MarginLayoutParams.
     */
    fun addMarginForStatusBar(view: View) {
        //The container is starting under the status_bar
        if (!AndroidUtils.isFullScreen(activity)) {
            return
        }
        // Adds top Margin to MarginLayoutParams of the view to handle
        // collision behaviour between the view and the status_bar
        val statusBarHeight = AndroidUtils.getStatusBarHeight(view.context)
        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
        view.requestLayout()
    }

    fun createDialog(dialogFragment: BaseDialogFragment) {
        baseActivity.dialogDelegate.createDialog(dialogFragment)
    }

    fun dismissDialog() {
        baseActivity.dialogDelegate.dismissDialog()
    }

    override fun onOverlayOpened() {
        // do nothing in base class
    }

    override fun onOverlayClosed() {
        // do nothing in base class
    }

    /**
     * Does nothing when the layout has no toolbar with id toolbar.
     */
    fun setTitle(@StringRes titleRes: Int) {
        if (toolbar != null) {
            toolbar?.setToolbarTitle(titleRes)
        }
    }

    fun setTitle(title: String?) {
        if (toolbar != null) {
            toolbar?.setToolbarTitle(title)
        }
    }

    /**
     * Re-runs the toolbar setup, for instance after isOverlay has changed.
     */
    fun reattachToolbar() {
        setUpToolbar()
    }

    protected fun attachToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        setUpToolbar()
    }

    override fun onBackPressed(): Boolean {
        // Returns false, so by default the fragment does not handle Back itself.
        return false
    }

    protected fun dialogIsVisible(): Boolean {
        return baseActivity.dialogDelegate.isDialogVisible
    }

    protected fun appComponent(): AppComponent = AppComponent.get()

    /**
     * Hides the action bar title so only the toolbar's own title shows.
     */
    private fun setUpToolbar() {
        if (toolbar != null) {
            baseActivity.setSupportActionBar(toolbar)
            val supportActionBar = baseActivity.supportActionBar
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // Only changes a mode still at 0, giving 1 when the overlay back stack has entries and
            // 2 otherwise, e.g. size 3 gives 1, while a null navigator counts as 0 and gives 2;
            // the cast needs MainActivity as host.
            if (isOverlay && toolbar!!.navigationMode == 0) {
                toolbar?.navigationMode = if (((baseActivity as MainActivity).appRouter.navigator?.overlayNavigation?.overlayBackStack?.size ?: 0) > 0) {
                    1
                } else {
                    2
                }
            }
        }
    }

    companion object {
        private const val SAVED_STATE_IS_OVERLAY = "saved_state_is_overlay"
    }
}
