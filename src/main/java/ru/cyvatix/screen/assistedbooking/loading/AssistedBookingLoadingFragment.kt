/*
 * Shows the waiting screen for an assisted booking, later the payment-success view, and error or
 * price-change dialogs. The presenter drives each of these through the view methods startProgress,
 * setUpTitle, showPaymentSuccess, showError and showPriceChangedDialog. Button presses in the
 * dialogs go back to the presenter. The init params arrive as a string argument and are parsed on
 * first use, both for the toolbar title and for building the Dagger component that supplies the
 * presenter. The animator field is shared state: startProgress sets it and onDestroyView cancels
 * and clears it.
 */
package ru.cyvatix.screen.assistedbooking.loading

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import cyvatix.common.ui.text.TypefaceSpan
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingType
import cyvatix.flights.booking.assisted.repository.model.BookingError
import cyvatix.flights.booking.assisted.repository.model.PaymentSuccessTicketModel

import com.calbelor.utils.kotlin.withArguments

import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulView
import ru.cyvatix.screen.common.activityprovider.FragmentBaseActivityProvider
import ru.cyvatix.ui.dialogs.AssistedTariffLoadingErrorDialog
import ru.cyvatix.ui.dialogs.assistedBooking.AssistedBookingPriceChangedDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.CardView
import ru.cyvatix.utils.extentions.fadeIn

