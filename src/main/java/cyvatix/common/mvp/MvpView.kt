package cyvatix.common.mvp

/**
 * Marker for the view side of a presenter/view pair.
 */
interface MvpView
