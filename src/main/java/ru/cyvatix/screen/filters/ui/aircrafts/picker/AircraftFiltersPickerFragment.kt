/*
 * Hosts the aircraft picker screen, taking its presenter from a Dagger component in onCreate and
 * wiring the list and Apply button to it. The presenter pushes list items through setData into the
 * adapter, and the adapter reports item actions back to that same presenter. Back presses and
 * Apply clicks are forwarded to the presenter.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlinx.android.synthetic.main.fragment_filters_sublist_picker.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.aircrafts.picker.adapter.AircraftFiltersPickerAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment

class AircraftFiltersPickerFragment : BaseMvpFragment<AircraftFiltersPickerContract.View, AircraftFiltersPickerContract.Presenter>(), AircraftFiltersPickerContract.View {

    private lateinit var adapter: AircraftFiltersPickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The retained fragment keeps its presenter and adapter across configuration changes, so
        // onCreate builds them once.
        retainInstance = true

        setPresenter(DaggerAircraftFiltersPickerComponent.factory()
            .create(appComponent())
            .presenter)

        // The adapter is built here, not with the view, so it keeps its items when the view is
        // recreated and exists before setData can be called.
        adapter = AircraftFiltersPickerAdapter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?) =
        inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rlFiltersList.adapter = adapter
        rlFiltersList.layoutManager = LinearLayoutManager(context)

        btnApply.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.applyFiltersClicked()
            }
        })

        setTitle(R.string.filters_title_section_aircrafts)
    }

    override fun onDestroyView() {
        // Detaching lets the retained adapter drop its link to the destroyed RecyclerView.
        rlFiltersList.adapter = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        presenter.upButtonClicked()
        // The back press is always consumed, and the presenter decides where to navigate.
        return true
    }

    /**
     * Hands back the presenter set in onCreate instead of building a new one.
     */
    override fun createPresenter(): AircraftFiltersPickerContract.Presenter = getPresenter()

    override fun setData(items: List<FiltersListItem>) {
        adapter.items = items
    }

}
