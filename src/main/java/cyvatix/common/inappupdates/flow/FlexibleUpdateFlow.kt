/*
 * Drives a flexible Play in-app update and turns each step into an event for the consumer.
 * processAppUpdateInfo either reports an update that has already been downloaded or opens the
 * update prompt. processActivityResult reports whether the user approved or cancelled that prompt,
 * and the install listener reports when the download finishes. The listener lives from
 * construction until ON_DESTROY.
 */
package cyvatix.common.inappupdates.flow

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cyvatix.common.inappupdates.InAppUpdates
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.functions.Consumer

/**
 * Update downloaded in the background while the app stays usable: the user is asked first, the
 * download is followed, and OnFlexibleUpdateDownloaded tells that the update can be completed.
 */
class FlexibleUpdateFlow(
    eventsConsumer: Consumer<InAppUpdates.UpdateEvent>,
    appUpdateManager: AppUpdateManager
) : UpdateFlow(eventsConsumer, appUpdateManager) {

    /**
     * Only the DOWNLOADED status is reported. Progress and all other install states are ignored.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            eventsConsumer.accept(InAppUpdates.UpdateEvent.OnFlexibleUpdateDownloaded)
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below
     * installStateListener, or it would register null.
     */
    init {
        updateManager.registerListener(installStateListener)
    }

    override fun processActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode != REQUEST_CODE) return

        // Any result code other than OK or CANCELED sends no event.
        when (resultCode) {
            Activity.RESULT_OK -> eventsConsumer.accept(InAppUpdates.UpdateEvent.OnFlexibleUpdateApproved)
            Activity.RESULT_CANCELED -> eventsConsumer.accept(InAppUpdates.UpdateEvent.OnFlexibleUpdateCanceled)
        }
    }

    /**
     * When no update is available, the flexible type is not allowed, or no activity is set,
     * nothing is started and no event is sent.
     */
    override fun processAppUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // An update downloaded earlier only waits to be completed.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            eventsConsumer.accept(InAppUpdates.UpdateEvent.OnFlexibleUpdateDownloaded)
            return
        }
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            // The property is copied to a local so the null check applies to it.
            val activity = activity
            if (activity != null) {
                updateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    REQUEST_CODE
                )
                // Sent as soon as the flow is started, before the user has answered the prompt.
                eventsConsumer.accept(InAppUpdates.UpdateEvent.OnFlexibleUpdateAlertOpened)
            }
        }
    }

    /**
     * Unregisters before handing the event to super, so the listener does not outlive the
     * lifecycle.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            updateManager.unregisterListener(installStateListener)
        }
        super.onStateChanged(source, event)
    }

    private companion object {
        const val REQUEST_CODE = 7044
    }
}
