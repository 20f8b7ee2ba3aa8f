/*
 * Shows the price chart screen: departure and return date charts, a direct-only switch, and a
 * search button whose title carries the selected price. User input flows one way, from chart and
 * click callbacks into actionRelay, which the presenter reads through observeViewActions, and
 * results come back through the bind methods. bindScreenView stores the passenger hint that
 * updateButton, called from bindSelectionView, places under the button title. A screen bind must
 * therefore come before a selection bind for the hint to appear. Price-loading errors and search
 * errors both end in handleError, which shows a toast.
 */
package ru.cyvatix.screen.pricechart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.ui.fragment.BaseMvpFragment
import com.calbelor.utils.kotlin.withArguments
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.kotlin.DateUtils

import io.reactivex.Observable

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.pricechart.chart.PriceChartView
import ru.cyvatix.screen.pricechart.di.DaggerPriceChartComponent
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.viewmodel.PriceChartViewAction
import ru.cyvatix.screen.pricechart.viewmodel.PricesViewModel
import ru.cyvatix.screen.pricechart.viewmodel.ScreenViewModel
import ru.cyvatix.screen.pricechart.viewmodel.SelectionViewModel
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.NewAutoResizeTextView

@Suppress("MemberVisibilityCanBePrivate")
class PriceChartFragment : BaseMvpFragment<PriceChartMvpView, PriceChartPresenter>(), PriceChartMvpView {
    companion object {
        private const val EXTRA_PARAMS = "extra_params"

        /**
         * Params travel as a Serializable fragment argument that createPresenter reads back, so
         * the fragment has to be built here rather than with a bare constructor.
         */
        fun create(params: PriceChartParams): PriceChartFragment {
            return PriceChartFragment().withArguments(EXTRA_PARAMS to params)
        }
    }

    /**
     * Relay that turns every view callback into a PriceChartViewAction for the presenter; as a
     * relay it never emits terminal events.
     */
    private val actionRelay: PublishRelay<PriceChartViewAction> = PublishRelay.create()
    /**
     * Passenger hint from the last screen bind, null until then; read by updateButton.
     */
    private var buttonHint: String? = null

    override fun observeViewActions(): Observable<PriceChartViewAction> =
        actionRelay

