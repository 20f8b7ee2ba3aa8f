/*
 * Hosts the agency picker screen: a list of agency filter rows plus an apply button, driven by a
 * presenter built through a Dagger component. The presenter pushes rows through setData into an
 * adapter that also holds the presenter, so row events go back to it. The apply button and the
 * back button both go to the presenter instead of closing the screen directly.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.agencies.picker.adapter.AgencyFiltersPickerAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment

class AgencyFiltersPickerFragment :
    BaseMvpFragment<AgencyFiltersPickerContract.View, AgencyFiltersPickerContract.Presenter>(),
    AgencyFiltersPickerContract.View {

    private lateinit var adapter: AgencyFiltersPickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps this fragment, its presenter and its adapter across
        // configuration changes, so they are built only once.
        retainInstance = true
        setPresenter(
            DaggerAgencyFiltersPickerComponent.factory()
                .create(appComponent())
                .presenter
        )

        // The adapter is built after the presenter because it takes the presenter, and before
        // onViewCreated, which attaches it.
        adapter = AgencyFiltersPickerAdapter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After the view is recreated, the same retained adapter is attached again and keeps its
        // items.
        requireView().findViewById<RecyclerView>(R.id.rlFiltersList).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlFiltersList).layoutManager = LinearLayoutManager(context)
        val applyButton = requireView().findViewById<Button>(R.id.btnApply)
        applyButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.applyFiltersClicked()
            }
        })
        setTitle(R.string.filters_title_section_agencies)
    }

    override fun onDestroyView() {
        // Detaching the adapter means the retained adapter holds no reference to the destroyed
        // view hierarchy.
        requireView().findViewById<RecyclerView>(R.id.rlFiltersList).adapter = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        presenter.upButtonClicked()
        // Returning true marks back as handled; the presenter decides what happens next.
        return true
    }

    /**
     * Returns the presenter already set in onCreate instead of building a new one.
     */
    override fun createPresenter(): AgencyFiltersPickerContract.Presenter = getPresenter()

    override fun setData(items: List<FiltersListItem>) {
        adapter.setItems(items)
    }
}
