/*
 * A profile list row that renders one of four action-button models as a title, an icon and an icon
 * tint, and reports clicks on it. create inflates the layout and stores the shared relay before
 * any binding happens. bindTo chooses resources from the model case and then installs a click
 * listener. That listener pushes OnActionButtonItemClicked, carrying the bound model, into the
 * relay, so the relay is the only path by which this row talks back to the screen.
 */
package com.calbelor.feature.profile.main.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.ActionButtonItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.ActionButtonItemModel.OpenAboutUsItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.ActionButtonItemModel.OpenDevSettingsItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.ActionButtonItemModel.OpenFeedbackItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.ActionButtonItemModel.OpenRateUsItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnActionButtonItemClicked
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay

class ProfileActionButtonItemView(context: Context, attrs: AttributeSet) :
  ConstraintLayout(context, attrs),
  ItemView<ActionButtonItemModel> {

  /**
   * Must be set before the first click, because the listener reads it. create assigns it right
   * after inflation, since the inflating constructor cannot receive it.
   */
  private lateinit var viewActions: Relay<ViewAction>

  override fun bindTo(model: ActionButtonItemModel) {
    // Each model case maps to a fixed title, icon and tint. For example, OpenRateUsItemModel gets
    // the orange tint, while the feedback, about-us and dev-settings cases all use hl_accent.
    when (model) {
      OpenRateUsItemModel -> setUpLayout(
        actionTitleRes = R.string.hl_info_item_rate,
        actionIconRes = R.drawable.hl_ic_info_rate,
        actionIconTint = R.color.orange_FFB433
      )
      OpenFeedbackItemModel -> setUpLayout(
        actionTitleRes = R.string.hl_info_item_feedback,
        actionIconRes = R.drawable.hl_ic_info_feedback,
        actionIconTint = R.color.hl_accent
      )
      OpenAboutUsItemModel -> setUpLayout(
        actionTitleRes = R.string.hl_title_about_us,
        actionIconRes = R.drawable.hl_ic_info_about_us,
        actionIconTint = R.color.hl_accent
      )
      OpenDevSettingsItemModel -> setUpLayout(
        actionTitleRes = R.string.hl_drawer_item_dev,
        actionIconRes = R.drawable.hl_ic_dev_settings,
        actionIconTint = R.color.hl_accent
      )
    }
    // The listener is replaced on every bind, so a recycled row reports the model it currently
    // shows rather than the model it was first bound to.
    setOnClickListener(object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        viewActions.accept(OnActionButtonItemClicked(model))
      }
    })
  }

  /**
   * Child views are looked up by id on every call. The icon view is found twice: once to set the
   * drawable and once to apply the tint as a color filter over it.
   */
  private fun setUpLayout(
    @StringRes actionTitleRes: Int,
    @DrawableRes actionIconRes: Int,
    @ColorRes actionIconTint: Int
  ) {
    findViewById<TextView>(R.id.actionTitleView).text = getString(actionTitleRes)
    findViewById<ImageView>(R.id.actionIconView).setImageResource(actionIconRes)
    findViewById<ImageView>(R.id.actionIconView).setColorFilter(getColor(actionIconTint))
  }

  companion object {

    /**
     * The view is inflated with attachToRoot set to false, so the parent does not add it here. The
     * cast succeeds only if the layout's root element is this class.
     */
    fun create(
      parent: ViewGroup,
      viewActions: Relay<ViewAction>
    ): ProfileActionButtonItemView =
      ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.hl_view_profile_item_action_button, parent, false) as ProfileActionButtonItemView)
        .also { it.viewActions = viewActions }
  }
}
