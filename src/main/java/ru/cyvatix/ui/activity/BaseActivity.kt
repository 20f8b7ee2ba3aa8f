/*
 * Base activity that subclasses extend to share lifecycle logging, status-bar styling, the recents
 * entry, locale setup and a connectivity receiver. onCreate styles the status bar, sets the task
 * description and caches the tablet and landscape flags. onPostResume registers the network
 * receiver and shows any pending dialog, and onPause unregisters the receiver. attachBaseContext
 * and applyOverrideConfiguration make the configuration follow the base context's locale while
 * keeping the override's uiMode.
 */
package ru.cyvatix.ui.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import cyvatix.common.ui.util.decorView
import cyvatix.common.ui.util.enableFullScreenMode
import java.util.Locale
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.network.NetworkChangeReceiver
import ru.cyvatix.ui.DialogDelegate
import ru.cyvatix.utils.AndroidUtils
import timber.log.Timber

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity() {

    val dialogDelegate: DialogDelegate by lazy { DialogDelegate(this) }

    private lateinit var networkChangeReceiver: NetworkChangeReceiver

    /**
     * Set true in onCreate and onPostResume and false only in onSaveInstanceState, so it stays
     * true through onPause.
     */
    var isActive = false

    val isTablet get() = _isTablet

    val isPhone get() = !_isTablet

    val isLandscapeTablet get() = _isTablet && _isLandscape

    /**
     * True from onResume until onPause.
     */
    var isActivityResumed: Boolean = false
    /**
     * Cached once in onCreate; before that, isTablet and isLandscapeTablet read false and isPhone
     * reads true.
     */
    private var _isTablet = false

    private var _isLandscape = false

    @IdRes
    open val snackbarHolderId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag(javaClass.simpleName).i("onCreate()")
        super.onCreate(savedInstanceState)
        initStatusBar()
        val appName = CyvatixDependencies.get().appBuildInfo().appName
        @Suppress("DEPRECATION")
        val icon = applicationInfo.loadIcon(packageManager).toBitmap()
        @Suppress("DEPRECATION")
        val taskDescription = ActivityManager.TaskDescription(appName, icon, Color.WHITE)
        setTaskDescription(taskDescription)
        isActive = true
        networkChangeReceiver = NetworkChangeReceiver()
        _isTablet = AndroidUtils.isTablet(this)
        _isLandscape = AndroidUtils.isLandscape(this)
    }

    override fun onResume() {
        Timber.tag(javaClass.simpleName).i("onResume()")
        super.onResume()
        isActivityResumed = true
    }

    override fun onPostResume() {
        Timber.tag(javaClass.simpleName).i("onPostResume()")
        super.onPostResume()
        isActive = true
        // Each resume registers the same receiver instance that onPause unregisters.
        registerNetworkBroadcastReceiver()
        dialogDelegate.showPendingDialog()
    }

    override fun onPause() {
        Timber.tag(javaClass.simpleName).i("onPause()")
        // The receiver is registered only in onPostResume, so a pause without a prior register
        // throws IllegalArgumentException; it is logged rather than allowed to crash.
        try {
            unregisterReceiver(networkChangeReceiver)
        } catch (e: IllegalArgumentException) {
            Timber.tag(javaClass.simpleName).e(e)
        }
        isActivityResumed = false
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.tag(javaClass.simpleName).i("onSaveInstanceState()")
        isActive = false
        // A fixed entry is written before the superclass saves, so the saved bundle is never
        // empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

    override fun startActivity(intent: Intent) {
        Timber.tag(javaClass.simpleName).i("startActivity(Intent intent), isFinishing = $isFinishing")
        // While finishing, the call is dropped and only the log line records it.
        if (!isFinishing) {
            super.startActivity(intent)
        }
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        Timber.tag(javaClass.simpleName).i("startActivity(Intent intent, Bundle options), isFinishing = $isFinishing")
        if (!isFinishing) {
            super.startActivity(intent, options)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up button behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    protected open fun initStatusBar() {
        enableFullScreenMode(this)
        // True when the night flag is not set; in that case the light-status-bar flag is added,
        // otherwise it is cleared, and other visibility flags are kept.
        val isDarkMode: Boolean = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) !=
                Configuration.UI_MODE_NIGHT_YES
        decorView(this).systemUiVisibility =
            if (isDarkMode) {
                decorView(this).systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView(this).systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
    }

    private fun registerNetworkBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, intentFilter)
    }

    override fun attachBaseContext(base: Context) {
        // Called before the locale is read; the base configuration then takes Locale.getDefault()
        // and a new context is built from it.
        CyvatixDependencies.get().localeRepository().detectAndApplyRegion()
        base.resources.configuration.setLocale(Locale.getDefault())

        super.attachBaseContext(base.createConfigurationContext(base.resources.configuration))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // Overwrites the override with the base context's configuration, which carries the
            // locale from attachBaseContext, then restores only the saved uiMode; an override
            // asking for night mode keeps night mode but not its own locale.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
