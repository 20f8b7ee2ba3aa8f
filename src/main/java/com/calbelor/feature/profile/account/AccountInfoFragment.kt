/*
 * Hosts the account screen: a RecyclerView fed by an AccountInfoAdapter. Row lists arrive through
 * bindTo, and taps leave through the adapter's action stream. The component supplies the presenter
 * and must be set before createPresenter runs, either by create or by restoreStateFromSnapshot.
 * Snapshots keep only the component, so a restored fragment builds a fresh adapter that starts
 * with no rows.
 */
package com.calbelor.feature.profile.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_account_info.*

class AccountInfoFragment : BaseMvpFragment<AccountInfoMvpView, AccountInfoPresenter, AccountInfoFragment.Snapshot>(),
    AccountInfoMvpView {

    private lateinit var component: AccountInfoComponent
    // Created in injectDependencies or restoreStateFromSnapshot. Because it is lateinit, reading
    // it before either of them runs throws.
    private lateinit var accountInfoAdapter: AccountInfoAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = accountInfoAdapter

            // The list's size can change as the diff inserts or removes rows, so RecyclerView
            // re-measures when the content changes.
            setHasFixedSize(false)
        }
    }

    // Callers get the adapter's relay directly, so they only receive actions emitted after they
    // subscribe.
    override fun observeViewActions(): Observable<ViewAction> =
        accountInfoAdapter.observeViewActions()

    override fun bindTo(models: List<ViewModel>) {
        accountInfoAdapter.bindTo(models)
    }

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun showGdprError() {
        Toasts.showGdprError(requireContext())
    }

    override fun injectDependencies() {
        accountInfoAdapter = AccountInfoAdapter()
    }

    override fun createPresenter() =
        component.presenter()

    override fun getLayoutId() =
        R.layout.hl_fragment_account_info

    override fun takeSnapshot() =
        Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        // A new adapter is made rather than kept in the snapshot, so rows appear again only after
        // the next bindTo.
        accountInfoAdapter = AccountInfoAdapter()
    }

    data class Snapshot(
        val component: AccountInfoComponent
    )

    companion object {

        /**
         * Sets the component before any lifecycle call, which createPresenter and takeSnapshot
         * rely on.
         */
        fun create(component: AccountInfoComponent): AccountInfoFragment =
            AccountInfoFragment().apply {
                this.component = component
            }
    }
}
