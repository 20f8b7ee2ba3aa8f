/*
 * Screen that lists the airport filters of one route segment and offers an apply button. onCreate
 * builds the presenter through Dagger, wraps it in the adapter and passes the segment index from
 * the arguments to the presenter. The presenter then pushes list items back through setData. The
 * fragment is retained, so the presenter and adapter outlive configuration changes, while the
 * RecyclerView is rebuilt in onViewCreated and released in onDestroyView.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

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
import ru.cyvatix.screen.filters.ui.airports.picker.adapter.AirportFiltersPickerAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment

class AirportFiltersPickerFragment :
	BaseMvpFragment<AirportFiltersPickerContract.View, AirportFiltersPickerContract.Presenter>(),
	AirportFiltersPickerContract.View {

	private lateinit var adapter: AirportFiltersPickerAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Keeps this instance across configuration changes, so this setup runs once per screen
		// rather than once per rotation.
		retainInstance = true

		// The presenter has to exist before the adapter, which takes it as its constructor
		// argument.
		presenter = DaggerAirportFiltersPickerComponent.factory().create(appComponent()).presenter
		adapter = AirportFiltersPickerAdapter(presenter)

		// Runs after the presenter is created because it calls into it.
		readArguments()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? =
		inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		requireView().findViewById<RecyclerView>(R.id.rlFiltersList).adapter = adapter
		requireView().findViewById<RecyclerView>(R.id.rlFiltersList).layoutManager = LinearLayoutManager(context)

		requireView().findViewById<Button>(R.id.btnApply).setOnClickListener(object : MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				presenter.applyFiltersClicked()
			}
		})

		setTitle(R.string.filters_title_section_airports)
	}

	override fun onDestroyView() {
		// Detaching the adapter stops the retained adapter from keeping a reference to this view's
		// RecyclerView.
		requireView().findViewById<RecyclerView>(R.id.rlFiltersList).adapter = null
		super.onDestroyView()
	}

	override fun onBackPressed(): Boolean {
		presenter.upButtonClicked()
		// Returning true marks the back press as handled, which leaves navigation to the
		// presenter.
		return true
	}

	/**
	 * Returns the instance built in onCreate instead of creating another one.
	 */
	override fun createPresenter(): AirportFiltersPickerContract.Presenter = presenter

	override fun setData(data: List<FiltersListItem>) {
		adapter.items = data
	}

	private fun readArguments() {
		// Without arguments the presenter receives -1.
		presenter.segmentIndexSelected(arguments?.getInt(SEGMENT_INDEX) ?: -1)
	}

	companion object {

		private const val SEGMENT_INDEX = "segment_index"

		/**
		 * The index is stored in the arguments Bundle, so it comes back when the system recreates
		 * the fragment.
		 */
		fun create(segmentIndex: Int): AirportFiltersPickerFragment {
			return AirportFiltersPickerFragment().apply {
				arguments = Bundle().apply {
					putInt(SEGMENT_INDEX, segmentIndex)
				}
			}
		}
	}
}
