/*
 * Renders the GdprModel.Initial row as a button whose tap sends
 * ViewAction.RequestGdprReportClicked to the relay supplied by create. Its wiring matches the
 * other item views: the listener is set during inflation, and the relay is stored right after
 * inflate returns.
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
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.GdprModel.Initial
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class GdprInitialItemView(
    context: Context,
    attrs: AttributeSet
) : AppCompatButton(context, attrs), ItemView<Initial> {

    /**
     * Must be assigned before the first click; only create does this, so constructing the view
     * directly leaves a click that throws.
     */
    private lateinit var viewActions: PublishRelay<ViewAction>

    /**
     * Called by LayoutInflater once this button is built, which is earlier than the apply block in
     * create.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.RequestGdprReportClicked)
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<ViewAction>): GdprInitialItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With attachToRoot false the result is the button itself, ready for the caller to
            // attach, and a root of any other class breaks this cast.
            return (inflater.inflate(R.layout.hl_view_account_item_gdpr_initial, parent, false) as GdprInitialItemView).apply {
                this.viewActions = viewActions
            }
        }
    }
}
