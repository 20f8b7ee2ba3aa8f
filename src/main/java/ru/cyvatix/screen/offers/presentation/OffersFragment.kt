/*
 * Shows the offers list screen as a retained fragment whose Dagger component is built in create()
 * and supplies the presenter. Its RecyclerView adapter forwards item actions into the presenter's
 * viewActions relay. The presenter drives the screen through bind, showError and showNoResults.
 * bind hides the placeholder. Both empty states clear the list and fill the placeholder, differing
 * only in icon, texts and whether the retry button shows.
 */
package ru.cyvatix.screen.offers.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import cyvatix.common.mvp.view.MvpFragment
import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlin.LazyThreadSafetyMode

import kotlinx.android.synthetic.main.fragment_offers.view.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.offers.di.DaggerOffersComponent
import ru.cyvatix.screen.offers.di.OffersComponent
import ru.cyvatix.screen.offers.di.OffersDependencies
import ru.cyvatix.screen.offers.domain.OffersExternalNavigator
import ru.cyvatix.screen.offers.presentation.adapter.AllOffersAdapter
import ru.cyvatix.screen.offers.presentation.model.OffersListItem

class OffersFragment : MvpFragment<OffersView, OffersPresenter>(), OffersView {

    /**
     * Built on first access from presenter.viewActions, so it must not be touched before the
     * presenter exists. NONE skips locking since it is only read from lifecycle and view
     * callbacks. Because the instance is retained, this same adapter is reattached to each new
     * view.
     */
    private val adapter: AllOffersAdapter by lazy(LazyThreadSafetyMode.NONE) { AllOffersAdapter(presenter.viewActions) }

    /**
     * Set only by create(). A fragment made with the bare constructor has no component, and
     * createPresenter would then throw UninitializedPropertyAccessException.
     */
    private lateinit var component: OffersComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, together with its component and adapter, across configuration
        // changes instead of recreating it.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_offers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().recyclerView.adapter = adapter
        requireView().recyclerView.setHasFixedSize(true)
        // Retry reruns the whole load, which first binds progress items again before the new
        // result arrives.
        requireView().btnRetry.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.loadData()
            }
        })
    }

    override fun onDestroyView() {
        // Detaching the adapter cancels its shimmer; the next view's list starts it again.
        requireView().recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun bind(offers: List<OffersListItem>) {
        requireView().placeholder.visibility = View.GONE
        adapter.setItems(offers)
    }

    override fun showError() {
        adapter.setItems(emptyList())
        showEmptyView(
            iconId = R.drawable.ic_error,
            titleId = R.string.explore_placeholder_connection_error_title,
            descriptionId = R.string.explore_placeholder_connection_error_subtitle
        )
        // Retry is offered only in the error state; showNoResults hides it again.
        requireView().btnRetry.visibility = View.VISIBLE
    }

    override fun showNoResults() {
        adapter.setItems(emptyList())
        showEmptyView(
            iconId = R.drawable.ic_search,
            titleId = R.string.nothing_found,
            descriptionId = R.string.nothing_found_description
        )
        requireView().btnRetry.visibility = View.GONE
    }

    /**
     * Shared by both empty states. Callers clear the adapter first, so no old rows remain behind
     * the placeholder.
     */
    private fun showEmptyView(@DrawableRes iconId: Int, @StringRes titleId: Int, @StringRes descriptionId: Int) {
        requireView().ivPlaceholder.setImageResource(iconId)
        requireView().tvPhTitle.setText(titleId)
        requireView().tvPhDescription.setText(descriptionId)
        requireView().placeholder.visibility = View.VISIBLE
    }

    override fun createPresenter(): OffersPresenter = component.presenter

    companion object {
        /**
         * The only path that sets component. The navigator passed here reaches the component
         * through an anonymous OffersDependencies.
         */
        fun create(offersExternalNavigator: OffersExternalNavigator): OffersFragment =
            OffersFragment().apply {
                component = DaggerOffersComponent.factory().create(object : OffersDependencies {
                    override fun externalNavigator(): OffersExternalNavigator = offersExternalNavigator
                })
            }
    }
}
