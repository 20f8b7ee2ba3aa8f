/*
 * Shows details for one flight and switches between a progress view, an empty view and the info
 * block with fade animations. Its arguments, set only by create(), supply the flight, trip class
 * and baggage info that onCreate feeds to the Dagger component and presenter. The presenter then
 * drives the screen through showProgress, showInfo and showNoInfo. Animators from the fade-outs in
 * showProgress are kept so the later show calls can cancel them.
 */
package ru.cyvatix.screen.flightinfo

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import kotlinx.android.synthetic.main.fragment_flight_info.*
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.screen.flightinfo.di.DaggerFlightInfoComponent
import ru.cyvatix.screen.flightinfo.di.FlightInfoComponent
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.extentions.appear
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class FlightInfoFragment : BaseMvpFragment<FlightInfoMvpView, FlightInfoPresenter>(), FlightInfoMvpView {

    private lateinit var component: FlightInfoComponent

    // Kept in the arguments, so a fragment the system recreates from its class has them too.
    private val flight get() = requireArguments().getSerializable(FLIGHT) as Flight
    /**
     * Throws if the argument is absent, as for an instance not made through create().
     */
    private val tripClass get() = requireArguments().getString(TRIP_CLASS)!!
    private val baggageInfo get() = requireArguments().getSerializable(BAGGAGE_INFO) as BaggageInfo
    /**
     * Kept so showNoInfo can cancel a fade-out still running before fading the empty view back in.
     */
    private var emptyViewAnimator: Animator? = null
    /**
     * Kept so showInfo can cancel a fade-out still running before the info block reappears.
     */
    private var flightInfoAnimator: Animator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the flight, trip class and baggage arguments that create() sets.
        createComponent()
        // The retained instance survives activity recreation, so the presenter and component are
        // not rebuilt then.
        retainInstance = true
        setPresenter(component.flightInfoPresenter())
        presenter.flight = flight
        presenter.tripClass = tripClass
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_flight_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a first start the info block stays hidden until showInfo; on restore its visibility
        // is left as restored.
        if (savedInstanceState == null) {
            flightInfo.visibility = View.INVISIBLE
        }
    }

    override fun onDestroyView() {
        flightInfo.cancelAnimations()
        super.onDestroyView()
    }

    /**
     * Returns the presenter already set in onCreate rather than building another.
     */
    override fun createPresenter(): FlightInfoPresenter = presenter

    override fun showProgress() {
        progress.fadeIn()
        emptyViewAnimator = emptyView.fadeOut()
        flightInfoAnimator = flightInfo.fadeOut(View.INVISIBLE)
    }

    override fun showInfo(flightInfoViewModel: FlightInfoViewModel) {
        progress.fadeOut()
        flightInfo.apply {
            flightInfoAnimator?.cancel()
            appear()
            setData(flightInfoViewModel)
            animateAppearance()
            // Posted so flightInfo has its measured height after setData. Target is that height
            // plus the root's padding: 400 px with 16 px top and bottom gives 432 px.
            view?.let {
                post {
                    animateHeight(
                        it,
                        height + it.paddingBottom + it.paddingTop
                    )
                }
            }
        }
    }

    override fun showNoInfo() {
        flightInfo.visibility = View.GONE
        progress.fadeOut()
        emptyViewAnimator?.cancel()
        emptyView.fadeIn()
    }

    private fun createComponent() {
        component = DaggerFlightInfoComponent.builder()
            .appComponent(appComponent())
            .flightInfoModule(FlightInfoComponent.FlightInfoModule(flight, tripClass, baggageInfo))
            .build()
    }

    /**
     * Animates layoutParams.height from the current height to the target over 500 ms, requesting
     * layout on each frame, and leaves the height fixed at the target.
     */
    internal fun animateHeight(view: View, toHeight: Int) {
        val heightAnimator = ValueAnimator.ofInt(view.height, toHeight).apply {
            addUpdateListener {
                view.layoutParams.height = animatedValue as Int
                view.requestLayout()
            }
            duration = 500L
        }
        heightAnimator.start()
    }

    companion object {
        private const val FLIGHT = "flight"
        private const val TRIP_CLASS = "trip_class"
        private const val BAGGAGE_INFO = "baggage_info"

        fun create(
            flight: Flight,
            tripClass: String,
            baggageInfo: BaggageInfo
        ): FlightInfoFragment =
            FlightInfoFragment().apply {
                // Keys match those read by the getters above.
                arguments = bundleOf(FLIGHT to flight, TRIP_CLASS to tripClass, BAGGAGE_INFO to baggageInfo)
            }
    }
}
