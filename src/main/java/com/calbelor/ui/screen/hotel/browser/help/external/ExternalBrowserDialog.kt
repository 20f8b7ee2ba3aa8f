/*
 * Confirmation dialog for opening a link in an external browser. Its two buttons and its dismissal
 * each push a fixed action into a relay that the presenter observes. The presenter comes from a
 * component that must be set through create or restored from a snapshot before createPresenter
 * runs. The snapshot carries that component across state restoration.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpDialogFragment
import com.jakewharton.rxrelay2.PublishRelay

internal class ExternalBrowserDialog : BaseMvpDialogFragment<ExternalBrowserView, ExternalBrowserPresenter, ExternalBrowserDialog.Snapshot>(), ExternalBrowserView {

    /**
     * Hot relay with no replay, so actions emitted before the presenter subscribes are lost.
     */
    override val viewActions = PublishRelay.create<ExternalBrowserView.ViewAction>()

    /**
     * Set only in create or restoreStateFromSnapshot, and read when the presenter is created.
     */
    private lateinit var component: ExternalBrowserComponent

    override fun getLayoutId() = R.layout.hl_external_browser_dialog
    override fun createPresenter() = component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getView() is non-null here because the call runs inside onViewCreated, after the layout
        // is inflated.
        val confirmButton = getView()!!.findViewById<Button>(R.id.confirmButton)
        confirmButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ExternalBrowserView.ViewAction.OnConfirmClicked)
            }
        })

        val cancelButton = getView()!!.findViewById<Button>(R.id.cancelButton)
        cancelButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ExternalBrowserView.ViewAction.OnCancelClicked)
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Emitted before the superclass handles the dismissal, while the presenter can still
        // receive it.
        viewActions.accept(ExternalBrowserView.ViewAction.OnDismissed)
        super.onDismiss(dialog)
    }

    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: ExternalBrowserComponent)

    companion object {
        val TAG: String = ExternalBrowserDialog::class.java.simpleName

        /**
         * Use this instead of the constructor, so the component is in place before the presenter
         * is needed.
         */
        fun create(component: ExternalBrowserComponent):
            ExternalBrowserDialog = ExternalBrowserDialog().apply {
            this.component = component
        }
    }
}
