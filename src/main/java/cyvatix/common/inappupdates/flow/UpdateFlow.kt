/*
 * Base for the update flows. Its constructor requests the current update info as a Single, passes
 * a successful result to the subclass's processAppUpdateInfo, and logs failures. attachActivity
 * stores the activity that subclasses launch from and observes its lifecycle. On ON_DESTROY the
 * pending request is disposed, the observer is removed and the activity is cleared.
 */
package cyvatix.common.inappupdates.flow

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cyvatix.common.inappupdates.InAppUpdates
import cyvatix.common.inappupdates.utils.toSingle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

abstract class UpdateFlow(
    protected val eventsConsumer: Consumer<InAppUpdates.UpdateEvent>,
    protected val updateManager: AppUpdateManager
) : LifecycleEventObserver {

    protected val disposable = CompositeDisposable()

    protected var activity: AppCompatActivity? = null

    init {
        // The request starts at construction, so the info can arrive before or after
        // attachActivity is called.
        updateManager.appUpdateInfo
            .toSingle()
            .subscribeBy(onError = { Timber.w(it) }, onSuccess = ::processAppUpdateInfo)
            .addTo(disposable)
    }

    fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(this)
    }

    @CallSuper
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> detachActivity()
        }
    }

    private fun detachActivity() {
        // This drops the info request if it has not answered yet. Nothing subscribes again, so a
        // detached flow never processes update info after this.
        disposable.clear()

        activity?.lifecycle?.removeObserver(this)
        activity = null
    }

    abstract fun processActivityResult(requestCode: Int, resultCode: Int)

    protected abstract fun processAppUpdateInfo(appUpdateInfo: AppUpdateInfo)
}
