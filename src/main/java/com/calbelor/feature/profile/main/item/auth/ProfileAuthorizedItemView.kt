/*
 * Shows the signed-in state of the profile list: a name and avatar taken from the bound model,
 * plus a settings button. create inflates the layout and hands over the shared relay. The button's
 * listener is wired once in onFinishInflate and pushes OnProfileSettingsClicked into that relay.
 */
package com.calbelor.feature.profile.main.item.auth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel
import com.calbelor.feature.profile.main.ProfileMvpView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay

import kotlinx.android.synthetic.main.hl_view_profile_item_authorized.view.*

class ProfileAuthorizedItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<ProfileItemModel.AuthStateItemModel.AuthorizedItemModel> {

    // Set only by create, after inflation has finished. The click listener reads it only when a
    // click happens, so a view built any other way throws on the first settings click.
    private lateinit var viewActions: Relay<ProfileMvpView.ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        settingsButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ProfileMvpView.ViewAction.OnProfileSettingsClicked)
            }
        })
    }

    // The text and the avatar both come from the same avatarViewModel, so a rebind replaces them
    // together.
    override fun bindTo(model: ProfileItemModel.AuthStateItemModel.AuthorizedItemModel) {
        nameTextView.text = model.avatarViewModel.name
        avatarView.bindTo(model.avatarViewModel)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            viewActions: Relay<ProfileMvpView.ViewAction>
        ): ProfileAuthorizedItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(R.layout.hl_view_profile_item_authorized, parent, false) as ProfileAuthorizedItemView)
                .also { it.viewActions = viewActions }
        }
    }
}
