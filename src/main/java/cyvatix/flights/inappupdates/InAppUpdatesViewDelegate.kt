/*
 * Connects an activity to the in-app update library and to the presenter, and serves as the
 * presenter's view. Attaching an activity registers a lifecycle observer, passes the activity to
 * the library and attaches the presenter. On destroy, the presenter detaches and the activity
 * reference is dropped. View actions merge the app-initialized signal with the library's update
 * events.
 */
package cyvatix.flights.inappupdates

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.inappupdates.InAppUpdates
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

@FeatureScope
class InAppUpdatesViewDelegate @Inject constructor(
    private val inAppUpdates: InAppUpdates,
    private val presenter: InAppUpdatesPresenter
) : InAppUpdatesMvpView {

    /**
     * The relay replays the latest action, so an app-initialized signal sent before the presenter
     * subscribes still arrives, and it is sent again to each later subscriber, such as after
     * reattachment.
     */
    private val viewActionsStream: BehaviorRelay<InAppUpdatesMvpView.ViewAction> = BehaviorRelay.create()
    private var activity: AppCompatActivity? = null
    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            detachActivity()
        }
    }

    fun onAppInitialized() {
        viewActionsStream.accept(InAppUpdatesMvpView.ViewAction.OnAppInitialized)
    }

    fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
        // The observer makes ON_DESTROY detach the presenter and clear the activity reference.
        activity.lifecycle.addObserver(lifecycleEventObserver)
        inAppUpdates.attachActivity(activity)
        presenter.attachView(this)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        inAppUpdates.onActivityResult(requestCode, resultCode)
    }

    override fun observeViewActions(): Observable<InAppUpdatesMvpView.ViewAction> = Observable.merge(
        viewActionsStream,
        inAppUpdates.observeUpdateEvents().map(InAppUpdatesMvpView.ViewAction::OnUpdateEvent)
    )

    override fun startImmediateUpdate() {
        inAppUpdates.startImmediateUpdate()
    }

    override fun startFlexibleUpdate() {
        inAppUpdates.startFlexibleUpdate()
    }

    override fun completeFlexibleUpdate() {
        inAppUpdates.completeFlexibleUpdate()
    }

    override fun closeApplication() {
        // Sends the task to the background, then finishes the activity; does nothing when no
        // activity is attached.
        activity?.run {
            moveTaskToBack(true)
            finish()
        }
    }

    private fun detachActivity() {
        presenter.detachView()
        activity?.lifecycle?.removeObserver(lifecycleEventObserver)
        activity = null
    }
}