class AssistedBookingLoadingFragment :
    BaseMvpFragment<AssistedBookingLoadingView, AssistedBookingLoadingPresenter>(),
    AssistedBookingLoadingView {

    /**
     * Parsed only on first access from the string that create stored. checkNotNull throws
     * IllegalStateException if the fragment was built without that argument.
     */
    private val assistedBookingInitParams: AssistedBookingInitParams by lazy {
        AssistedBookingInitParams.parse(
            checkNotNull(requireArguments().getString(ARG_ASSISTED_BOOKING_INIT_PARAMS))
        )
    }

    /**
     * Kept so startProgress can skip a second start and onDestroyView can stop the running
     * animation.
     */
    private var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance is kept across configuration changes, so a presenter set earlier
        // survives re-creation.
        setRetainInstance(true)

        // The component is only built when no presenter is already held, so a retained instance
        // keeps its presenter.
        if (presenter == null) {
            presenter = component().presenter
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // The presenter is notified first; the back-press result still comes from the base class.
        return super.onBackPressed()
    }

    override fun createPresenter(): AssistedBookingLoadingPresenter {
        return getPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_assisted_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar?.setToolbarTitle(getString(R.string.assisted_title_buying, assistedBookingInitParams.agencyName))

        // The host app's own label from the package manager is put into the text.
        view.findViewById<TextView>(R.id.tvFast)?.text = getString(
            R.string.assisted_loading_fast,
            requireContext().run { packageManager.getApplicationLabel(applicationInfo).toString() }
        )

        setUpDrawables()
    }

    override fun onDestroyView() {
        // Cancelling stops the update listener from writing into the ProgressBar of a view that is
        // being destroyed.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    override fun startProgress() {
        // Repeated calls while the animation runs are ignored, so progress is not reset to zero.
        if (animator?.isRunning == true) return

        view?.findViewById<ProgressBar>(R.id.progressBar)?.run {
            visibility = View.VISIBLE

            // The animation runs from 0 to 1000 over 20 seconds. With the default
            // accelerate-decelerate interpolator, progress is 500 at 10 s and stays at 1000 after
            // 20 s.
            max = 1000
            progress = 0

            animator = ValueAnimator.ofInt(0, max)
                .apply {
                    duration = 20_000
                    addUpdateListener { progress = it.animatedValue as Int }
                    start()
                }
        }
    }

    override fun setUpTitle(type: AssistedBookingType.NativeAssisted) {
        // One specific type gets the reserving title; every other type gets the price-checking
        // title.
        when (type) {
            AssistedBookingType.NativeAssisted.AeroflotAssisted -> view?.findViewById<TextView>(R.id.tvTitle)?.setText(
                R.string.assisted_loading_title_reserving
            )
            else -> view?.findViewById<TextView>(R.id.tvTitle)?.setText(R.string.assisted_loading_title_price_checking)
        }
    }

    override fun showPaymentSuccess(viewModel: PaymentSuccessTicketModel, email: String) {
        // Hides the progress indicator and the form card, then fades in the success view filled
        // with the ticket model and email.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.isVisible = false

        view?.findViewById<CardView>(R.id.layout)?.visibility = View.GONE

        val initData: PaymentSuccessTicketModel = viewModel

        view?.findViewById<AssistedPaymentSuccessfulView>(R.id.vSuccess)?.setUpView(initData, email)
        view?.findViewById<View>(R.id.vSuccess)?.fadeIn()
        toolbar?.setNavigationMode(2)

        // Copy the booking reference to the clipboard
        (baseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("PNR", initData.pnr)
        )
    }

    override fun showError() {
        // Retry and cancel on the error dialog are both forwarded to the presenter.
        createDialog(
            AssistedTariffLoadingErrorDialog.create(
                retryListener = { presenter.onRetryButtonClicked() },
                cancelListener = { presenter.closeAssistedButtonClicked() }
            )
        )
    }

    override fun showPriceChangedDialog(priceChange: BookingError.PriceChangedError.PriceChange) {
        // Each button dismisses the dialog before forwarding the choice, either to continue buying
        // or to close the flow.
        createDialog(
            AssistedBookingPriceChangedDialog.create(
                priceChange = priceChange,
                positiveClick = {
                    dismissDialog()
                    presenter.continueBuyButtonClicked()
                },
                negativeClick = {
                    dismissDialog()
                    presenter.closeAssistedButtonClicked()
                }
            )
        )
    }

    /**
     * Only the first occurrence of selectedString is made bold. The text must contain it, or
     * indexOf returns -1 and setSpan rejects the range.
     */
    private fun createFontSpan(selectedString: String, fullString: String): SpannableString {
        val result = SpannableString(fullString)
        val boldRes = ResourcesCompat.getFont(baseActivity, R.font.roboto_bold)
        // The style is NORMAL because the boldness comes from the font resource itself.
        val spanTypefaceBold: Typeface = Typeface.create(boldRes, Typeface.NORMAL)
        val startSpan = fullString.indexOf(selectedString)
        val endSpan = startSpan + selectedString.length
        result.setSpan(TypefaceSpan(spanTypefaceBold), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * Each title that exists gets its icon on the start side; a title that is missing is skipped.
     */
    private fun setUpDrawables() {
        view?.findViewById<TextView>(R.id.tvFastTitle)?.let { setCompoundDrawable(it, R.drawable.ic_lightning) }
        view?.findViewById<TextView>(R.id.tvSecureTitle)?.let { setCompoundDrawable(it, R.drawable.ic_shield) }
        view?.findViewById<TextView>(R.id.tvFairTitle)?.let { setCompoundDrawable(it, R.drawable.ic_rounded_check_mark) }
    }

    private fun setCompoundDrawable(textView: TextView, @DrawableRes drawableId: Int) {
        val drawablePadding = resources.getDimensionPixelSize(R.dimen.loading_drawable_padding)
        val drawable = VectorDrawableCompat.create(textView.resources, drawableId, textView.context?.theme)
        // The icon is drawn at its own intrinsic size, with the dimension resource as the gap
        // before the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        textView.compoundDrawablePadding = drawablePadding
    }

    /**
     * A new component is built on every call. The host activity must be AssistedBookingActivity,
     * or the cast throws ClassCastException.
     */
    private fun component(): AssistedBookingLoadingComponent {
        return DaggerAssistedBookingLoadingComponent.factory()
            .create(
                assistedBookingInitParams = assistedBookingInitParams,
                baseActivityProvider = FragmentBaseActivityProvider(this),
                assistedBookingDependencies = (requireActivity() as AssistedBookingActivity).assistedBookingComponent
            )
    }

    companion object {
        private const val ARG_ASSISTED_BOOKING_INIT_PARAMS = "assisted_booking_init_params"
        private const val ARG_RESTORE_MODE = "restore_mode"

        /**
         * The params are stored with stringify and read back with parse in the lazy property
         * above.
         */
        fun create(
            assistedBookingInitParams: AssistedBookingInitParams,
            isRestoreMode: Boolean = false
        ): AssistedBookingLoadingFragment {
            return AssistedBookingLoadingFragment().withArguments(
                ARG_ASSISTED_BOOKING_INIT_PARAMS to assistedBookingInitParams.stringify(),
                ARG_RESTORE_MODE to isRestoreMode
            )
        }
    }
}
