/*
 * Defines the contract for in-app updates. A caller attaches the hosting activity, starts a
 * flexible or immediate update, forwards activity results, and reacts to UpdateEvent values. A
 * downloaded flexible update is finished with completeFlexibleUpdate.
 */
package cyvatix.common.inappupdates

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable

interface InAppUpdates {

    sealed class UpdateEvent {
        object OnFlexibleUpdateAlertOpened : UpdateEvent()
        object OnFlexibleUpdateDownloaded : UpdateEvent()
        object OnFlexibleUpdateApproved : UpdateEvent()
        object OnFlexibleUpdateCanceled : UpdateEvent()
        object OnImmediateUpdateAlertOpened : UpdateEvent()
        object OnImmediateUpdateCanceled : UpdateEvent()
    }

    fun observeUpdateEvents(): Observable<UpdateEvent>

    fun attachActivity(activity: AppCompatActivity)

    fun onActivityResult(requestCode: Int, resultCode: Int)

    fun startFlexibleUpdate()

    fun completeFlexibleUpdate()

    fun startImmediateUpdate()
}
