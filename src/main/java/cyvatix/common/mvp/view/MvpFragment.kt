/*
 * Ties a presenter to a fragment's view lifecycle. The presenter is built lazily by
 * createPresenter. It is attached once super.onViewCreated has run and detached before
 * super.onDestroyView tears the view down.
 */
package cyvatix.common.mvp.view

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import cyvatix.common.mvp.MvpPresenter
import cyvatix.common.mvp.MvpView

abstract class MvpFragment<V : MvpView, P : MvpPresenter<in V>> : Fragment(), MvpView {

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
