/*
 * Turns search states from the repository into a list of gate rows for the view, starting once a
 * view attaches. The Initial state yields placeholder rows. Progress and Results states yield the
 * visible gates, sorted by order, plus one trailing row named from a string resource, with
 * availability read from the progress status map. Mapping runs on the io scheduler, and rows are
 * bound on the ui scheduler until detach.
 */
package com.calbelor.ui.screen.search.gates

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.api.model.Gate
import com.calbelor.api.model.SearchInfo
import com.calbelor.core.R
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.search.gates.item.GateViewModel
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

@FeatureScope
class GatesPresenter @Inject constructor(
    private val searchRepository: SearchRepository,
    private val deviceInfo: DeviceInfo,
    private val developerPreferences: DeveloperPreferences,
    private val stringProvider: StringProvider,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<GatesView>() {

    override fun attachView(view: GatesView) {
        super.attachView(view)
        // takeUntil emits the Canceled or Error item before completing, so the filter after it
        // must drop that item. Together they end the stream on the first such state without ever
        // binding it.
        searchRepository.searchStream
            .takeUntil { search -> search is Search.Canceled || search is Search.Error }
            .filter { search -> search !is Search.Canceled && search !is Search.Error }
            .map { search ->
                when (search) {
                    is Search.Initial -> preparePlaceholderGates()
                    is Search.Progress -> prepareProgressGates(search.searchInfo, search.gatesStatusMap)
                    is Search.Results -> prepareProgressGates(search.searchInfo)
                    else -> throw IllegalArgumentException("$search should be filtered above")
                }
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ gates -> view.bind(gates) }, Timber::w)
    }

    private fun preparePlaceholderGates(): List<GateViewModel> {
        // Each placeholder row has no id or name and is not loaded.
        return (1..PLACEHOLDERS_AMOUNT).map {
            GateViewModel(null, null, false, deviceInfo.isRtl)
        }
    }

    private fun prepareProgressGates(searchInfo: SearchInfo, gatesStatusMap: Map<Int, Boolean>? = null): List<GateViewModel> {
        return searchInfo.gates
            .filter { gate -> gate.showToUser }
            .sortedBy { gate -> gate.order }
            .map { gate ->
                gateViewModel(gate, gatesStatusMap)
            } + bottomGate(gatesStatusMap)
    }

    private fun gateViewModel(gate: Gate, gatesStatusMap: Map<Int, Boolean>?): GateViewModel {
        // The developer flag blanks both the id and the name, so the row carries only availability
        // and layout direction.
        val hideGateLogos = developerPreferences.hideGateLogosOnProgress.get()
        val gateId = if (hideGateLogos) null else gate.id
        // A gate missing from the map counts as available, and so does every gate when there is no
        // map (the Results case).
        val gateAvailable = gatesStatusMap?.get(gate.id) ?: true
        val gateName = if (hideGateLogos) null else gate.name
        return GateViewModel(gateId, gateName, gateAvailable, deviceInfo.isRtl)
    }

    private fun bottomGate(gatesStatusMap: Map<Int, Boolean>?): GateViewModel {
        // Only Results calls this without a map, so the trailing row shows as loaded only then.
        // During Progress it stays unloaded.
        val allGatesAvailable = gatesStatusMap == null
        val name = stringProvider.getString(R.string.hl_gate_hotels_websites)
        return GateViewModel(id = null, name = name, loaded = allGatesAvailable, isRtl = deviceInfo.isRtl)
    }

    companion object {
        private const val PLACEHOLDERS_AMOUNT = 20
    }
}
