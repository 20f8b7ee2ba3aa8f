/*
 * A list row on the account screen that shows an avatar. create() inflates the row from its
 * layout, and bindTo() passes the avatar part of the model to the ProfileAvatarView inside it.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.AvatarModel
import com.calbelor.ui.view.avatar.ProfileAvatarView
import com.calbelor.ui.view.recycler.ItemView

/** Top row of the account screen: the signed-in user's avatar, name and social network. */
class AccountAvatarItemView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    ItemView<AvatarModel> {

    override fun bindTo(model: AvatarModel) {
        // The lookup runs on every bind. If the layout lacks R.id.avatarView, !! throws
        // NullPointerException.
        findViewById<ProfileAvatarView>(R.id.avatarView)!!.bindTo(model.avatarViewModel)
    }

    companion object {
        fun create(parent: ViewGroup): AccountAvatarItemView {
            // The layout's root must be an AccountAvatarItemView, or the cast throws
            // ClassCastException. Because attachToRoot is false, the parent's LayoutParams are
            // applied without adding the view to the parent.
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_view_account_item_avatar, parent, false) as AccountAvatarItemView
        }
    }
}
