/*
 * Shows the signed-out state of the profile list with a login button. A click is pushed as
 * OnLoginClicked into the relay given to create. The listener is wired once in onFinishInflate and
 * sends no model data, so nothing here depends on what is bound.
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

import kotlinx.android.synthetic.main.hl_view_profile_item_unauthorized.view.*

class ProfileUnauthorizedItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<ProfileItemModel.AuthStateItemModel.UnauthorizedItemModel> {

    private lateinit var viewActions: Relay<ProfileMvpView.ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        loginButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ProfileMvpView.ViewAction.OnLoginClicked)
            }
        })
    }

    companion object {

        fun create(
            parent: ViewGroup,
            viewActions: Relay<ProfileMvpView.ViewAction>
        ): ProfileUnauthorizedItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with attachToRoot false leaves attaching to the caller. The cast holds
            // only while the layout's root element is this class, and viewActions is assigned only
            // after onFinishInflate has already run.
            return (inflater.inflate(R.layout.hl_view_profile_item_unauthorized, parent, false) as ProfileUnauthorizedItemView)
                .also { it.viewActions = viewActions }
        }
    }
}
