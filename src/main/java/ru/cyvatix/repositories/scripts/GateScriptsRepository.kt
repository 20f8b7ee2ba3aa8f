/*
 * Fetches per-gate scripts from a service and caches them in two SharedPreferences stores keyed by
 * gate key, one for tracking scripts and one for filling scripts. startUpdateGateScripts runs the
 * request on the io scheduler and delivers the result on the ui scheduler. handleScriptsResult
 * then replaces both stores wholesale, and the getters read them synchronously. The single
 * disposable field keeps only the latest request alive.
 */
package ru.cyvatix.repositories.scripts

import android.content.SharedPreferences
import androidx.core.content.edit
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.cyvatix.api.scripts.GateScriptsService
import ru.cyvatix.api.scripts.model.GateScripts
import timber.log.Timber

class GateScriptsRepository(
        private val gateScriptsService: GateScriptsService,
        private val trackingScriptsStorage: SharedPreferences,
        private val fillingScriptsStorage: SharedPreferences,
        private val schedulers: RxSchedulers
) {

    /**
     * Starts as a placeholder so the field is never null before the first load.
     */
    private var disposable: Disposable = Disposables.empty()

    /**
     * Loads gate scripts and stores them, replacing the previously stored ones
     */
    fun startUpdateGateScripts() {
        // Cancels a load still in flight, so its response cannot be written after a newer request
        // starts.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }

        val single = gateScriptsService.getGatesScripts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())

        // Errors are only logged, and both stores keep their previous contents.
        disposable = single.subscribe(
                { handleScriptsResult(it) },
                { Timber.e(it) })
    }

    /**
     * @return stored tracking scripts of the gate, or an empty set
     */
    fun getTrackingScripts(gateKey: String): Set<String> {
        // The null default turns a missing key into an empty set through orEmpty.
        return trackingScriptsStorage.getStringSet(gateKey, null).orEmpty()
    }

    /**
     * @return stored filling scripts of the gate, or an empty set
     */
    fun getFillingScripts(gateKey: String): Set<String> {
        return fillingScriptsStorage.getStringSet(gateKey, null).orEmpty()
    }

    private fun handleScriptsResult(gatesScripts: List<GateScripts>) {
        // clear runs in the same edit as the puts, so gates missing from the new response lose
        // their old scripts. The ktx edit applies asynchronously by default.
        trackingScriptsStorage.edit {
            clear()
            gatesScripts.forEach {
                // Converting to a set drops duplicate scripts and their order, and a repeated
                // gateKey keeps its last entry.
                putStringSet(it.gateKey, it.trackingScripts.toSet())
            }
        }

        fillingScriptsStorage.edit {
            clear()
            gatesScripts.forEach {
                putStringSet(it.gateKey, it.fillingScripts.toSet())
            }
        }
    }
}
