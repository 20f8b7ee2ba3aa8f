/*
 * Ties a presenter to the linear layout's window attachment. The presenter is attached after
 * super.onAttachedToWindow and detached before super.onDetachedFromWindow. createPresenter runs
 * lazily, once, on first access.
 */
package cyvatix.common.mvp.view.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cyvatix.common.mvp.MvpPresenter
import cyvatix.common.mvp.MvpView

abstract class MvpLinearLayout<V : MvpView, P : MvpPresenter<in V>> constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), MvpView {

    protected val presenter: P by lazy(::createPresenter)
    /**
     * This is an unchecked cast, so a subclass must implement V or override this property.
     */
    open val mvpView
        get() = this as V

    abstract fun createPresenter(): P

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This step is skipped in layout editor previews, so createPresenter never runs there.
        if (!isInEditMode) {
            presenter.attachView(mvpView)
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            presenter.detachView()
        }
        super.onDetachedFromWindow()
    }
}
