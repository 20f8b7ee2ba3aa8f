/*
 * A singleton that shows an AsSnackbar in whichever BaseActivity last attached itself.
 * attachActivity must come first, and it registers an observer that drops the activity on pause
 * and the snackbar on destroy. Between a pause and the next attach, showSnackbar does nothing.
 */
package ru.cyvatix.ui

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.snackbar.AsSnackbar

@Singleton
class SnackbarDelegate @Inject constructor() {

    private var activity: BaseActivity? = null
    private var snackbar: AsSnackbar? = null

    private val lifecycleEventObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            detachActivity()
        }
        // The snackbar holds the activity's views, so it is let go with the activity.
        if (event == Lifecycle.Event.ON_DESTROY) {
            snackbar = null
        }
    }

    fun attachActivity(activity: BaseActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(lifecycleEventObserver)
    }

    fun showSnackbar(
        @StringRes messageRes: Int,
        @StringRes actionTitleRes: Int,
        action: () -> Unit,
        duration: Int = 0
    ) {
        // Only one snackbar shows at a time: a request made while one is shown is dropped, not
        // queued.
        if (snackbar?.isShown == true) {
            return
        }

        activity?.let {
            // An activity whose holder id is NO_ID gets no snackbar.
            val holderId = it.snackbarHolderId.takeIf { id -> id != View.NO_ID }
            if (holderId != null) {
                val snackbarView = it.findViewById<View>(holderId)
                snackbar = AsSnackbar.make(snackbarView, messageRes, duration)
                    .setAction(actionTitleRes, action)

                snackbar?.show()
            }
        }
    }

    private fun detachActivity() {
        activity = null
    }
}
