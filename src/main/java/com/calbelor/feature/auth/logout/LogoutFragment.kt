/*
 * Runs a one-shot social-network logout inside the fragment lifecycle. `create` builds the
 * fragment with its feature component, network code and completion emitter. `onCreate` then gets
 * the logout processor, logs out of the chosen network against the host activity, and completes
 * the emitter. The composite disposable is cleared when the view is destroyed.
 */
package com.calbelor.feature.auth.logout

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calbelor.feature.auth.di.AuthFeatureComponent
import com.calbelor.feature.auth.di.AuthFeatureDependencies
import com.calbelor.feature.auth.di.DaggerAuthFeatureComponent
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.CompositeDisposable

internal class LogoutFragment : Fragment() {

    private val disposable = CompositeDisposable()

    private lateinit var component: AuthFeatureComponent
    private lateinit var networkCode: String
    private lateinit var emitter: CompletableEmitter

    companion object {
        fun create(
            dependencies: AuthFeatureDependencies,
            networkCode: String,
            emitter: CompletableEmitter
        ): LogoutFragment = LogoutFragment().apply {
            this.component = DaggerAuthFeatureComponent.factory().create(dependencies)
            this.networkCode = networkCode
            this.emitter = emitter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the fields set in `create` are
        // still present afterwards.
        retainInstance = true
        component.logoutProcessor().apply {
            logout(requireActivity(), networkCode)
        }
        // This is reached only if `logout` returns normally; an unsupported code throws before the
        // emitter completes.
        emitter.onComplete()
    }

    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }
}
