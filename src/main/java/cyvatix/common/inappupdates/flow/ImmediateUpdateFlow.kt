/*
 * Runs the blocking "immediate" Play in-app update. When update info shows an available update, or
 * a developer-triggered one already in progress, and immediate updates are allowed, it opens the
 * Play update screen on the attached activity under a private request code and reports that the
 * alert opened. Activity results come back through processActivityResult, where only a cancel
 * under that code is reported.
 */
package cyvatix.common.inappupdates.flow

import android.app.Activity
import cyvatix.common.inappupdates.InAppUpdates
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.functions.Consumer

class ImmediateUpdateFlow(
    eventsConsumer: Consumer<InAppUpdates.UpdateEvent>,
    appUpdateManager: AppUpdateManager
) : UpdateFlow(eventsConsumer, appUpdateManager) {

    override fun processActivityResult(requestCode: Int, resultCode: Int) {
        // Results under other request codes are ignored, and a non-cancel result sends no event.
        if (requestCode != REQUEST_CODE) return

        if (resultCode == Activity.RESULT_CANCELED) {
            eventsConsumer.accept(InAppUpdates.UpdateEvent.OnImmediateUpdateCanceled)
        }
    }

    override fun processAppUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        when (appUpdateInfo.updateAvailability()) {
            UpdateAvailability.UPDATE_AVAILABLE,
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> startUpdateFlowIfAllowed(appUpdateInfo)
        }
    }

    private fun startUpdateFlowIfAllowed(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            val activity = activity
            // If the info arrives before attachActivity, or after ON_DESTROY cleared the activity,
            // nothing is launched and no event is sent.
            if (activity != null) {
                updateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    REQUEST_CODE
                )
                eventsConsumer.accept(InAppUpdates.UpdateEvent.OnImmediateUpdateAlertOpened)
            }
        }
    }

    private companion object {
        const val REQUEST_CODE = 7043
    }
}
