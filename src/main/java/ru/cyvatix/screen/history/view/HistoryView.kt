/*
 * Shows the search history list as an MVP layout whose presenter comes from a Dagger component
 * built during init. Inflation, recycler setup and then component creation run in that order,
 * before any adapter callback can fire. The presenter pushes data and removals back through the
 * HistoryMvpView methods. Each of these updates the adapter and then crossfades between the list
 * and the empty view. Selections of outdated items are forwarded to an optional Callback set by
 * the host.
 */
package ru.cyvatix.screen.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout
import kotlin.jvm.JvmOverloads
import kotlinx.android.synthetic.main.history_view.view.emptyView
import kotlinx.android.synthetic.main.history_view.view.recyclerView
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.history.dependencies.DaggerHistoryViewComponent
import ru.cyvatix.screen.history.dependencies.HistoryViewComponent
import ru.cyvatix.screen.history.model.HistoryViewModel
import ru.cyvatix.screen.history.presenter.HistoryPresenter
import ru.cyvatix.screen.history.view.list.HistoryAdapter
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AnimationUtils

class HistoryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : MvpFrameLayout<HistoryMvpView, HistoryPresenter>(context, attributeSet),
    HistoryMvpView {

    // The presenter is only set in setUp, so it is read when each callback fires
    private val adapter = HistoryAdapter(
        { id -> presenter.itemSelected(id) },
        { id, searchId, position -> presenter.removeItem(id, searchId, position) },
        { presenter.clearHistory() }
    )

    var callback: Callback? = null

    /**
     * The adapter property is declared above init, so it already exists when setUp attaches it to
     * the recycler view.
     */
    init { setUp() }

    private fun setUp() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.history_view, this, true)

        setUpRecyclerView()
        setUpComponent()
    }

    private fun setUpComponent() {
        component = DaggerHistoryViewComponent.builder()
            .appComponent(AppComponent.get())
            .viewModule(ViewModule(this))
            .build()
        setPresenter(component.historyPresenter)
    }

    private fun setUpRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Crossfades from the list to the empty view when the adapter has no items, and back
     * otherwise; it runs after every data change.
     */
    private fun showEmptyViewIfNeeded() {
        if(adapter.isEmpty)
            AnimationUtils.crossfadeViews(
                recyclerView,
                emptyView
            )
        else AnimationUtils.crossfadeViews(
            emptyView,
            recyclerView
        )
    }

    override fun showHistoryRemoveError() {
        Toasts.showRemoveHistoryError(context)
    }

    /**
     * Returns the presenter already injected in setUpComponent instead of building a new one.
     */
    override fun createPresenter(): HistoryPresenter = presenter
    override fun setData(historyViewModel: HistoryViewModel) {
        adapter.setData(historyViewModel)
        adapter.notifyDataSetChanged()
        showEmptyViewIfNeeded()
    }

    override fun removeHistoryItem(historyViewModel: HistoryViewModel, position: Int) {
        adapter.removeItem(historyViewModel, position)
        showEmptyViewIfNeeded()
    }

    override fun showNoInternetMessage() {
        Toasts.showNoInternet(context)
    }

    override fun showEmptyView() {
        showEmptyViewIfNeeded()
    }

    override fun onOutdatedItemSelected(type: Int) {
        callback?.onOutdatedHistoryItemSelected(type)
    }

    /**
     * As a lateinit without an initialiser, it keeps the value assigned in setUpComponent during
     * init even though it is declared later.
     */
    private lateinit var component : HistoryViewComponent

    interface Callback {
        fun onOutdatedHistoryItemSelected(type: Int)
    }

}
