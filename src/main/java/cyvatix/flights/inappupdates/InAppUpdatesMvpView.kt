/*
 * Declares the view side of the in-app update feature: a stream of actions the presenter consumes,
 * and the commands it sends back.
 */
package cyvatix.flights.inappupdates

import cyvatix.common.inappupdates.InAppUpdates
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface InAppUpdatesMvpView : MvpView {
    fun observeViewActions(): Observable<ViewAction>
    fun startImmediateUpdate()
    fun startFlexibleUpdate()
    fun completeFlexibleUpdate()
    fun closeApplication()

    /**
     * Either the app-initialized signal or an event wrapped from the update library.
     */
    sealed class ViewAction {
        object OnAppInitialized : ViewAction()
        data class OnUpdateEvent(val event: InAppUpdates.UpdateEvent) : ViewAction()
    }
}
