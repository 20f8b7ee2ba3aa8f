/*
 * Base for MVP fragment screens. Before inflating the subclass layout, it restores state from a
 * snapshot or, if there is none, injects dependencies. It then looks up an optional appBar and its
 * shadow in the view, and if hasSupportActionBar allows, installs the appBar as the activity's
 * support action bar. When the view is torn down, that bar is detached from the activity, both
 * view references are dropped, and the Rx subscriptions kept through keepUntilDestroy are cleared.
 */
package com.calbelor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cyvatix.common.mvp.MvpPresenter
import cyvatix.common.mvp.MvpView
import cyvatix.common.mvp.view.MvpFragment
import cyvatix.common.navigation.SavableFragment
import cyvatix.common.ui.widget.appbar.AppBar
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.ui.utils.kotlin.setTintCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseMvpFragment<V : MvpView, P : MvpPresenter<in V>, S : Any> : MvpFragment<V, P>(), SavableFragment {

    protected var snapshot: S? = null

    protected var appBar: AppBar? = null
    protected var appBarShadow: View? = null

    private val disposables = CompositeDisposable()

    @LayoutRes
    open fun getLayoutId(): Int = 0

    open fun hasSupportActionBar(): Boolean = true

    open fun restoreStateFromSnapshot(snapshot: S) {}
    open fun injectDependencies() {}

    override fun takeSnapshot(): S? = null

    override fun setInitialSnapshot(snapshot: Any?) {
        @Suppress("UNCHECKED_CAST")
        this.snapshot = snapshot as S?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A set snapshot takes the place of injectDependencies; hasInitialSnapshot lets subclasses
        // tell which of the two paths ran.
        snapshot?.let(::restoreStateFromSnapshot) ?: injectDependencies()
        return inflater.inflate(getLayoutId(), container, false)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBar = view.findViewById(R.id.appBar)
        appBarShadow = view.findViewById(R.id.appBarShadow)
        // In a layout without R.id.appBar the lookup yields null and setup is skipped; when
        // hasSupportActionBar returns false, setup is also skipped, but the appBar reference is
        // still kept.
        appBar?.takeIf { hasSupportActionBar() }?.let(::setUpAppBar)
    }

    protected open fun setUpAppBar(appBar: AppBar) {
        (activity as AppCompatActivity?)?.let { activity ->
            activity.setSupportActionBar(appBar)
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            // A navigation click goes to onNavigationIconClicked, which by default triggers the
            // activity's back press.
            appBar.setNavigationOnClickListener { onNavigationIconClicked() }
            ViewUtils.addPaddingToOffsetStatusBar(appBar)
        }
    }

    protected open fun removeAppBar() {
        (activity as AppCompatActivity?)?.run { setSupportActionBar(null) }
        appBar = null
        appBarShadow = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu items are tinted with the app bar item color before the superclass handles the
        // menu; when no context is attached, tinting is skipped.
        context?.let { menu.setTintCompat(ContextCompat.getColor(it, R.color.hl_appbar_menu_item)) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    protected open fun onNavigationIconClicked(): Unit? = activity?.onBackPressed()

    @CallSuper
    override fun onDestroyView() {
        // The bar is detached first, so the activity does not keep a toolbar that belongs to the
        // view being destroyed.
        removeAppBar()
        disposables.clear()
        super.onDestroyView()
    }

    protected fun keepUntilDestroy(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** The same as keepUntilDestroy(disposable), for the end of a subscription chain. */
    @JvmName("keepDisposableUntilDestroy")
    protected fun Disposable.keepUntilDestroy() = keepUntilDestroy(this)

    protected fun hasInitialSnapshot() = snapshot != null
}
