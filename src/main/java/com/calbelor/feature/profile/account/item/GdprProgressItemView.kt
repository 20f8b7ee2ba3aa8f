/*
 * Shows a report row that is still in progress. It has a retry button that each bound model shows
 * or removes, and a tap on it pushes RestartGdprReportClicked into the relay passed to create.
 * Build the view through create, so the relay is set before any tap can happen. onFinishInflate
 * attaches the listener after inflation, and bindTo only changes the button's visibility.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction.RestartGdprReportClicked
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.GdprModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class GdprProgressItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    ItemView<GdprModel.Progress> {

    /**
     * Set only by create. A tap before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var viewActions: PublishRelay<ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<AppCompatButton>(R.id.gdprProgressRetry).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(RestartGdprReportClicked)
            }
        })
    }

    override fun bindTo(model: GdprModel.Progress) {
        val retryButton = findViewById<AppCompatButton>(R.id.gdprProgressRetry)
        // GONE rather than INVISIBLE, so the row gives up the button's space when the model offers
        // no retry.
        retryButton.visibility = if (model.retryAvailable) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<ViewAction>): GdprProgressItemView {
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_account_item_gdpr_progress, parent, false) as GdprProgressItemView).apply {
                this.viewActions = viewActions
            }
        }
    }
}
