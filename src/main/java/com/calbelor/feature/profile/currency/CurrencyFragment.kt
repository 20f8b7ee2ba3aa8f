/*
 * Shows a searchable currency list that switches between loading, error and content states and
 * forwards item selections and retry clicks to the presenter as view actions. The presenter comes
 * from a CurrencyComponent that is set only through create() or by restoring a Snapshot, so one of
 * those must happen before createPresenter runs, or the lateinit access throws. The Snapshot
 * carries the component and the adapter, so the same adapter and its data, highlight count and
 * filter outlive view recreation. onViewCreated wires the list, the item decoration and the search
 * box to that adapter, and onDestroyView undoes each of those registrations.
 */
package com.calbelor.feature.profile.currency

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cyvatix.common.ui.util.hideKeyboard
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewAction
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewModel
import com.calbelor.feature.profile.currency.item.CurrencyItemModel
import com.calbelor.feature.profile.currency.widget.AppBarSearchView
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.ui.utils.kotlin.singleClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_currencies.*

class CurrencyFragment :
    BaseMvpFragment<CurrencyMvpView, CurrencyPresenter, CurrencyFragment.Snapshot>(),
    CurrencyMvpView {

    private lateinit var adapter: CurrencyAdapter
    private lateinit var component: CurrencyComponent

    override fun getLayoutId(): Int = R.layout.hl_fragment_currencies

    override fun injectDependencies() {
        // The adapter is built here, but restoreStateFromSnapshot may later replace it with the
        // one kept from an earlier view.
        adapter = CurrencyAdapter()
    }

    override fun createPresenter(): CurrencyPresenter {
        return component.presenter()
    }

    override fun takeSnapshot(): Snapshot {
        return Snapshot(component, adapter)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        adapter = snapshot.adapter
    }

    override fun observeViewActions(): Observable<ViewAction> {
        // Merging both sources into one stream lets the presenter receive selections and retries
        // through a single subscription.
        return Observable.merge(
            adapter.observeSelection().map { ViewAction.ItemSelected(it) },
            retry.singleClicks().map { ViewAction.RetryClicked }
        )
    }

    override fun bindTo(model: ViewModel, payloads: List<Any>) {
        // Explicitly picks the CurrencyMvpView default implementation, which Kotlin requires when
        // the base fragment and the interface both provide bindTo with this signature.
        super<CurrencyMvpView>.bindTo(model, payloads)
    }

    override fun bindTo(model: ViewModel) {
        // Each state makes exactly one of the progress bar, the error view or the list visible,
        // and the search bar appears only together with content.
        when (model) {
            is ViewModel.Loading -> showLoading()
            is ViewModel.Error -> showError()
            is ViewModel.Content -> showContent(model.data, model.highlightCount)
        }
    }

    private fun showLoading() {
        progressbar.isVisible = true
        currencies.isVisible = false
        appBarSearchView.isVisible = false
        errorCurrenciesLoading.isVisible = false
    }

    private fun showError() {
        progressbar.isVisible = false
        currencies.isVisible = false
        appBarSearchView.isVisible = false
        errorCurrenciesLoading.isVisible = true
    }

    private fun showContent(data: List<CurrencyItemModel>, highlightCount: Int) {
        progressbar.isVisible = false
        currencies.isVisible = true
        appBarSearchView.isVisible = true
        errorCurrenciesLoading.isVisible = false
        // highlightCount is handed to the adapter because CurrencyItemDecoration reads it back to
        // place the section gap.
        adapter.updateData(data, highlightCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.addLeftAndRightPaddingsForWideScreen(currencies)
        currencies.layoutManager = LinearLayoutManager(context)
        // checkNotNull fails fast if the fragment is not attached to a context at this point.
        currencies.addItemDecoration(CurrencyItemDecoration(checkNotNull(context)))
        currencies.adapter = adapter
        appBarSearchView.setHint(R.string.hl_search_currency)
        // Search text filters the adapter directly and does not go through the presenter.
        appBarSearchView.callback = { adapter.updateFilter(it) }
        keyboardOverlay.setOnTouchListener { v, _ -> v.hideKeyboard() }
    }

    override fun onDestroyView() {
        appBarSearchView.callback = null
        // Index 0 is assumed to be the CurrencyItemDecoration added in onViewCreated, the only
        // decoration this fragment adds.
        currencies.removeItemDecorationAt(0)
        // Detaching the adapter matters because it is kept in the Snapshot and would otherwise
        // keep referencing the destroyed RecyclerView.
        currencies.adapter = null
        super.onDestroyView()
    }

    data class Snapshot(
        val component: CurrencyComponent,
        val adapter: CurrencyAdapter
    )

    companion object {
        fun create(component: CurrencyComponent): CurrencyFragment {
            return CurrencyFragment()
                .apply { this.component = component }
        }
    }
}
