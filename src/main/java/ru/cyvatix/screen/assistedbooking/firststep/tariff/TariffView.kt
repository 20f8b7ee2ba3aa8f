/*
 * Renders one tariff card from a TariffViewModel by looking up child TextViews by id and filling
 * name, price, selection label, baggage text and five feature rows. Each lookup result is used
 * directly, so the inflated layout must contain every referenced id. The card's own selected flag
 * and the selection label change together. Baggage rules and feature statuses are each reduced to
 * a single string resource.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.utils.PriceUtil

class TariffView(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    fun setData(viewModel: TariffViewModel) {
        findViewById<TextView>(R.id.tvName).text = viewModel.name
        // The text is set even when hidden; a null or blank name collapses the row with isGone, so
        // it takes no space.
        findViewById<TextView>(R.id.tvName).isGone = viewModel.name.isNullOrBlank()
        findViewById<TextView>(R.id.tvPrice).text = PriceUtil.formatPriceInCurrency(viewModel.price, viewModel.currency)

        // On a ViewGroup, setting the selected state is also dispatched to its child views.
        isSelected = viewModel.isSelected
        // Both branches set the icon, padding and text, so a reused card never keeps the check
        // mark from an earlier call.
        setUpSelectionText(viewModel.isSelected)
        setUpBaggage(viewModel.baggageInfo)

        findViewById<TextView>(R.id.tvMiles).text = asString(viewModel.miles)
        findViewById<TextView>(R.id.tvRefund).text = asString(viewModel.refund)
        findViewById<TextView>(R.id.tvChanging).text = asString(viewModel.changing)
        findViewById<TextView>(R.id.tvUpgradeForMiles).text = asString(viewModel.upgrade)
        findViewById<TextView>(R.id.tvSeatSelection).text = asString(viewModel.canChooseSeats)
    }

    private fun setUpBaggage(baggageInfo: BaggageInfo) {
        findViewById<TextView>(R.id.tvBaggage).setText(
            when (baggageInfo.bagsType) {
                // Only one to three included bags have their own text; for example, maxBags 0 or 4
                // falls back to the same no-info string as an unrecognised type.
                BaggageInfo.Type.BAGGAGE_INCLUDED -> when (baggageInfo.maxBags) {
                    1 -> R.string.tariff_baggage_1_included
                    2 -> R.string.tariff_baggage_2_included
                    3 -> R.string.tariff_baggage_3_included
                    else -> R.string.tariff_view_baggage_no_info
                }
                BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> R.string.tariff_view_baggage_not_included
                else -> R.string.tariff_view_baggage_no_info
            }
        )
    }

    private fun setUpSelectionText(isSelected: Boolean) {
        if (isSelected) {
            val tvTariffSelection = findViewById<TextView>(R.id.tvTariffSelection)
            // The check mark goes in the start (left) slot only; the theme may be null because the
            // view's context is nullable.
            tvTariffSelection.setCompoundDrawablesWithIntrinsicBounds(
                VectorDrawableCompat.create(
                    tvTariffSelection.resources,
                    R.drawable.ic_check_mark,
                    tvTariffSelection.context?.theme
                ),
                null,
                null,
                null
            )
            // Padding is read as whole pixels from a dimension resource, separating the icon from
            // the text.
            tvTariffSelection.compoundDrawablePadding =
                tvTariffSelection.resources.getDimensionPixelSize(R.dimen.tariff_check_mark_padding)

            tvTariffSelection.setText(R.string.selected_tariff)
        } else {
            val tvTariffSelection = findViewById<TextView>(R.id.tvTariffSelection)
            tvTariffSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Padding is reset to zero, or the gap would stay after the icon is removed.
            tvTariffSelection.compoundDrawablePadding = 0

            tvTariffSelection.setText(R.string.select_tariff)
        }
    }

    // An allowed feature shows its own value when it has one, otherwise the generic "allowed" text
    private fun asString(status: AssistedBookingInitData.TariffFeatureStatus): String = when (status) {
        is AssistedBookingInitData.TariffFeatureStatus.Allowed -> {
            status.value ?: resources.getString(R.string.assisted_tariff_feature_allowed)
        }
        // The other statuses each map to one fixed string; as a when expression without else,
        // every status must have a branch, so a new status must be handled here.
        AssistedBookingInitData.TariffFeatureStatus.NotAllowed -> {
            resources.getString(R.string.assisted_tariff_feature_not_allowed)
        }
        AssistedBookingInitData.TariffFeatureStatus.Free -> {
            resources.getString(R.string.assisted_tariff_feature_free)
        }
        AssistedBookingInitData.TariffFeatureStatus.Paid -> {
            resources.getString(R.string.assisted_tariff_feature_paid)
        }
        AssistedBookingInitData.TariffFeatureStatus.Restrict -> {
            resources.getString(R.string.assisted_tariff_feature_restrict)
        }
        AssistedBookingInitData.TariffFeatureStatus.Unknown -> {
            resources.getString(R.string.assisted_tariff_feature_unknown)
        }
    }
}