    override fun createPresenter(): PriceChartPresenter {
        // Missing or wrongly typed arguments fail here with an exception rather than producing a
        // presenter without params.
        val params = arguments?.getSerializable(EXTRA_PARAMS) as? PriceChartParams
            ?: error("$this nas no arguments. Instantiate fragment with 'create() factory method")
        val appComponent = AppComponent.get()

        // The params go to the Dagger component factory together with the app component, and the
        // presenter comes from that graph.
        return DaggerPriceChartComponent.factory().create(appComponent, params).presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this fragment instance, with its relay and stored hint, across configuration
        // changes instead of recreating it.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_price_chart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each chart reports a picked date, and the two charts map to different actions so the
        // presenter can tell departure from return.
        requireView().findViewById<PriceChartView>(R.id.departureChart).onDateSelected = { date ->
            actionRelay.accept(PriceChartViewAction.DepartureDateSelected(date = date))
        }

        requireView().findViewById<PriceChartView>(R.id.returnChart).onDateSelected = { date ->
            actionRelay.accept(PriceChartViewAction.ReturnDateSelected(date = date))
        }

        requireView().findViewById<SwitchCompat>(R.id.switcherDirectOnly)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    actionRelay.accept(PriceChartViewAction.OnlyDirectClicked)
                }
            })

        requireView().findViewById<Button>(R.id.btnStartSearch)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    actionRelay.accept(PriceChartViewAction.StartSearch)
                }
            })
    }

    override fun bindScreenView(viewModel: ScreenViewModel) {
        // The return chart, header and subheader are shown only for round trips; bindSelectionView
        // later relies on this visibility.
        requireView().findViewById<PriceChartView>(R.id.returnChart).isVisible = viewModel.isRoundtrip
        requireView().findViewById<NewAutoResizeTextView>(R.id.returnHeader).isVisible =
            viewModel.isRoundtrip
        requireView().findViewById<TextView>(R.id.returnSubheader).isVisible =
            viewModel.isRoundtrip

        requireView().findViewById<NewAutoResizeTextView>(R.id.departureHeader).text =
            getString(
                R.string.price_chart_header_there,
                viewModel.destinationCityName
            )
        requireView().findViewById<NewAutoResizeTextView>(R.id.returnHeader).text =
            getString(R.string.price_chart_header_back, viewModel.originCityName)

        buttonHint = viewModel.passengersCountHint
    }

    override fun bindSelectionView(viewModel: SelectionViewModel) {
        var subheader = viewModel.departureDate.format(DateUtils.fromPattern("d MMMM, EE"))
        // A zero, negative or null duration adds nothing. For example, a duration of 7 calls
        // getQuantityString with 7 as both the count and the argument, and the result is appended
        // after a space.
        viewModel.tripDuration?.takeIf { duration -> duration > 0 }?.let { duration ->
            val daysString =
                resources.getQuantityString(R.plurals.price_chart_days_duration, duration, duration)
            subheader += " $daysString"
        }

        requireView().findViewById<TextView>(R.id.departureSubheader).text = subheader
        // Without a return date, the subheader text is set to null and so shows blank.
        requireView().findViewById<TextView>(R.id.returnSubheader).text =
            viewModel.returnDate?.format(DateUtils.fromPattern("d MMMM, EE"))

        // update selected date
        requireView().findViewById<PriceChartView>(R.id.departureChart)!!.setSelectedDate(
            viewModel.departureDate
        )
        val returnChart = requireView().findViewById<PriceChartView>(R.id.returnChart)
        // The return selection is pushed only when the return chart is visible, that is on a round
        // trip, and a return date exists.
        if (returnChart.isVisible && viewModel.returnDate != null) {
            returnChart.setSelectedDate(viewModel.returnDate)
        }

        requireView().findViewById<SwitchCompat>(R.id.switcherDirectOnly).isChecked =
            viewModel.isDirectChecked

        updateButton(viewModel.formattedPrice)
    }

    override fun bindPricesView(viewModel: PricesViewModel) {
        when (viewModel) {
            is PricesViewModel.Data -> {
                // update departure prices
                requireView().findViewById<PriceChartView>(R.id.departureChart).showProgress(false)
                // Departure prices are always set; the return chart is updated, and its progress
                // hidden, only when return prices exist.
                requireView().findViewById<PriceChartView>(R.id.departureChart)
                    .setPrices(viewModel.pricesDeparture)
                // update return prices
                viewModel.pricesReturn?.let { returnPrices ->
                    requireView().findViewById<PriceChartView>(R.id.returnChart).showProgress(false)
                    requireView().findViewById<PriceChartView>(R.id.returnChart)
                        .setPrices(returnPrices)
                }

                requireView().findViewById<SwitchCompat>(R.id.switcherDirectOnly).isVisible =
                    viewModel.hasDirectPrices
            }

            is PricesViewModel.Loading -> {
                requireView().findViewById<PriceChartView>(R.id.departureChart).showProgress(true)

                requireView().findViewById<PriceChartView>(R.id.returnChart).showProgress(true)

                requireView().findViewById<SwitchCompat>(R.id.switcherDirectOnly).isVisible = false
            }

            is PricesViewModel.Error -> handleError(viewModel)
        }
    }

    override fun bindSearchError(throwable: Throwable) {
        handleError(PricesViewModel.Error.Unknown(throwable))
    }

    /**
     * With a null price, the button shows the plain search title and no hint; with a price, it
     * shows the price title and, below it, buttonHint if one was stored.
     */
    private fun updateButton(price: String?) {
        with(requireView().findViewById<Button>(R.id.btnStartSearch)) {
            val titleText = when {
                price == null -> getString(R.string.price_chart_search_button)
                else -> getString(R.string.price_chart_search_button_price, price)
            }

            // The title is set before the hint because the hint setter rebuilds the text from the
            // current first line.
            text = titleText
            hintText = if (price == null) null else buttonHint
        }
    }

    private fun handleError(error: PricesViewModel.Error) {
        when (error) {
            is PricesViewModel.Error.NoConnection -> Toasts.showNoInternet(context)
            is PricesViewModel.Error.WrongIatas -> Toasts.showToastIatasTheSame(context)
            is PricesViewModel.Error.Unknown -> Toasts.showUnknownError(context, error.throwable)
        }
    }
}

/**
 * A second, smaller line under the button title. Setting it keeps the first line of the current
 * text as the title; null leaves the title alone.
 */
private var TextView.hintText: CharSequence?
    get() = text?.toString()?.lines()?.getOrNull(1)
    set(value) {
        // The title is the first line of the current text, or empty when there is no text.
        val title = text?.toString().orEmpty().lineSequence().firstOrNull().orEmpty()
        text = if (value == null) {
            title
        } else {
            // The hint follows a newline at 0.8 times the surrounding text size, with the span
            // covering only the hint.
            android.text.SpannableStringBuilder(title).append('\n').append(
                value,
                android.text.style.RelativeSizeSpan(0.8f),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
