/*
 * Shows the progress of gates in a RecyclerView fed by GatesAdapter, with a presenter from a
 * Dagger GatesComponent pushing lists through bind. injectDependencies builds the component from
 * app-wide components, and createPresenter then takes the presenter from it. A Snapshot keeps the
 * component and the adapter's current rows. Restoring one reuses that component and seeds the next
 * adapter with those rows instead of the header alone.
 */
package com.calbelor.ui.screen.search.gates

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.search.gates.item.GateViewModel
import com.calbelor.utils.di.CoreUtilsComponent

class GatesFragment : BaseMvpFragment<GatesView, GatesPresenter, GatesFragment.Snapshot>(),
    GatesView {

    override fun getLayoutId(): Int = R.layout.hl_fragment_search_progress

    private lateinit var gatesAdapter: GatesAdapter

    /**
     * This defaults to the header alone. restoreStateFromSnapshot replaces it, but that only takes
     * effect if it runs before onViewCreated builds the adapter.
     */
    private var initialGatesAdapterItems: List<Any> = listOf(Unit)

    companion object {
        fun create(): GatesFragment = GatesFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gatesAdapter = GatesAdapter(requireContext(), initialGatesAdapterItems)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(context)
            // With no animator, DiffUtil updates are applied without item animations.
            itemAnimator = null
            addItemDecoration(GatesItemDecoration(resources))
            adapter = gatesAdapter
        }
    }

    override fun bind(gates: List<GateViewModel>) {
        // This needs the adapter, which exists only from onViewCreated on. An earlier call would
        // fail on the lateinit property.
        gatesAdapter.updateData(gates)
    }

    override fun takeSnapshot(): Snapshot {
        // The snapshot keeps the adapter's current list, header included.
        return Snapshot(component, gatesAdapter.items)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        initialGatesAdapterItems = snapshot.gatesAdapterItems
    }

    private lateinit var component: GatesComponent

    override fun createPresenter(): GatesPresenter {
        // The component must already be set, either by injectDependencies or by
        // restoreStateFromSnapshot.
        return component.presenter()
    }

    override fun injectDependencies() {
        super.injectDependencies()
        // The dependencies come from the application-wide, utils, developer and SDK components,
        // each obtained through its get().
        component = DaggerGatesComponent.factory().create(
            DaggerGatesDependenciesComponent.factory().create(
                applicationApi = ApplicationComponent.get(),
                coreUtilsApi = CoreUtilsComponent.get(),
                coreDeveloperApi = CoreDeveloperComponent.get(),
                calbelorSdkApi = CalbelorSdkComponent.get()
            )
        )
    }

    data class Snapshot(
        val component: GatesComponent,
        val gatesAdapterItems: List<Any>
    )
}
