/*
 * Shows a list of hotel filters and changes its layout and wording depending on whether the device
 * is a phone. On phones the show-hotels button is visible and carries the result count; on other
 * devices the app bar subtitle carries it. The presenter reads the click streams exposed here and
 * sends FiltersViewModel values back through bindTo, which passes each subtype to its own bind
 * method. createPresenter reads the component that injectDependencies assigns, so injection has to
 * run first. takeSnapshot and restoreStateFromSnapshot carry the component and the list's scroll
 * state across view recreation, and setUpFilterList reapplies that scroll state.
 */
package com.calbelor.ui.screen.filters

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.addBottomPadding
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.getBottomMargin
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import java.text.NumberFormat

import timber.log.Timber

class FiltersFragment :
    BaseMvpFragment<FiltersContract.View, FiltersPresenter, FiltersFragment.Snapshot>(),
    FiltersContract.View {

    private lateinit var filtersAdapter: FiltersAdapter
    private lateinit var filtersComponent: FiltersComponent
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Null unless restoreStateFromSnapshot has set it; setUpFilterList reads it when building the
     * list.
     */
    private var layoutManagerState: Parcelable? = null
    /**
     * Turns the base fragment's navigation callback into the Observable the presenter reads; a
     * PublishRelay delivers only to current subscribers, so clicks sent before the presenter
     * subscribes are lost.
     */
    private val navigationIconClicksStream = PublishRelay.create<Unit>()

    override fun getLayoutId(): Int {
        return R.layout.hl_fragment_filters
    }

    override fun hasSupportActionBar(): Boolean {
        return AndroidUtils.isPhone(context)
    }

    override fun injectDependencies() {
        filtersComponent = DaggerFiltersComponent.factory().create(
            dependencies = DaggerFiltersDependenciesComponent.factory().create(
                applicationApi = ApplicationComponent.get(),
                coreFiltersApi = CoreFiltersComponent.get(),
                coreProfileApi = CoreProfileComponent.get(),
                coreUtilsApi = CoreUtilsComponent.get(),
                filtersAnalyticsApi = FiltersAnalyticsComponent.get(),
                calbelorSdkApi = CalbelorSdkComponent.get(),
                searchAnalyticsApi = SearchAnalyticsComponent.get()
            )
        )
        // The adapter is built from the same component the presenter comes from, so both share one
        // dependency graph.
        filtersAdapter = FiltersAdapter(filtersComponent)
    }

    override fun createPresenter(): FiltersPresenter {
        return filtersComponent.presenter()
    }

    /**
     * The reset button feeds one stream or the other depending on device type, and the other
     * stream stays empty, so each click reaches only one presenter path; on phones it resets sort
     * as well.
     */
    override fun resetFiltersClicks(): Observable<Unit> {
        return if (AndroidUtils.isPhone(context)) {
            Observable.empty()
        } else {
            requireView().findViewById<TextView>(R.id.resetFiltersButton).singleClicks()
        }
    }

    override fun resetFiltersAndSortClicks(): Observable<Unit> {
        return if (AndroidUtils.isPhone(context)) {
            requireView().findViewById<TextView>(R.id.resetFiltersButton).singleClicks()
        } else {
            Observable.empty()
        }
    }

    override fun showHotelsClicks(): Observable<Unit> {
        return requireView().findViewById<Button>(R.id.showHotelsButton).singleClicks()
    }

    override fun navigationIconClicks(): Observable<Unit> {
        return navigationIconClicksStream
    }

    /**
     * setUpAppBar must run before adjustOffsets, because it is what makes the show-hotels button
     * visible on phones, and adjustOffsets only pads the list when that button is visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAppBar()
        adjustOffsets()
        setUpFilterList()
    }

    private fun setUpAppBar() {
        if (AndroidUtils.isPhone(context)) {
            val showHotelsButton = requireView().findViewById<Button>(R.id.showHotelsButton)
            showHotelsButton.isVisible = true
            // Outside phones, the insets and padding are cleared to zero instead.
            appBar?.setNavigationMode(2)
        } else {
            appBar?.apply {
                setContentInsetsAbsolute(0, 0)
                setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Waits until the button is measured so its real height can be used. A 48px button with a 16px
     * bottom margin gives the list 64px of bottom padding, so the last filter can scroll above the
     * button. The subscription is held until the fragment is destroyed.
     */
    private fun adjustOffsets() {
        val showHotelsButton = requireView().findViewById<Button>(R.id.showHotelsButton)
        if (showHotelsButton.isVisible) {
            val showHotelsButton = requireView().findViewById<Button>(R.id.showHotelsButton)
            keepUntilDestroy(
                showHotelsButton.afterMeasured()
                    .subscribeBy(onError = Timber::w) {
                        val showHotelsButton = requireView().findViewById<Button>(R.id.showHotelsButton)
                        val filterList = requireView().findViewById<RecyclerView>(R.id.filterList)
                        filterList.addBottomPadding(
                            showHotelsButton.height + showHotelsButton.getBottomMargin()
                        )
                    }
            )
        }
    }

    private fun setUpFilterList() {
        // A new manager is made each time the view is created; any saved state goes into this new
        // instance after the adapter is attached.
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.filterList).apply {
            layoutManager = this@FiltersFragment.layoutManager
            setHasFixedSize(true)
            adapter = filtersAdapter
        }
        // Restore the saved scroll position after a short delay
        layoutManagerState?.let { state ->
            requireView().findViewById<RecyclerView>(R.id.filterList).postDelayed({
                layoutManager.onRestoreInstanceState(state)
            }, 10)
        }
    }

    /**
     * Each view model subtype updates its own part of the screen, so one emission never touches
     * the others.
     */
    override fun bindTo(viewModel: FiltersViewModel) {
        when (viewModel) {
            is FiltersViewModel.Content -> bindContent(viewModel)
            is FiltersViewModel.FiltersState -> bindFiltersState(viewModel)
            is FiltersViewModel.FiltersResult -> bindFiltersResult(viewModel)
        }
    }

    private fun bindContent(viewModel: FiltersViewModel.Content) {
        filtersAdapter.setItems(viewModel.items)
        // The whole list is rebound on every Content emission.
        filtersAdapter.notifyDataSetChanged()
    }

    private fun bindFiltersState(filtersState: FiltersViewModel.FiltersState) {
        // On a phone, if filters are in their initial state but sort has changed, the reset button
        // is enabled; on other devices the same state disables it. This matches which reset stream
        // the button feeds.
        val filtersNotInInitialState = !filtersState.isFiltersInInitialState
        val phoneResetViewMode = AndroidUtils.isPhone(context) && !filtersState.isSortInInitialState
        requireView().findViewById<TextView>(R.id.resetFiltersButton).isEnabled = filtersNotInInitialState || phoneResetViewMode
    }

    private fun bindFiltersResult(filtersResult: FiltersViewModel.FiltersResult) {
        when (filtersResult) {
            is FiltersViewModel.FiltersResult.FiltersNotAvailable -> bindFiltersNotAvailable()
            is FiltersViewModel.FiltersResult.FilteredHotelsCount -> bindFilteredHotelsCount(filtersResult)
        }
    }

    private fun bindFiltersNotAvailable() {
        requireView().findViewById<TextView>(R.id.appBarSubtitleView)?.text = getString(R.string.hl_filters_unavailable_message)
    }

    /**
     * The count goes on the button for phones and on the subtitle otherwise. The button is enabled
     * only when at least one hotel matches: zero disables it.
     */
    private fun bindFilteredHotelsCount(viewModel: FiltersViewModel.FiltersResult.FilteredHotelsCount) {
        if (AndroidUtils.isPhone(context)) {
            requireView().findViewById<Button>(R.id.showHotelsButton).text = numFilteredHotelsText(
                viewModel.numFilteredHotels,
                viewModel.numHotels
            )
        } else {
            requireView().findViewById<TextView>(R.id.appBarSubtitleView)?.text = numFilteredHotelsText(
                viewModel.numFilteredHotels,
                viewModel.numHotels
            )
        }
        requireView().findViewById<Button>(R.id.showHotelsButton).isEnabled = viewModel.numFilteredHotels > 0
    }

    /**
     * Emits to the presenter's stream first, then returns whatever the base implementation
     * returns.
     */
    override fun onNavigationIconClicked(): Unit? {
        navigationIconClicksStream.accept(Unit)
        return super.onNavigationIconClicked()
    }

    /**
     * Zero matches gives the no-hotels text on every device. On phones, the plural form for the
     * filtered count is wrapped in a show-hotels format. Otherwise one plural string, chosen by
     * the filtered count, shows both numbers with digit grouping.
     */
    private fun numFilteredHotelsText(numFilteredHotels: Int, numHotels: Int): String {
        return when {
            numFilteredHotels == 0 -> {
                resources.getString(R.string.hl_no_hotels)
            }
            AndroidUtils.isPhone(context) -> {
                val quantityString = resources.getQuantityString(R.plurals.hl_hotel_num, numFilteredHotels, numFilteredHotels)
                resources.getString(R.string.hl_show_hotels_format, quantityString)
            }
            else -> {
                resources.getQuantityString(
                    R.plurals.hl_filters_hotels,
                    numFilteredHotels,
                    numFilteredHotels.toStringWithDelimeter(),
                    numHotels.toStringWithDelimeter()
                )
            }
        }
    }

    /**
     * Groups digits using the default locale: 12345 becomes "12,345" in an English (US) locale.
     */
    private fun Int.toStringWithDelimeter(): String {
        return NumberFormat.getNumberInstance().format(this.toLong())
    }

    override fun takeSnapshot(): Snapshot {
        // Keeps the live component rather than rebuilding it, so a restored screen goes on with
        // the same dependency graph.
        return Snapshot(filtersComponent, layoutManager.onSaveInstanceState())
    }

    /**
     * A new adapter is built because adapters do not carry over; the stored layout state waits
     * until setUpFilterList creates the new manager.
     */
    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        filtersComponent = snapshot.filtersComponent
        filtersAdapter = FiltersAdapter(filtersComponent)
        layoutManagerState = snapshot.layoutManagerState
    }

    class Snapshot(
        val filtersComponent: FiltersComponent,
        val layoutManagerState: Parcelable?
    )
}
