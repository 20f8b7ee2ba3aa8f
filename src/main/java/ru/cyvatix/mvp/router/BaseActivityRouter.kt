/*
 * Base navigation helper that looks up the current activity through the provider on every call and
 * acts only when one is present, so callers never hold an activity reference themselves.
 */
package ru.cyvatix.mvp.router

import android.content.Intent
import android.net.Uri
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.activity.BaseActivity

open class BaseActivityRouter(private val activityProvider: BaseActivityProvider) {

    protected fun activity(): BaseActivity? = activityProvider.getActivity()

    fun goBack() {
        val activity = activity()
        // Comparing the nullable flag with true treats a missing activity as inactive, so nothing
        // happens when there is none.
        if (activity?.isActive == true) {
            activity()?.onBackPressed()
        }
    }

    /**
     * Returns null when no activity is available; otherwise opens this app's system details
     * settings page, addressed by a package URI built from the application's package name.
     */
    fun openSystemSettings(): Unit? = activity()?.let {
        val intent = Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:" + it.application.packageName)
        }
        it.startActivity(intent)
    }
}
