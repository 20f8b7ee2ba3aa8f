/*
 * Hosts the country cities list and shows exactly one of three states: progress, empty view or the
 * list. onCreate builds the presenter through DaggerCountrySelectorComponent. onViewCreated reads
 * the arguments stored by newInstance, sets up the RecyclerView and then calls presenter.init with
 * the country and request codes. From then on the presenter drives the screen through the
 * CountrySelectorMvpView methods. Back presses are handed to the presenter.
 */
package ru.cyvatix.screen.airportselector.country_selector.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.airportselector.country_selector.CountrySelectorPresenter
import ru.cyvatix.screen.airportselector.country_selector.DaggerCountrySelectorComponent
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem
import ru.cyvatix.screen.airportselector.country_selector.view.adapter.CountrySelectorAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.EmptyView

/**
 * The cities of one country to fly to, opened from the airport picker: the cities with prices
 * first, then the country's other popular cities. A picked city goes back to the search form.
 */
class CountrySelectorFragment : BaseMvpFragment<CountrySelectorMvpView, CountrySelectorPresenter>(),
    CountrySelectorMvpView {

    private val adapter = CountrySelectorAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DaggerCountrySelectorComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .getCountrySelectorPresenter()
    }

    /**
     * Hands the base class the instance already built in onCreate instead of creating another one.
     */
    override fun createPresenter(): CountrySelectorPresenter = getPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_country_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was given no arguments; a missing key comes
        // back as null.
        val args = requireArguments()
        setTitle(args.getString(EXTRA_NAME))
        view.findViewById<RecyclerView>(R.id.rvCountryCities)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CountrySelectorFragment.adapter
        }
        view.findViewById<EmptyView>(R.id.countryCitiesEmptyView)!!.setType(EmptyView.TYPE_COUNTRY_CITIES)
        // The presenter is attached by now (in super.onViewCreated), as init needs the view.
        presenter.init(args.getString(EXTRA_COUNTRY_CODE), args.getString(EXTRA_REQUEST_CODE))
    }

    /**
     * Always reports the event as consumed and leaves the navigation to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun showProgressBar() {
        showState(progress = true)
    }

    override fun showNoResults() {
        showState(empty = true)
    }

    /**
     * Replaces the adapter's items and redraws the whole list before making it visible.
     */
    override fun showResults(items: List<CountryItem>) {
        adapter.setAdapterItems(items)
        adapter.notifyDataSetChanged()
        showState(list = true)
    }

    /**
     * Each call sets all three views, so only the flagged one stays visible; with no flag set, all
     * three are hidden.
     */
    private fun showState(progress: Boolean = false, empty: Boolean = false, list: Boolean = false) {
        val root = requireView()
        root.findViewById<View>(R.id.countryCitiesProgress)!!.isVisible = progress
        root.findViewById<View>(R.id.countryCitiesEmptyView)!!.isVisible = empty
        root.findViewById<View>(R.id.rvCountryCities)!!.isVisible = list
    }

    companion object {
        private const val EXTRA_COUNTRY_CODE = "country_code"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_REQUEST_CODE = "request_code"

        /**
         * The three values travel in the arguments bundle, so they survive fragment recreation;
         * onViewCreated reads them back under the same keys.
         */
        fun newInstance(countryCode: String, name: String, requestCode: String): CountrySelectorFragment =
            CountrySelectorFragment().apply {
                arguments = bundleOf(
                    EXTRA_COUNTRY_CODE to countryCode,
                    EXTRA_NAME to name,
                    EXTRA_REQUEST_CODE to requestCode
                )
            }
    }
}
