/*
 * A button row for the account list that emits ViewAction.LogoutClicked on a relay supplied by
 * create. The listener is attached in onFinishInflate, which runs inside inflate before create
 * assigns viewActions. That order is still sound because the field is read only when a click
 * happens.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.LogoutModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class AccountLogoutItemView(
    context: Context,
    attrs: AttributeSet
) : AppCompatButton(context, attrs), ItemView<LogoutModel> {

    /**
     * A lateinit field because inflation uses the two-argument constructor; a view built without
     * create throws UninitializedPropertyAccessException on its first click.
     */
    private lateinit var viewActions: PublishRelay<ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.LogoutClicked)
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<ViewAction>): AccountLogoutItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false, so inflate returns this view rather than parent and the
            // caller adds it later. The cast throws if the layout root is another class.
            return (inflater.inflate(R.layout.hl_view_account_item_logout, parent, false) as AccountLogoutItemView).apply {
                this.viewActions = viewActions
            }
        }
    }
}
