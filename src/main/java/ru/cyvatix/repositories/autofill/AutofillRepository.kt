/*
 * Keeps the list of autofill gate ids in memory, backed by SharedPreferences as one comma-joined
 * string. The stored list is read once at construction. updateAutofillGates first sends a HEAD
 * request and downloads the full list only if the server's Last-Modified time is newer than the
 * stored timestamp. A successful download is persisted and then replaces the in-memory list.
 */
package ru.cyvatix.repositories.autofill

import android.content.SharedPreferences
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.AutofillGateId
import ru.cyvatix.utils.ApiUtils
import timber.log.Timber
import javax.inject.Inject

class AutofillRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val mobileInfoService: MobileInfoApi.Service
) {

    companion object {
        private const val GATES_SEPARATOR = ","
        private const val PREF_AUTOFILL_GATES = "pref_autofill_gates"
        private const val PREF_AUTOFILL_TIMESTAMP = "pref_autofill_timestamp"
    }

    /**
     * Stays empty until a stored list exists or a refresh succeeds; hasGate reads it, so it
     * returns false for every gate before then.
     */
    var gates: List<AutofillGateId> = emptyList()
        private set

    init {
        loadGates()?.let {
            gates = it
        }
    }

    /**
     * Returns null when nothing has been stored yet, so the init block keeps the empty default.
     */
    private fun loadGates(): List<AutofillGateId>? =
        sharedPreferences.getString(PREF_AUTOFILL_GATES, null)?.split(GATES_SEPARATOR)
            ?.map { AutofillGateId(it) }

    fun hasGate(gate: String): Boolean = AutofillGateId(gate) in gates

    /**
     * If the server time is not newer, filter completes the Maybe with no value, so no download,
     * save or assignment happens. The stored timestamp is first set to the server's Last-Modified
     * value and later overwritten with the device clock by saveAutofillGates.
     */
    fun updateAutofillGates() {
        val prevUpdateTime = sharedPreferences.getLong(PREF_AUTOFILL_TIMESTAMP, 0L)

        mobileInfoService.getAutofillGateasHead()
            .subscribeOn(Schedulers.io())
            .map { headers -> ApiUtils.getHeaderData(headers, "yyyy-MM-dd'T'HH:mm:ssZ") }
            .filter { headerData -> headerData.lastModifiedTimestamp > prevUpdateTime }
            .doOnSuccess { headerData ->
                sharedPreferences.edit()
                    .putLong(PREF_AUTOFILL_TIMESTAMP, headerData.lastModifiedTimestamp)
                    .apply()
            }
            .flatMapSingle { mobileInfoService.autofillGates }
            .doOnSuccess { saveAutofillGates(it) }
            .subscribe({
                        // Runs on the io scheduler thread, after the list has already been written
                        // to preferences.
                        gates = it
                    }) {
                        Timber.e(it)
                    }
    }

    private fun saveAutofillGates(gates: List<AutofillGateId>) {
        sharedPreferences.edit()
            .putString(PREF_AUTOFILL_GATES, gates.map { it.id }.joinToString(separator = GATES_SEPARATOR))
            .putLong(PREF_AUTOFILL_TIMESTAMP, System.currentTimeMillis())
            .apply()
    }
}
