/*
 * Shows a title/value row for a profile preference and reports taps on the whole row. bindTo
 * chooses the title resource from the model's subtype, while the displayed value comes straight
 * from model.value. It then installs a click listener that pushes OnPreferenceItemClicked with
 * that model into the relay handed to create.
 */
package com.calbelor.feature.profile.main.item.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getString

import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel
import com.calbelor.feature.profile.main.ProfileMvpView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay

import kotlinx.android.synthetic.main.hl_view_profile_item_preference.view.*

class ProfilePreferenceItemView(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<ProfileItemModel.PreferenceItemModel> {

    private lateinit var viewActions: Relay<ProfileMvpView.ViewAction>

    override fun bindTo(model: ProfileItemModel.PreferenceItemModel) {
        // One branch per subtype: for example, a CurrencyItemModel shows the currency-select title
        // next to its value string.
        when (model) {
            is ProfileItemModel.PreferenceItemModel.CurrencyItemModel -> {
                setUpLayout(R.string.hl_info_item_currency_select, model.value)
            }
            is ProfileItemModel.PreferenceItemModel.TotalPricePerNightItemModel -> {
                setUpLayout(R.string.hl_offer_total_price_style, model.value)
            }
            is ProfileItemModel.PreferenceItemModel.UnitSystemItemModel -> {
                setUpLayout(R.string.hl_measurement_system_setting, model.value)
            }
        }

        // The listener is set on the row itself and replaced on each bind, so after recycling a
        // tap reports the newly bound model rather than an old one.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ProfileMvpView.ViewAction.OnPreferenceItemClicked(model))
            }
        })
    }

    private fun setUpLayout(@StringRes titleRes: Int, value: String) {
        preferenceTitleView.text = getString(titleRes)
        preferenceValueView.text = value
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: Relay<ProfileMvpView.ViewAction>
        ): ProfilePreferenceItemView {
            // viewActions is assigned right after inflation and read only inside the click
            // listener, so it is set before any tap.
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(R.layout.hl_view_profile_item_preference, parent, false) as ProfilePreferenceItemView)
                .also {
                    it.viewActions = viewActions
                }
        }
    }
}
