/*
 * Shows every subscription of the user as a list or grid, or an empty, not-logged-in or error
 * screen in its place. onCreate builds the Dagger component and takes the presenter from it. The
 * presenter pushes results back through showState, and each branch sets the visibility of the
 * list, stub, error view and progress together. The lazy adapter reads presenter, so it must not
 * be touched before onCreate has run. The column count comes from device type, orientation and
 * display width.
 */
package ru.cyvatix.screen.subscriptionsall.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.ui.recycler.GridSpaceItemDecoration
import com.ixdelia.ui.recycler.SpacesItemDecoration
import kotlinx.android.synthetic.main.fragment_all_subscriptions.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.subscriptions.view.SubscriptionStubView
import ru.cyvatix.screen.subscriptionsall.di.AllSubscriptionsComponent
import ru.cyvatix.screen.subscriptionsall.di.DaggerAllSubscriptionsComponent
import ru.cyvatix.screen.subscriptionsall.domain.AllSubscriptionsState
import ru.cyvatix.screen.subscriptionsall.view.adapter.AllSubscriptionsAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.AndroidUtils

class AllSubscriptionsFragment : BaseMvpFragment<AllSubscriptionsView, AllSubscriptionsPresenter>(), AllSubscriptionsView {

    private lateinit var component: AllSubscriptionsComponent

    /**
     * Built on first access in onViewCreated, after onCreate has set the presenter. Each cast
     * throws ClassCastException if the presenter lacks that listener interface. The flag passed
     * last is true only when both the feature flag and the remote config allow the option.
     */
    private val adapter by lazy {
        // The presenter handles clicks for every kind of subscription item
        AllSubscriptionsAdapter(presenter as AllSubscriptionsAdapter.TicketsSubscriptionsClickListener,
                presenter as AllSubscriptionsAdapter.DirectionsSubscriptionsClickLictener,
                presenter as AllSubscriptionsAdapter.FlexibleSubscriptionsClickListener,
                presenter as AllSubscriptionsAdapter.RemoveOutdatedClickListener,
                appComponent().featureFlagsRepository()
                        .isEnabled(FeatureFlag.SUBSCRIPTION_OPTIONS_PANEL)
                        && appComponent().remoteConfigRepository().shouldDisplay3DaysSubscriptionOption())
    }

    /**
     * Returns whatever setPresenter stored in onCreate; no new presenter is built here.
     */
    override fun createPresenter(): AllSubscriptionsPresenter = getPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, so the component, presenter and
        // lazy adapter are reused while the view is rebuilt.
        retainInstance = true
        createComponent()

        // The component must exist first, because the presenter comes from it.
        setPresenter(component.allSubscriptionsPresenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_all_subscriptions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.nav_subscriptions)

        // This runs on every new view, so the layout is recomputed for the current orientation and
        // the retained adapter is attached to the fresh RecyclerView.
        recyclerView.let {
            setLayoutManagerAndDecoration(it)
            it.adapter = adapter
        }

