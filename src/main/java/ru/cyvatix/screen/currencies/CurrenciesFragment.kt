/*
 * A currency-picker screen that shows a searchable list of currencies, passes search text and row
 * taps to the presenter, and hands the chosen code back through a callback given at creation. In
 * onCreate the Dagger component is built and supplies the presenter before any view exists. The
 * presenter then drives the screen through displayItems, applyChanges and requestConfirmation. The
 * instance is retained across configuration changes, so the callback field is kept.
 */
package ru.cyvatix.screen.currencies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cyvatix.common.ui.util.hideKeyboard
import kotlinx.android.synthetic.main.fragment_currencies.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.currencies.adapter.CurrenciesListAdapter
import ru.cyvatix.screen.currencies.di.CurrenciesComponent
import ru.cyvatix.screen.currencies.di.DaggerCurrenciesComponent
import ru.cyvatix.ui.dialogs.RestartSearchDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.LeftMarginDividerItemDecoration

class CurrenciesFragment : BaseMvpFragment<CurrenciesMvpView, CurrenciesPresenter>(),
    CurrenciesMvpView {

    /**
     * The click lambda reads presenter only when a row is tapped, so the adapter can be built
     * before onCreate assigns the presenter.
     */
    private val currenciesAdapter = CurrenciesListAdapter { presenter.onCurrencySelected(it) }

    private var component: CurrenciesComponent? = null

    private var onCurrencySelect: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps the component, presenter and onCurrencySelect when the
        // activity is recreated.
        retainInstance = true
        component = createComponent()
        presenter = component?.presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        component = null
        // The keyboard is hidden on teardown so it does not stay open over the previous screen.
        activity?.currentFocus?.let { it.hideKeyboard() }
    }

    /**
     * Returns the presenter already taken from the component in onCreate rather than building a
     * new one.
     */
    override fun createPresenter(): CurrenciesPresenter = getPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_currencies, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchView.setHintText(getString(R.string.hint_text_currency))
        searchView.focusOnEditText()
        // Every edit in the search field goes straight to the presenter, which answers through
        // displayItems.
        searchView.onSearchTextChanged = presenter::onSearchTextChanged

        setUp()
    }

    override fun onBackPressed(): Boolean {
        searchView.hideKeyboard()
        return super.onBackPressed()
    }

    override fun displayItems(items: List<CurrencyListItem>) {
        currenciesAdapter.setItems(items)
    }

    override fun applyChanges(currency: String) {
        // The screen is closed before the callback runs, so the caller receives the code after
        // navigating back.
        presenter.goBack()
        onCurrencySelect?.invoke(currency)
    }

    override fun requestConfirmation(doOnConfirm: () -> Unit) {
        // doOnConfirm runs only if the user confirms the restart dialog.
        baseActivity.dialogDelegate.createDialog(RestartSearchDialog.Factory.create(confirmListener = doOnConfirm))
    }

    private fun createComponent(): CurrenciesComponent = DaggerCurrenciesComponent
        .builder()
        .appComponent(appComponent())
        .fragmentModule(FragmentModule(this))
        .build()

    private fun setUp() {
        rvCurrencies.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LeftMarginDividerItemDecoration(context, dividerColor = R.color.profile_currencies_divider))
            adapter = currenciesAdapter
        }
    }

    companion object {
        /**
         * The callback is stored on the new instance because it can't go through arguments.
         */
        fun create(callback: (String) -> Unit) = CurrenciesFragment().also {
            it.onCurrencySelect = callback
        }
    }
}
