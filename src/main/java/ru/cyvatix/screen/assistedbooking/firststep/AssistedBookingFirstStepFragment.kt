/*
 * Shows the first step of assisted booking as a list fragment driven by an MVP presenter. The init
 * data and params travel in the arguments as strings. They are parsed lazily and passed into a
 * Dagger component, together with the host activity's component, and that component supplies the
 * presenter. The presenter pushes items, scroll requests and alerts back through the view
 * interface, and the adapter is built around that same presenter. The list's scroll state is saved
 * to the bundle and is reapplied only on the next setData call.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import cyvatix.common.ui.util.hideKeyboard
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import com.calbelor.utils.kotlin.withArguments
import kotlinx.android.synthetic.main.fragment_assisted_first_step.view.recyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.common.activityprovider.FragmentBaseActivityProvider
import ru.cyvatix.ui.dialogs.base.GoofyDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts

class AssistedBookingFirstStepFragment : BaseMvpFragment<AssistedBookingFirstStepView, AssistedBookingFirstStepPresenter>(),
    AssistedBookingFirstStepView, GoofyDialog.OnDialogActionCallback {

    companion object {
        private const val DIALOG_FARE_IS_SOLD_OUT_ALERT = "dialog_fare_is_sold_out_alert"

        private const val ARG_ASSISTED_BOOKING_INIT_DATA = "assisted_booking_init_data"
        private const val ARG_ASSISTED_BOOKING_INIT_PARAMS = "assisted_booking_init_params"

        fun create(
            assistedBookingInitData: AssistedBookingInitData,
            assistedBookingInitParams: AssistedBookingInitParams
        ): AssistedBookingFirstStepFragment {
            // Both objects are stored as strings under fixed keys, and the lazy fields below parse
            // them back with the same keys.
            return AssistedBookingFirstStepFragment().withArguments(
                ARG_ASSISTED_BOOKING_INIT_DATA to assistedBookingInitData.stringify(),
                ARG_ASSISTED_BOOKING_INIT_PARAMS to assistedBookingInitParams.stringify()
            )
        }

        /**
         * Key for the layout manager's saved state inside the instance-state bundle.
         */
        private const val RECYCLER_VIEW_STATE = "RECYCLER_VIEW_STATE"
    }

    private val assistedBookingInitData: AssistedBookingInitData by lazy {
        // Throws IllegalStateException if the argument is absent, for example when the fragment
        // was not built through create.
        checkNotNull(requireArguments().getString(ARG_ASSISTED_BOOKING_INIT_DATA)).let {
            AssistedBookingInitData.parse(it)
        }
    }

    private val assistedBookingInitParams: AssistedBookingInitParams by lazy {
        checkNotNull(requireArguments().getString(ARG_ASSISTED_BOOKING_INIT_PARAMS)).let {
            AssistedBookingInitParams.parse(it)
        }
    }

    private lateinit var adapter: AssistedBookingFirstStepAdapter
    /**
     * Scroll state read in onViewCreated and held until setData has filled the adapter, then
     * applied once and cleared.
     */
    private var recyclerSavedState: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is retained across configuration changes, so the presenter survives and is
        // built only when it is still null.
        retainInstance = true
        if (presenter == null) {
            // component() casts requireActivity() to AssistedBookingActivity, so a different host
            // activity causes a ClassCastException here.
            presenter = component().presenter
        }

        // Presenter state saved by onSaveInstanceState is restored before the adapter is created.
        savedInstanceState?.let(presenter::restoreStateFromBundle)

        // The adapter is lateinit, so setData, notifyDataChange and onViewCreated depend on
        // onCreate having run first.
        adapter = AssistedBookingFirstStepAdapter(presenter)
    }

    override fun createPresenter(): AssistedBookingFirstStepPresenter = getPresenter()

    override fun setToolbarTitle(agencyName: String) {
        toolbar?.setToolbarTitle(getString(R.string.assisted_title_buying, agencyName))
    }

    override fun setData(data: List<AssistedBookingFirstStepItem>) {
        adapter.items = data
        adapter.notifyDataSetChanged()
        // The state is applied only after the new items are in the adapter, so the restored
        // position refers to rows that exist. It is then cleared so later data updates do not jump
        // back to the old position.
        recyclerSavedState?.let {
            view!!.recyclerView.layoutManager?.onRestoreInstanceState(it)
            recyclerSavedState = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_assisted_first_step, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager must be set here because setData, scrollToItem and
        // onSaveInstanceState all read it.
        this.view!!.recyclerView.layoutManager = LinearLayoutManager(context)

        if (savedInstanceState != null && savedInstanceState.containsKey(RECYCLER_VIEW_STATE)) {
            // To restore state after configuration change
            recyclerSavedState = savedInstanceState.getParcelable(RECYCLER_VIEW_STATE) as Parcelable?
        }
        this.view!!.recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        if (activity != null) {
            // Hides the soft keyboard for whatever view has focus before the fragment's views are
            // torn down.
            activity?.currentFocus?.also(::hideKeyboard)
        }
        super.onDestroyView()
    }


    override fun scrollToItem(index: Int) {
        view!!.recyclerView
            .layoutManager?.scrollToPosition(index)
    }


    override fun onBackPressed(): Boolean =
        presenter.onBackPressed().let { super.onBackPressed() }

    override fun notifyDataChange() {
        adapter.notifyDataSetChanged()
    }

    override fun notifyPassengersFooterChanged() {
        adapter.notifyPassengersFooterChanged()
    }

    override fun showNoInternetMessage() {
        Toasts.showNoInternet(activity)
    }

    override fun showError() {
        Toast.makeText(context, R.string.assisted_booking_error, Toast.LENGTH_SHORT).show()
    }

    override fun showTicketNotAvailableAlert() {
        Toast.makeText(context, R.string.assisted_ticket_not_available, Toast.LENGTH_LONG).show()
    }

    override fun showFareIsSoldOutAlert() {
        GoofyDialog.create(
            title = getString(R.string.assisted_fare_is_sold_out_alert_title),
            message = getString(R.string.assisted_fare_is_sold_out_alert_message),
            positiveText = getString(R.string.assisted_fare_is_sold_out_alert_select_another_fare_action),
            negativeText = getString(R.string.assisted_fare_is_sold_out_alert_back_to_search_action),
            target = this
        ).show(requireFragmentManager(), DIALOG_FARE_IS_SOLD_OUT_ALERT)
    }

    override fun onDialogActionEvent(tag: String?, action: GoofyDialog.DialogAction) {
        // Only the negative action of the sold-out dialog is acted on. Any other tag or action is
        // ignored here.
        if (tag == DIALOG_FARE_IS_SOLD_OUT_ALERT) {
            if (action is GoofyDialog.DialogAction.NEGATIVE) {
                presenter.onFareSoldOutDialogBackToSearchClick()
            }
        }
    }


    private fun component(): AssistedBookingFirstStepComponent =
        DaggerAssistedBookingFirstStepComponent.factory().create(
            assistedBookingInitData = assistedBookingInitData,
            assistedBookingInitParams = assistedBookingInitParams,
            baseActivityProvider = FragmentBaseActivityProvider(this),
            dependencies = (requireActivity() as AssistedBookingActivity).assistedBookingComponent
        )

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores null when no layout manager is set. onViewCreated checks for the key, not for a
        // value.
        outState.putParcelable(
            RECYCLER_VIEW_STATE,
            view!!.recyclerView.layoutManager?.onSaveInstanceState()
        )
        // Writes the presenter's state into the same bundle, which onCreate later hands back to
        // restoreStateFromBundle.
        presenter.saveStateToBundle(outState)
        super.onSaveInstanceState(outState)
    }
}
