/*
 * Shows the payment step of an assisted booking and passes user actions to a presenter. The
 * presenter pushes a PaymentViewModel into setData, which fills the flight and passenger rows,
 * price, card form and baggage block. Buy, retry, back, edit and agreement taps are sent back to
 * the presenter. The presenter is built in onCreate from a Dagger component, fed by three argument
 * strings parsed lazily and by the host activity's component. Progress visibility and error texts
 * go into the saved Bundle and are restored before presenter.viewCreated(), and after a success
 * the paymentCompleted flag changes what back does.
 */
package ru.cyvatix.screen.assistedbooking.payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import cyvatix.common.ui.text.TypefaceSpan
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.hideKeyboard
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.repository.model.BookingError
import cyvatix.flights.booking.assisted.repository.model.PaymentSuccessTicketModel
import com.calbelor.utils.kotlin.withArguments
import kotlinx.android.synthetic.main.fragment_payment.*
import kotlinx.android.synthetic.main.payment_document_view.view.*
import kotlinx.android.synthetic.main.payment_route_flight_item_view.view.*
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulView
import ru.cyvatix.screen.assistedbooking.payment.view.PaymentBaggageInfoView
import ru.cyvatix.screen.common.activityprovider.FragmentBaseActivityProvider
import ru.cyvatix.ui.dialogs.assistedBooking.AssistedBookingPriceChangedDialog
import ru.cyvatix.ui.dialogs.base.GoofyDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.extentions.appear
import ru.cyvatix.utils.extentions.clearFocusHack
import ru.cyvatix.utils.extentions.disappear
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class PaymentFragment : BaseMvpFragment<PaymentView, PaymentPresenter>(), PaymentView {

    /**
     * Set to true only in showPaymentSuccess; while true, onBackPressed hands back presses to
     * presenter.closeAssistedFromResults() unless the error view is showing.
     */
    private var paymentCompleted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the instance retained, the presenter field survives configuration changes, and the
        // null check below builds a presenter only when none has been set yet.
        retainInstance = true
        if (presenter == null) {
            presenter = component().getPresenter()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpAgreementView()

        // Runs only when the fragment is recreated: the presenter restores its own state first,
        // then the error texts and progress visibility are written back from the keys used in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState)

            vError.findViewById<TextView>(R.id.tvError).text = savedInstanceState.getString(SAVED_STATE_ERROR_TITLE)
            vError.findViewById<TextView>(R.id.tvDescription).text = savedInstanceState.getString(SAVED_STATE_ERROR_MESSAGE)

            if (savedInstanceState.getBoolean(SAVED_STATE_PROGRESS_VISIBLE)) {
                vProgress.appear()
            } else {
                vProgress.disappear()
            }
        }
        // Called after any restore so the presenter already holds its restored state when it
        // starts driving the view.
        presenter.viewCreated()

        btnBuy.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Card data reaches the presenter only after the card view reports it valid; focus
                // is cleared and the keyboard hidden first so no editor stays active behind the
                // progress or result views.
                if (vCreditCard.isDataValid()) {
                    vCreditCard.clearFocusHack()
                    activity?.currentFocus?.hideKeyboard()
                    presenter.onBuyClicked(vCreditCard.retrieveData())
                }
            }
        })

        btnRetry.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // The presenter is told the error was dismissed before the error view fades out,
                // the same pair of steps used for back presses in onBackPressed.
                presenter.errorViewClosed()
                vError.fadeOut()
            }
        })
    }

    /**
     * Hides the keyboard while the activity's focused view still exists, before the fragment's
     * views are torn down.
     */
    override fun onDestroyView() {
        activity?.currentFocus?.hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Returns the presenter already assigned in onCreate rather than building a new one.
     */
    override fun createPresenter(): PaymentPresenter = presenter

    /**
     * Each call appends flight and document rows to the containers without removing rows added
     * earlier.
     */
    override fun setData(paymentModel: PaymentViewModel) {
        for (flight in paymentModel.flights) {
            addFlightView(flight)
        }
        for (document in paymentModel.documents) {
            addDocumentView(document)
        }
        // The same formatted string feeds both the price label and the buy button text, so they
        // always show the same amount.
        val formattedPrice = PriceUtil.formatPriceInCurrency(paymentModel.totalPrice, paymentModel.currency)
        tvPrice.text = formattedPrice
        btnBuy.text = getString(R.string.buy_button_text, formattedPrice)
        vCreditCard.setCardholderName(paymentModel.cardholder)
        vCreditCard.isCardNumberValidationDisabled = paymentModel.isCardNumberValidationDisabled
        tvCardSecureDescription.text = getString(R.string.card_data_secure_description, paymentModel.agencyName)
        baggageInfoView.bind(paymentModel.baggageInfo)
        baggageInfoView.setOnEditClickListener { presenter.editBaggage() }
        // The baggage block is bound and given its edit listener in every case, but stays visible
        // only when the baggages list is not empty.
        baggageInfoView.isVisible = paymentModel.baggageInfo.baggages.isNotEmpty()
    }

    override fun showErrorView() {
        vError.appear()
    }

    /**
     * errorTitleRes is a string resource id set on the title, while errorMessage is plain text;
     * the view fades in here, unlike showErrorView, which uses appear.
     */
    override fun showPaymentError(errorMessage: String, errorTitleRes: Int) {
        vError.findViewById<TextView>(R.id.tvError).setText(errorTitleRes)
        vError.findViewById<TextView>(R.id.tvDescription).text = errorMessage
        vError.fadeIn()
    }

    /**
     * The success view is filled before it fades in; the cast requires the vSuccess layout element
     * to be an AssistedPaymentSuccessfulView.
     */
    override fun showPaymentSuccess(successTicketModel: PaymentSuccessTicketModel, email: String) {
        (vSuccess as AssistedPaymentSuccessfulView).setUpView(successTicketModel, email)
        vSuccess.fadeIn()
        paymentCompleted = true
        toolbar?.setNavigationMode(2)

        // Copies the booking's pnr to the system clipboard as plain text labelled "PNR".
        val clipboard = baseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("PNR", successTicketModel.pnr)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Accepting dismisses the dialog and re-reads the card data at that moment, passing it with
     * the same priceChange to the presenter; declining dismisses it and asks the presenter to
     * close the flow.
     */
    override fun showPriceChangedDialog(priceChange: BookingError.PriceChangedError.PriceChange) {
        createDialog(AssistedBookingPriceChangedDialog.create(
            priceChange,
            {
                dismissDialog()
                presenter.agreePriceChange(vCreditCard.retrieveData(), priceChange)
            },
            {
                dismissDialog()
                presenter.closeAssistedButtonClickedFromDialog()
            }
        ))
    }

    override fun showPreauthAlert(message: String) {
        val title = getString(R.string.assisted_preauth_title)
        val button = getString(R.string.label_ok)
        // The dialog is shown with a null tag through the fragment manager, so several alerts can
        // be stacked if this is called repeatedly.
        GoofyDialog.create(title, message, button).show(requireFragmentManager(), null)
    }

    override fun showProgress() {
        vProgress.fadeIn()
    }

    override fun hideProgress() {
        vProgress.fadeOut()
    }

    /**
     * Order matters: a visible error view is closed first, even after a completed payment; only
     * then does paymentCompleted close the flow, and false leaves the back press to the caller.
     */
    override fun onBackPressed(): Boolean {
        return when {
            vError.isVisible -> {
                presenter.errorViewClosed()
                vError.fadeOut()
                true
            }
            paymentCompleted -> {
                presenter.closeAssistedFromResults()
                true
            }
            else -> false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both error texts are saved whether or not the error view is visible, and the presenter
        // saves its state into the same Bundle before the superclass call.
        outState.putBoolean(SAVED_STATE_PROGRESS_VISIBLE, vProgress.isVisible)
        outState.putString(SAVED_STATE_ERROR_MESSAGE, vError.findViewById<TextView>(R.id.tvDescription).text.toString())
        outState.putString(SAVED_STATE_ERROR_TITLE, vError.findViewById<TextView>(R.id.tvError).text.toString())
        presenter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Inflates one row without attaching it, fills it, then adds it so the container's layout
     * params apply.
     */
    private fun addFlightView(flight: PaymentViewModel.PaymentFlightModel) {
        val flightView = (llFlightsContainer.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.payment_route_flight_item_view, llFlightsContainer, false)
        // flight.date must match the "yyyy-MM-dd" pattern; it is rewritten as day, full month name
        // and year.
        flightView.tvDate.text =
            DateUtils.convertDateFromTo(
                flight.date,
                "yyyy-MM-dd",
                "d MMMM yyyy"
            )
        // Builds one line such as "AAA 10:00 – BBB 12:30", joining origin and destination parts
        // with an en dash.
        flightView.tvTime
            .text = "${flight.origin} ${flight.departureTime} \u2013 ${flight.destination} ${flight.arrivalTime}"
        llFlightsContainer.addView(flightView)
    }

    private fun addDocumentView(document: PaymentViewModel.PaymentDocumentModel) {
        val passengerView = (llDocumentsContainer.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.payment_document_view, llDocumentsContainer, false)
        passengerView.tvName.text = document.fullName
        // Birthday and document number share one label, separated by four spaces.
        passengerView.tvDocumentData.text = document.birthday + "    " + document.number
        // Only MALE and FEMALE set an icon; any other value leaves the image view unchanged.
        when (document.gender) {
            PersonalInfo.Sex.MALE -> passengerView.ivGender.setImageResource(R.drawable.ic_male)
            PersonalInfo.Sex.FEMALE -> passengerView.ivGender.setImageResource(R.drawable.ic_female)
            else -> { // No icon
            }
        }
        passengerView.ivEdit.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                // The document number is the key the presenter receives to pick which passenger's
                // document to edit.
                presenter.editDocument(document.number)
            }
        })
        llDocumentsContainer.addView(passengerView)
    }

    /**
     * Makes only the clickable phrase inside the agreement text tappable; the presenter is called
     * only when Hacks.needToPreventDoubleClick(700) returns false.
     */
    private fun setUpAgreementView() {
        val formattedText = SpannableString(getString(R.string.payment_buy_agreement))
        val clickableText = getString(R.string.payment_buy_agreement_clickable)
        createClickableSpan(clickableText, formattedText) {
            if (!Hacks.needToPreventDoubleClick(700)) {
                presenter.paymentAgreementClicked()
            }
        }
        tvAgreement.text = formattedText
        // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan; without
        // it the phrase would not react.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.setHighlightColor(ContextCompat.getColor(tvAgreement.context, R.color.brand_primary_500))
    }

    private fun createFontSpan(
        selectedString: String,
        fullString: String
    ): SpannableString {
        val formattedString = SpannableString(fullString)
        val typeface = Typeface.create(ResourcesCompat.getFont(baseActivity, R.font.roboto_bold), Typeface.NORMAL)
        val start = fullString.indexOf(selectedString)
        val end = start + selectedString.length
        formattedString.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return formattedString
    }

    /**
     * Spans the first occurrence of clickableString; if the phrase is absent, indexOf gives -1 and
     * setSpan throws, so the two agreement strings must stay consistent.
     */
    private fun createClickableSpan(
        clickableString: String,
        spannableString: SpannableString,
        listener: () -> Unit
    ) {
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener()
                }
            },
            spannableString.indexOf(clickableString),
            spannableString.indexOf(clickableString) + clickableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Built by the presenter and consumed only by setData; the nested models carry already
     * formatted strings except the date, which setData reformats.
     */
    data class PaymentViewModel(
        val flights: List<PaymentFlightModel>,
        val documents: List<PaymentDocumentModel>,
        val baggageInfo: PaymentBaggageInfoView.PaymentBaggageInfoModel,
        val totalPrice: Double,
        val currency: String,
        val passengersCount: Int,
        val agencyName: String,
        val cardholder: String,
        val isCardNumberValidationDisabled: Boolean
    ) {
        data class PaymentFlightModel(
            val date: String,
            val origin: String,
            val destination: String,
            val departureTime: String,
            val arrivalTime: String
        )

        data class PaymentDocumentModel(
            val fullName: String,
            val birthday: String,
            val number: String,
            val gender: PersonalInfo.Sex
        )
    }

    /**
     * Each argument is parsed on first access, which happens in component() during onCreate;
     * requireArguments and checkNotNull throw if the arguments or the key are missing.
     */
    private val assistedBookingParams by lazy {
        AssistedBookingParams.parse(
            checkNotNull(requireArguments().getString(ARG_ASSISTED_BOOKING_PARAMS))
        )
    }
    private val assistedBookingInitData by lazy {
        AssistedBookingInitData.parse(
            checkNotNull(requireArguments().getString(ARG_ASSISTED_BOOKING_INIT_DATA))
        )
    }
    private val assistedBookingInitParams by lazy {
        AssistedBookingInitParams.parse(
            checkNotNull(requireArguments().getString(ARG_ASSISTED_BOOKING_INIT_PARAMS))
        )
    }

    /**
     * Builds a new component on each call; the host must be an AssistedBookingActivity whose
     * assistedBookingComponent implements PaymentComponent.Dependencies, or the casts throw.
     */
    private fun component(): PaymentComponent =
        DaggerPaymentComponent
            .factory()
            .create(
                assistedBookingParams,
                assistedBookingInitData,
                assistedBookingInitParams,
                FragmentBaseActivityProvider(this),
                (requireActivity() as AssistedBookingActivity).assistedBookingComponent as PaymentComponent.Dependencies
            )

    companion object {
        // Argument keys shared by create(), which writes them, and the lazy properties, which read
        // them back.
        private const val ARG_ASSISTED_BOOKING_PARAMS = "assisted_booking_params"
        private const val ARG_ASSISTED_BOOKING_INIT_DATA = "assisted_booking_init_data"
        private const val ARG_ASSISTED_BOOKING_INIT_PARAMS = "assisted_booking_init_params"

        // Bundle keys written in onSaveInstanceState and read in onViewCreated.
        private const val SAVED_STATE_PROGRESS_VISIBLE = "progress_visible"
        private const val SAVED_STATE_ERROR_MESSAGE = "error_message"
        private const val SAVED_STATE_ERROR_TITLE = "error_title"

        // Each parameter is turned into a string with stringify() and stored under its key, to be
        // rebuilt by the matching parse() in the lazy properties.
        fun create(
            assistedBookingParams: AssistedBookingParams,
            assistedBookingInitData: AssistedBookingInitData,
            assistedBookingInitParams: AssistedBookingInitParams
        ): PaymentFragment =
            PaymentFragment().withArguments(
                ARG_ASSISTED_BOOKING_PARAMS to assistedBookingParams.stringify(),
                ARG_ASSISTED_BOOKING_INIT_DATA to assistedBookingInitData.stringify(),
                ARG_ASSISTED_BOOKING_INIT_PARAMS to assistedBookingInitParams.stringify()
            )
    }
}
