/*
 * Shows flight details as a scrolling list of typed items, with a toolbar whose alpha follows the
 * scroll. create builds a FlightInfoComponent from the flight data, and createPresenter takes the
 * presenter from it. The presenter pushes item lists into bindViewModel, which hands them to the
 * diffing adapter and sets the toolbar title. The component is also the saved snapshot and is set
 * back through setInitialSnapshot, so the graph and its arguments are kept without writing the
 * flight into a Bundle.
 */
package ru.cyvatix.screen.flightinfo.experemental

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.mvp.view.MvpFragment
import cyvatix.common.navigation.SavableFragment
import com.calbelor.ui.view.recycler.animator.BaseListItemAnimator
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.flightinfo.di.DaggerFlightInfoComponent
import ru.cyvatix.screen.flightinfo.di.FlightInfoComponent

class FlightInfoFragmentNew : MvpFragment<FlightInfoView, FlightInfoPresenterNew>(), FlightInfoView, SavableFragment {
    private val itemsAdapter = FlightInfoItemsAdapter()
    val interpolator = FastOutSlowInInterpolator()

    /**
     * Must be set by create or setInitialSnapshot before createPresenter runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var component: FlightInfoComponent

    companion object {
        private const val DARK_MODE_PLANE_ALPHA = 0.6f

        /**
         * Only this factory gives a new fragment its component; an instance from the bare
         * constructor has none until setInitialSnapshot.
         */
        fun create(
            flight: Flight,
            tripClass: String,
            baggageInfo: BaggageInfo
        ) = FlightInfoFragmentNew().apply {
            component = DaggerFlightInfoComponent.builder()
                .appComponent(AppComponent.get())
                .flightInfoModule(
                    FlightInfoComponent.FlightInfoModule(
                        flight,
                        tripClass,
                        baggageInfo
                    )
                )
                .build()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_flight_info_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val resources = activity?.resources
        // uiMode packs several flags, so it is masked before the night check. In night mode the
        // plane icon is dimmed to 0.6 alpha. With no activity attached the icon keeps its alpha.
        if (resources != null && resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            view.findViewById<ImageView>(R.id.icPlane)
                .alpha = DARK_MODE_PLANE_ALPHA
        }

        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
            itemAnimator = BaseListItemAnimator()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scroll offset over toolbar height: 48 px scrolled with a 96 px toolbar gives
                    // 0.5, which the fast-out-slow-in curve maps to the toolbar alpha. The ratio
                    // is not clamped here, so it passes 1 once the scroll exceeds the toolbar
                    // height.
                    val elevationPercentage = computeVerticalScrollOffset() / view.findViewById<TextView>(R.id.toolbar).height.toFloat()

                    // NaN when the toolbar has not been laid out yet (0 / 0)
                    if (!elevationPercentage.isNaN()) {
                        view.findViewById<TextView>(R.id.toolbar).alpha = interpolator.getInterpolation(elevationPercentage)
                    }
                }
            })
        }

    }

    override fun createPresenter(): FlightInfoPresenterNew =
        component.flightInfoPresenterNew()

    /**
     * The title changes only when the list holds a FlightAircraftDetails item; the first one
     * supplies the number, and otherwise the toolbar keeps its previous text.
     */
    override fun bindViewModel(flightViewModel: List<FlightInfoViewModelExperemental>) {
        itemsAdapter.setItems(flightViewModel)
        val aircraftDetails = flightViewModel.firstOrNull { it is FlightInfoViewModelExperemental.FlightAircraftDetails }
        if (aircraftDetails != null) {
            val flightNumber = (aircraftDetails as? FlightInfoViewModelExperemental.FlightAircraftDetails)?.flightNumber

            // requireView throws IllegalStateException if this runs while the fragment has no
            // view.
            requireView().findViewById<TextView>(R.id.toolbar)
                .text =  getString(R.string.flight_info_flight_number, flightNumber)
        }
    }

    /**
     * The whole component is the snapshot, so the module's flight, trip class and baggage info
     * come back with it.
     */
    override fun takeSnapshot(): Any? {
        return component
    }

    override fun setInitialSnapshot(snapshot: Any?) {
        // The cast throws for null or for any object that is not a FlightInfoComponent.
        component = snapshot as FlightInfoComponent
    }
}
