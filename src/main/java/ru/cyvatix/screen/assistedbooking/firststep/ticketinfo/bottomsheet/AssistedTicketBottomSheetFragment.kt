/*
 * Bottom sheet fragment that lists ticket details through a TicketDetailsAdapter, whose items the
 * presenter pushes in through setData. create stores the booking init data and params as strings
 * in the arguments. They are parsed lazily and combined with the host activity's
 * assistedBookingComponent to build a Dagger component that supplies the presenter. The instance
 * is retained, and the presenter is built only when the field is still null.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData

import com.calbelor.utils.kotlin.withArguments

import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.ticketdetails.TicketDetailsAdapter
import ru.cyvatix.screen.ticketdetails.TicketDetailsListenerAdapter
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.ui.fragment.BaseMvpFragment

class AssistedTicketBottomSheetFragment :
    BaseMvpFragment<AssistedTicketBottomSheetView, AssistedTicketBottomSheetPresenter>(),
    AssistedTicketBottomSheetView {

    companion object {
        /**
         * Argument keys; the values are strings from stringify and are read back with the matching
         * parse.
         */
        private const val ARG_ASSISTED_BOOKING_INIT_DATA = "assisted_booking_init_data"
        private const val ARG_ASSISTED_BOOKING_INIT_PARAMS = "assisted_booking_init_params"

        fun create(
            assistedBookingInitData: AssistedBookingInitData,
            assistedBookingInitParams: AssistedBookingInitParams
        ) = AssistedTicketBottomSheetFragment().withArguments(
            ARG_ASSISTED_BOOKING_INIT_DATA to assistedBookingInitData.stringify(),
            ARG_ASSISTED_BOOKING_INIT_PARAMS to assistedBookingInitParams.stringify()
        )
    }

    /**
     * Parsed on first access, which happens inside component() during onCreate. requireArguments
     * throws if there are no arguments, and checkNotNull throws if the key is absent.
     */
    private val assistedBookingInitData: AssistedBookingInitData by lazy {
        AssistedBookingInitData.parse(checkNotNull(requireArguments().getString(ARG_ASSISTED_BOOKING_INIT_DATA)))
    }
    private val assistedBookingInitParams: AssistedBookingInitParams by lazy {
        AssistedBookingInitParams.parse(checkNotNull(requireArguments().getString(ARG_ASSISTED_BOOKING_INIT_PARAMS)))
    }

    private lateinit var adapter: TicketDetailsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the presenter field set below
        // survives and the null check skips rebuilding the component.
        retainInstance = true

        if (presenter == null) {
            presenter = component().presenter
        }

        // The listener object overrides nothing, so every callback uses the interface's own
        // implementations. A fresh adapter is made on each onCreate.
        adapter = TicketDetailsAdapter(object : TicketDetailsListenerAdapter {}, appComponent().mediaBannerWebPageLoader())
    }

    /**
     * Hands the base class the presenter assigned in onCreate instead of creating another.
     */
    override fun createPresenter(): AssistedTicketBottomSheetPresenter {
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_assisted_ticket_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the adapter each time a view is created; items already set on the adapter stay
        // with it across view recreation.
        view.findViewById<RecyclerView>(R.id.rvTicketDetails).adapter = adapter
    }

    override fun setData(models: List<TicketDetailsItem>) {
        adapter.setItems(models)
    }

    /**
     * Builds a new component on each call, and the cast throws ClassCastException if the host
     * activity is not an AssistedBookingActivity.
     */
    private fun component(): AssistedTicketBottomSheetComponent {
        return DaggerAssistedTicketBottomSheetComponent.factory().create(
            assistedBookingInitData,
            assistedBookingInitParams,
            (requireActivity() as AssistedBookingActivity).assistedBookingComponent
        )
    }
}