        // A retry only asks the presenter to reload; the outcome comes back later through
        // showState.
        btnRetry.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.reloadSubscriptions()
            }
        })
    }

    /**
     * Every branch hides the progress indicator, so any state ends loading.
     */
    override fun showState(state: AllSubscriptionsState) {
        when (state) {
            is AllSubscriptionsState.Success -> showSubscriptions(state)
            is AllSubscriptionsState.ReceivingDataError -> showErrorState()
            is AllSubscriptionsState.NotAuth -> showNotAuth()
        }
    }

    override fun showSubscriptionOutdatedMessage() {
        Toast.makeText(context, R.string.subscription_date_passed, Toast.LENGTH_SHORT).show()
    }

    private fun showSubscriptions(data: AllSubscriptionsState.Success) {
        val items = data.items

        // An empty list shows the stub instead. The adapter is not updated in this case.
        if (items.isEmpty()) {
            recyclerView.visibility = View.GONE
            subscriptionsStubView.visibility = View.VISIBLE
            subscriptionsStubView.setViewState(SubscriptionStubView.State.EmptySubscriptions)
        } else {
            recyclerView.visibility = View.VISIBLE
            subscriptionsStubView.visibility = View.GONE
            adapter.setItems(items)
        }

        errorView.visibility = View.GONE
        progress.visibility = View.GONE
    }

    private fun showErrorState() {
        recyclerView.visibility = View.GONE
        subscriptionsStubView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    /**
     * A short toast for one-off failures, separate from the full-screen error state.
     */
    override fun showErrorMessage() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show()
    }

    private fun showNotAuth() {
        recyclerView.visibility = View.GONE
        subscriptionsStubView.visibility = View.VISIBLE
        subscriptionsStubView.setViewState(SubscriptionStubView.State.NotLoggedIn)
        errorView.visibility = View.GONE
        progress.visibility = View.GONE
    }

    private fun setLayoutManagerAndDecoration(recycler: RecyclerView) {
        // calculated columns count
        val columnsCount = calculateColumnsCount()
        // DEFAULT_SPAN_SIZE doubles as a column count of one, which needs no grid.
        if (columnsCount == DEFAULT_SPAN_SIZE) {
            // if it will be only one column we will create linear layout manager
            recycler.layoutManager = LinearLayoutManager(context)
            recycler.addItemDecoration(SpacesItemDecoration(0, // SpacesItemDecoration right and left margins as view padding
                    resources.getDimensionPixelOffset(R.dimen.subscription_item_padding_linear)))
        } else {
            // else create grid layout manager
            val manager = GridLayoutManager(context, columnsCount)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                        when {
                            // Out-of-range or NO_POSITION lookups fall back to one span, so
                            // getItemViewType is never called with an invalid index.
                            position == RecyclerView.NO_POSITION || position > adapter.itemCount - 1 -> DEFAULT_SPAN_SIZE
                            // view types 1 and 2 take the whole row
                            else -> when (adapter.getItemViewType(position)) {
                                // With three columns, type 1 and type 2 rows span 3 and fill the
                                // row, while other items take 1 span each, giving three cards per
                                // row.
                                1 -> columnsCount
                                2 -> columnsCount
                                else -> DEFAULT_SPAN_SIZE
                            }
                        }
            }

            recycler.layoutManager = manager
            recycler.addItemDecoration(GridSpaceItemDecoration(manager, 0, // GridSpaceItemDecoration right and left margins as view padding
                    resources.getDimensionPixelOffset(R.dimen.subscription_item_padding_grid)))
        }
    }

    // returns how many items in row can be fit in the screen
    private fun calculateColumnsCount(): Int {
        val minCardWidth = resources.getDimensionPixelSize(ru.cyvatix.core.R.dimen.direction_card_view_min_width)
        val marginLeft = resources.getDimensionPixelSize(ru.cyvatix.core.R.dimen.direction_card_view_left_margin)

        return when {
            // Phones always get one column, whatever their width.
            AndroidUtils.isPhone(requireContext()) -> DEFAULT_SPAN_SIZE
            // Portrait needs room for two cards and three margins. With a 300 px minimum and 20 px
            // margins, a width of 660 px or more gives 2 columns.
            AndroidUtils.isPortrait(requireContext()) ->
                if (AndroidUtils.getDisplayWidth(requireContext()) >= minCardWidth * 2 + marginLeft * 3) 2 else DEFAULT_SPAN_SIZE
            else ->
                if (AndroidUtils.getDisplayWidth(requireContext()) < minCardWidth * 3 + marginLeft * 4) 2 else 3
        }
    }

    private fun createComponent() {
        // The component is wired to the app-wide component, and FragmentModule receives this
        // fragment.
        component = DaggerAllSubscriptionsComponent
                .builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
    }

    companion object {
        /**
         * Used both as the single-column count and as the span of a normal card.
         */
        private const val DEFAULT_SPAN_SIZE = 1

        fun create(): AllSubscriptionsFragment = AllSubscriptionsFragment()
    }
}
