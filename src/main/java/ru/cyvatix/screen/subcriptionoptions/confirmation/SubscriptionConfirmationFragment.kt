/*
 * Shows the confirmation screen for a direction subscription: the presenter hands bindView a view
 * model, which fills a route-and-dates line and the 3-day flexibility switch. Switch changes go to
 * the presenter at once. The cancel link asks the presenter to unsubscribe, and onDestroyView
 * reports the flexibility options; both pass the referring screen and source read from the
 * arguments that create stores. The presenter comes from a Dagger component built with the
 * fragment and is handed over in onCreate.
 */
package ru.cyvatix.screen.subcriptionoptions.confirmation

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cyvatix.common.ui.util.MonkeySafeClickListener
import kotlinx.android.synthetic.main.fragment_subscription_confirm.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.DensityUtil

class SubscriptionConfirmationFragment :
    BaseMvpFragment<SubscriptionConfirmationMvpView, SubscriptionConfirmationPresenter>(),
    SubscriptionConfirmationMvpView {

    private val component = DaggerSubscriptionConfirmationComponent
        .builder()
        .appComponent(appComponent())
        .fragmentModule(FragmentModule(this))
        .build()

    /**
     * Returns the presenter that setPresenter stored in onCreate.
     */
    override fun createPresenter(): SubscriptionConfirmationPresenter = getPresenter()

    override fun showToastNoInternetAvailable() {
        Toasts.showNoInternet(context)
    }

    override fun displayError(throwable: Throwable) {
        Toasts.showUnknownError(requireContext(), throwable)
    }

    /**
     * Once the switch listener from onViewCreated is set, assigning isChecked here also reaches
     * onFlexibilityChanged whenever the value actually changes.
     */
    override fun bindView(viewModel: SubscriptionConfirmationViewModel) {
        tvOptionsSubtitle.text =
            buildDirectionString(
                viewModel.originCityName,
                viewModel.destinationCityName,
                viewModel.isComplex,
                viewModel.departDate,
                viewModel.returnDate
            )
        switch3DaysFlexibility.isChecked = viewModel.isFlexibleSubscription
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setPresenter(component.getPresenter())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_subscription_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        switch3DaysFlexibility.setOnCheckedChangeListener { _, isChecked ->
            presenter.onFlexibilityChanged(isChecked)
        }

        val (referringScreen, source) = getReferringScreenData()
        tvSubscriptionCancel.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onUnsubscribeClick(referringScreen, source)
            }
        })
    }

    /**
     * Reported on every view teardown, whether or not the switch was touched.
     */
    override fun onDestroyView() {
        val (referringScreen, source) = getReferringScreenData()
        presenter.onChangeSubscriptionFlexibilityOptions(referringScreen, source)
        super.onDestroyView()
    }

    /**
     * Builds text such as "A - B, " followed by the depart date; for a complex search, the
     * three-dots symbol stands in place of the hyphen. With a return date, the two dates are
     * joined by a dash with a no-break space on each side.
     */
    private fun buildDirectionString(
        from: String,
        to: String,
        isComplex: Boolean,
        departDate: String,
        returnDate: String?
    ): String =
        StringBuilder().run {
            append(from)
            append(" ")
            if (isComplex) {
                append(getString(R.string.symbol_three_big_dots))
            } else {
                append("-")
            }
            append(" ")
            append(to)
            append(", ")

            val activity = requireActivity()
            // True only for a non-phone device in portrait; a phone, or any device in landscape,
            // leaves it false.
            val isTablet = !activity.resources.getBoolean(cyvatix.common.ui.util.R.bool.is_phone)
                    && activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            // Short formats apply only to a round trip when isTablet is false: "dd.MM" on low
            // density, otherwise day and short month joined by a no-break space. One-way trips,
            // and round trips when isTablet is true, use the full "d MMMM".
            val dateFormat = if (returnDate != null && !isTablet) {
                if (DensityUtil.isLowDensity(activity)) "dd.MM" else "dd\u00a0MMM"
            } else {
                "d MMMM"
            }

            append(DateUtils.convertDateFromToWithoutDot(departDate, "yyyy-MM-dd", dateFormat))
            if (returnDate != null) {
                val nbsp = getString(R.string.symbol_no_break_space)
                append(nbsp)
                append(getString(R.string.symbol_dash))
                append(nbsp)
                append(DateUtils.convertDateFromToWithoutDot(returnDate, "yyyy-MM-dd", dateFormat))
            }

            toString()
        }

    /**
     * Missing arguments become empty strings rather than null.
     */
    private fun getReferringScreenData(): Pair<String, String> {
        val referringScreen = arguments?.getString(ARG_REFERRING_SCREEN) ?: ""
        val source = arguments?.getString(ARG_FAVOURITES_SOURCE) ?: ""
        return Pair(referringScreen, source)
    }

    companion object {
        private const val ARG_REFERRING_SCREEN = "arg_referring_screen"
        private const val ARG_FAVOURITES_SOURCE = "arg_favourites_source"

        fun create(
            referringScreen: String,
            source: String
        ): SubscriptionConfirmationFragment = SubscriptionConfirmationFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_REFERRING_SCREEN, referringScreen)
                putString(ARG_FAVOURITES_SOURCE, source)
            }
        }
    }
}
