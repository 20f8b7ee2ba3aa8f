/*
 * A button row that pushes ViewAction.DeleteAccountClicked into the relay handed to create. It
 * follows the same order as the logout row: inflation triggers onFinishInflate, which installs the
 * listener, and only afterwards does create store the relay.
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
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.DeleteAccountModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class DeleteAccountItemView(
    context: Context,
    attrs: AttributeSet
) : AppCompatButton(context, attrs), ItemView<DeleteAccountModel> {

    /**
     * Never assigned anywhere except create, so this view must be obtained through create for a
     * click to succeed.
     */
    private lateinit var viewActions: PublishRelay<ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lambda reads viewActions only when the button is clicked, so the field being unset
        // during inflation does no harm.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.DeleteAccountClicked)
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<ViewAction>): DeleteAccountItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout root must be a DeleteAccountItemView or the cast fails. Passing parent
            // without attaching lets its layout params be generated.
            return (inflater.inflate(R.layout.hl_view_account_item_delete, parent, false) as DeleteAccountItemView).apply {
                this.viewActions = viewActions
            }
        }
    }
}
