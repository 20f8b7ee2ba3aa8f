/*
 * Runs an in-app update by delegating to one flow object at a time, each built from the shared
 * event relay and the AppUpdateManager. Starting an update replaces the current flow. Whichever of
 * the activity or the flow arrives second triggers the hand-off of the activity to the flow. A
 * lifecycle observer drops the stored activity on destroy, so a later attachActivity must supply a
 * new one.
 */
package cyvatix.common.inappupdates

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cyvatix.common.inappupdates.flow.FlexibleUpdateFlow
import cyvatix.common.inappupdates.flow.ImmediateUpdateFlow
import cyvatix.common.inappupdates.flow.UpdateFlow
import com.google.android.play.core.appupdate.AppUpdateManager
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.properties.Delegates

internal class InAppUpdatesImpl(
    private val appUpdateManager: AppUpdateManager
) : InAppUpdates {

    private var activity: AppCompatActivity? = null
    private val eventsStream = PublishRelay.create<InAppUpdates.UpdateEvent>()

    /**
     * On each assignment, a new non-null flow receives the stored activity at once. If no activity
     * is stored, the flow waits for attachActivity.
     */
    private var updateFlow: UpdateFlow? by Delegates.observable<UpdateFlow?>(null) { _, _, flow ->
        activity?.let { flow?.attachActivity(it) }
    }

    override fun observeUpdateEvents(): Observable<InAppUpdates.UpdateEvent> = eventsStream

    override fun attachActivity(activity: AppCompatActivity) {
        // The activity is always stored and observed, and is also handed to the current flow,
        // if there is one.
        this.activity = activity
        activity.lifecycle.addObserver(lifecycleEventObserver)
        updateFlow?.attachActivity(activity)
    }

    private fun detachActivity() {
        activity?.lifecycle?.removeObserver(lifecycleEventObserver)
        activity = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int) {
        updateFlow?.processActivityResult(requestCode, resultCode)
    }

    override fun startFlexibleUpdate() {
        updateFlow = FlexibleUpdateFlow(eventsStream, appUpdateManager)
    }

    override fun completeFlexibleUpdate() {
        // Goes straight to the manager and does not depend on the current flow.
        appUpdateManager.completeUpdate()
    }

    override fun startImmediateUpdate() {
        updateFlow = ImmediateUpdateFlow(eventsStream, appUpdateManager)
    }

    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> detachActivity()
            else -> {
                // NOP
            }
        }
    }
}
