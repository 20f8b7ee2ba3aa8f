/*
 * Hosts the airline filter picker screen as the MVP view. onCreate builds the presenter through
 * the Dagger component and builds an adapter that takes the presenter, and retainInstance keeps
 * both across view recreation. Each new view gets that same adapter and an apply button wired to
 * the presenter. The presenter then pushes list contents back through setData. Back presses are
 * routed to the presenter as well.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlinx.android.synthetic.main.fragment_filters_sublist_picker.view.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.airlines.picker.adapter.AirlinePickerAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment

class AirlineFiltersPickerFragment : BaseMvpFragment<AirlineFiltersPickerContract.View, AirlineFiltersPickerContract.Presenter>(), AirlineFiltersPickerContract.View {
    private lateinit var adapter: AirlinePickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the instance is retained, onCreate runs once, while onViewCreated and
        // onDestroyView can run many times against the same presenter and adapter.
        retainInstance = true
        setPresenter(DaggerAirlineFiltersPickerComponent.factory()
            .create(appComponent())
            .presenter)

        adapter = AirlinePickerAdapter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().rlFiltersList.adapter = adapter
        requireView().rlFiltersList.layoutManager = LinearLayoutManager(context)

        requireView().btnApply.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.applyFiltersClicked()
            }
        })
        setTitle(R.string.filters_title_section_airlines)
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter from the RecyclerView being destroyed, before a new view
        // attaches it again.
        view?.rlFiltersList?.adapter = null
        super.onDestroyView()
    }

    /**
     * Back is handled by the same presenter method as the up button, and true is always returned.
     */
    override fun onBackPressed(): Boolean {
        presenter.upButtonClicked()
        return true
    }

    /**
     * Returns the presenter already given to setPresenter in onCreate instead of building a new
     * one.
     */
    override fun createPresenter(): AirlineFiltersPickerContract.Presenter = getPresenter()

    override fun setData(items: List<FiltersListItem>) {
        adapter.setItems(items)
    }
}
