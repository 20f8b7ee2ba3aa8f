/*
 * The login screen fragment: it hosts a RecyclerView backed by LoginAdapter and implements
 * LoginMvpView, passing models to the adapter and showing toasts for results. Its
 * AuthFeatureComponent is set either by create or by restoring a Snapshot after recreation, and
 * createPresenter and takeSnapshot both read it. Social login starts from requestLogin with the
 * host activity. The activity result is then turned into an OnAuthResult action and merged with
 * the adapter's clicks.
 */
package com.calbelor.feature.auth.login

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.di.AuthFeatureComponent
import com.calbelor.feature.auth.di.AuthFeatureDependencies
import com.calbelor.feature.auth.di.DaggerAuthFeatureComponent
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.core.socialauth.api.SocialNetwork

import io.reactivex.Observable

class LoginFragment : BaseMvpFragment<LoginMvpView, LoginPresenter, LoginFragment.Snapshot>(), LoginMvpView {

    private val viewActions: PublishRelay<LoginMvpView.ViewAction> = PublishRelay.create()

    private lateinit var component: AuthFeatureComponent
    private lateinit var loginAdapter: LoginAdapter

    override fun getLayoutId(): Int = R.layout.hl_fragment_login

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is non-null here because onViewCreated runs after the view exists. The list is
        // not fixed-size because rows are added and removed as models change.
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = loginAdapter
            it.setHasFixedSize(false)
        }
    }

    override fun observeViewActions(): Observable<LoginMvpView.ViewAction> {
        // This reads loginAdapter at call time, so the adapter must already exist, and the stream
        // follows only that adapter instance.
        return Observable.merge(viewActions, loginAdapter.observeViewActions())
    }

    override fun bindTo(models: List<LoginMvpView.ViewModel>) {
        loginAdapter.bindTo(models)
    }

    override fun requestLogin(network: SocialNetwork) {
        network.requestLogin(requireActivity())
    }

    override fun showSuccessMessage() {
        Toasts.showAuthSuccessMessage(requireContext())
    }

    override fun showErrorMessage() {
        Toasts.showAuthFailedMessage(requireContext())
    }

    override fun showCancelledMessage() {
        Toasts.showAuthCancelledMessage(requireContext())
    }

    override fun injectDependencies() {
        // Only the adapter is created here; the component comes from create or from a snapshot.
        loginAdapter = LoginAdapter()
    }

    override fun createPresenter(): LoginPresenter {
        return component.presenter()
    }

    override fun takeSnapshot(): Snapshot {
        // The snapshot keeps the Dagger component so the same graph, with its FeatureScope
        // instances, survives recreation.
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
        // A fresh adapter is made on restore so the recreated view has one before
        // observeViewActions or bindTo use it.
        this.loginAdapter = LoginAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is forwarded unfiltered, along with its request and result codes.
        viewActions.accept(LoginMvpView.ViewAction.OnAuthResult(requestCode, resultCode, data))
    }

    data class Snapshot(
            val component: AuthFeatureComponent
    )

    companion object {
        fun create(dependencies: AuthFeatureDependencies): LoginFragment {
            return LoginFragment().also {
                // The component is assigned on the new instance right after construction, so it is
                // set before the presenter or a snapshot reads it.
                it.component = DaggerAuthFeatureComponent
                        .factory()
                        .create(dependencies)
            }
        }
    }
}
