package cyvatix.common.mvp

/**
 * Presenter side of the pair: a view is attached while it is shown and detached before it goes.
 */
interface MvpPresenter<V : MvpView> {

    /**
     * Calls alternate: attachView, then detachView, possibly repeated for the same presenter.
     */
    fun attachView(view: V)

    fun detachView()
}
