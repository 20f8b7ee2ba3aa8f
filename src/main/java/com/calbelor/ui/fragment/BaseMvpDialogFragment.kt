/*
 * Base for MVP dialog fragments. On creation it applies a no-title style and retains the instance.
 * When its view is built, it either restores from a snapshot given through setInitialSnapshot or,
 * if there is none, asks the subclass to inject dependencies. Rx subscriptions registered with
 * keepUntilDestroy are cleared when the view is destroyed.
 */
package com.calbelor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import cyvatix.common.mvp.MvpPresenter
import cyvatix.common.mvp.MvpView
import cyvatix.common.mvp.view.MvpDialogFragment
import cyvatix.common.navigation.SavableFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

@Suppress("EmptyFunctionBlock")
abstract class BaseMvpDialogFragment<V : MvpView, P : MvpPresenter<in V>, S : Any> : MvpDialogFragment<V, P>(), SavableFragment {
    private val disposables = CompositeDisposable()
    protected var snapshot: S? = null

    @LayoutRes
    protected open fun getLayoutId(): Int = 0

    open fun restoreStateFromSnapshot(snapshot: S) {}
    open fun injectDependencies() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment)
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only one hook runs: restoreStateFromSnapshot returns Unit, which is never null, so
        // injectDependencies runs only when no snapshot was set.
        snapshot?.let(::restoreStateFromSnapshot) ?: injectDependencies()
        // The default layout id of 0 is not a valid layout resource, so subclasses override
        // getLayoutId.
        return inflater.inflate(getLayoutId(), container, false)
    }


    protected fun keepUntilDestroy(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        if (retainInstance) {
            // With the instance retained, clearing the dismiss message stops the dialog that is
            // being torn down from dismissing this fragment on a configuration change.
            dialog?.setDismissMessage(null)
        }
        disposables.clear()
        super.onDestroyView()
    }

    override fun takeSnapshot(): S? {
        return null
    }

    override fun setInitialSnapshot(snapshot: Any?) {
        @Suppress("UNCHECKED_CAST")
        this.snapshot = snapshot as S?
    }
}
