/*
 * Shows the payment success screen. After inflation it builds its presenter from a component tied
 * to the hosting assisted booking activity and wires the hotel promo button to that presenter.
 * setUpView bolds the email inside its message, passes proposalSign to the presenter and then
 * requests the promo setup, deferring it with post when the presenter has no view yet. The
 * presenter calls back through the view interface to show or hide the promo, its progress and the
 * search error toast.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import cyvatix.common.ui.text.TypefaceSpan
import cyvatix.common.ui.util.getString
import cyvatix.flights.booking.assisted.repository.model.PaymentSuccessTicketModel
import com.ixdelia.maps.model.LatLng
import ru.cyvatix.base.R
import ru.cyvatix.mvp.view.MvpScrollView
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.assistedbooking.payment.view.PaymentSuccessTicketView
import ru.cyvatix.screen.common.activityprovider.ViewBaseActivityProvider
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.HotelsPromoView
import ru.cyvatix.utils.AndroidUtils

class AssistedPaymentSuccessfulView(
    context: Context,
    attrs: AttributeSet
) : MvpScrollView<AssistedPaymentViewInterface, AssistedPaymentSuccessfulPresenter>(context, attrs),
    AssistedPaymentViewInterface {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The presenter must exist before createPresenter returns it. The context must be an
        // AssistedBookingActivity, because component() casts it.
        presenter = component().getPresenter()
        if (AndroidUtils.isTablet(context)) {
            adaptToTablet()
        }
        findViewById<HotelsPromoView>(R.id.vHotelsPromo).onSearchButtonClick {
            presenter.onHotelsSearchClick()
        }
    }

    private fun adaptToTablet() {
        findViewById<AppCompatImageView>(R.id.ivPlane).isVisible = true
    }

    fun setUpView(viewModel: PaymentSuccessTicketModel, email: String) {
        val text = getString(R.string.payment_success_email, email)
        findViewById<TextView>(R.id.tvEmail).text = createFontSpan(email, text)
        presenter.proposalSign = viewModel.proposalSign
        // Setting up the promo calls back into the view, so before attachment the call is queued
        // with post to run later on the main thread.
        if (presenter.isViewAttached) {
            presenter.setUpHotelsPromoView()
        } else {
            post {
                presenter.setUpHotelsPromoView()
            }
        }
        findViewById<PaymentSuccessTicketView>(R.id.ticketView).setData(viewModel)
    }

    override fun setUpHotelsView(position: LatLng?, cityName: String?) {
        // The promo shows only when both the coordinates and the city name are known; otherwise it
        // is hidden.
        if (position != null && cityName != null) {
            findViewById<HotelsPromoView>(R.id.vHotelsPromo).isVisible = true
            findViewById<HotelsPromoView>(R.id.vHotelsPromo).setUp(position, cityName)
        } else {
            findViewById<HotelsPromoView>(R.id.vHotelsPromo).isVisible = false
        }
    }

    override fun showHotelsSearchProgress(isLoading: Boolean) {
        findViewById<HotelsPromoView>(R.id.vHotelsPromo).showProgress(isLoading)
    }

    override fun showHotelsSearchError() {
        Toasts.Hotels.showHotelsSearchStartError(context)
    }

    private fun createFontSpan(selectedString: String, fullString: String): SpannableString {
        val fontSpan = SpannableString(fullString)
        val robotoBold = Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_bold), Typeface.NORMAL)
        // Only the first occurrence of selectedString is bolded, and it must occur in fullString.
        // For fullString "Sent to x" and selectedString "x", start is 8 and end is 9.
        val start = fullString.indexOf(selectedString)
        val end = start + selectedString.length
        with(fontSpan) {
            setSpan(TypefaceSpan(robotoBold), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return fontSpan
    }

    override fun createPresenter(): AssistedPaymentSuccessfulPresenter = presenter

    private fun component() = DaggerAssistedPaymentSuccessfulComponent.factory()
        .create(
            ViewBaseActivityProvider(this),
            (context as AssistedBookingActivity).assistedBookingComponent
        )
}
