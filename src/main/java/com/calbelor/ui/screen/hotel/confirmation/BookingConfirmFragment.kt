/*
 * Hosts the confirmation screen: presenter models go to BookingConfirmAdapter, and confirm clicks
 * and dialog retries become actions on viewActions. The component must be set through create or
 * restoreStateFromSnapshot before createPresenter or onViewCreated runs, since both read it. The
 * router is attached to the activity in onViewCreated and detached in onDestroyView, so its link
 * to the activity lasts only while the view exists.
 */
package com.calbelor.ui.screen.hotel.confirmation

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmView.Action
import com.jakewharton.rxrelay2.PublishRelay

class BookingConfirmFragment : BaseMvpFragment<BookingConfirmView, BookingConfirmPresenter, BookingConfirmFragment.Snapshot>(),
    BookingConfirmView {

    companion object {
        fun create(component: BookingConfirmComponent): BookingConfirmFragment {
            return BookingConfirmFragment().also { it.component = component }
        }
    }

    /**
     * Reading this before create or a snapshot restore has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: BookingConfirmComponent

    override val viewActions: PublishRelay<Action> = PublishRelay.create()
    /**
     * Built at construction with the same relay, so section views and the fragment's own clicks
     * publish on one stream.
     */
    private val adapter = BookingConfirmAdapter(viewActions)
    override fun getLayoutId(): Int = R.layout.hl_fragment_booking_confirm

    override fun createPresenter(): BookingConfirmPresenter {
        return component.presenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        component.router().onActivityCreated(activity)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(checkNotNull(context))
            adapter = this@BookingConfirmFragment.adapter
        }

        // The confirm button sends only OnConfirm; the presenter decides what confirming does.
        requireView().findViewById<Button>(R.id.confirmButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(Action.OnConfirm)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component.router().onActivityDestroyed()
    }

    override fun bindTo(model: BookingConfirmViewModel) {
        adapter.bind(model)
    }

    override fun showChangeCurrencyDialog() {
        // With no activity attached the dialog is skipped; its retry callback emits
        // OnRetrySearchClick.
        activity?.run {
            Dialogs.showCurrencyChangedRestartSearchDialog(this@BookingConfirmFragment) {
                viewActions.accept(Action.OnRetrySearchClick)
            }
        }
    }

    override fun showNetworkError() {
        // The toast is skipped when the fragment has no context.
        context?.let { Toasts.showNetworkError(it) }
    }

    /**
     * The snapshot carries the component itself, so a recreated fragment gets back the same
     * component and the presenter and router it provides.
     */
    override fun takeSnapshot(): Snapshot {
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(val component: BookingConfirmComponent)
}
