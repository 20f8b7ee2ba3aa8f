/*
 * Ties a presenter to a dialog's view lifecycle. createPresenter runs once, on first use of
 * presenter. The presenter is attached after onViewCreated and detached before onDestroyView, so
 * it holds the view only while that view exists.
 */
package cyvatix.common.mvp.view

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import cyvatix.common.mvp.MvpPresenter
import cyvatix.common.mvp.MvpView

abstract class MvpDialogFragment<V : MvpView, P : MvpPresenter<in V>> : DialogFragment(), MvpView {

    protected val presenter: P by lazy(::createPresenter)

    /**
     * This is an unchecked cast, so a subclass must implement V or override this property.
     */
    open val mvpView
        get() = this as V

    abstract fun createPresenter(): P

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(mvpView)
    }

    @CallSuper
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
