/*
 * Shows a finished report row with two buttons. Download emits DownloadGdprReportClicked with the
 * file id from the latest bound model, and create-new emits RequestGdprReportClicked. The
 * listeners are attached in onFinishInflate and read fileId and the relay only when tapped. So
 * create must set the relay, and bindTo must run, before either button is pressed.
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
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction.DownloadGdprReportClicked
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction.RequestGdprReportClicked
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.GdprModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class GdprResultItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    ItemView<GdprModel.Result> {

    private lateinit var viewActions: PublishRelay<ViewAction>

    /**
     * Overwritten on each bind, so a recycled view sends the id of the model it holds now, not the
     * first one it showed. It stays unassigned until bindTo runs.
     */
    private lateinit var fileId: String

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<AppCompatButton>(R.id.downloadReportButton).setOnClickListener(object :
            MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // fileId is read when the click happens rather than captured when the listener is
                // made, which keeps the id current across rebinds.
                viewActions.accept(DownloadGdprReportClicked(fileId))
            }
        })
        findViewById<AppCompatButton>(R.id.createNewReportButton).setOnClickListener(object :
            MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(RequestGdprReportClicked)
            }
        })
    }

    override fun bindTo(model: GdprModel.Result) {
        this.fileId = model.fileId
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<ViewAction>
        ): GdprResultItemView {
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_account_item_gdpr_result, parent, false) as GdprResultItemView).apply {
               this.viewActions = viewActions
            }
        }
    }
}
