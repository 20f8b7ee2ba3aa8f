/*
 * Wires a Mosby ViewGroupMvpDelegate into a ScrollView. The window attach and detach callbacks
 * forward to the delegate, which calls back into this class's BaseMvpDelegateCallback methods to
 * read and store the presenter and to get the view as V.
 */
package ru.cyvatix.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegateImpl;

/**
 * The Mosby MvpFrameLayout pattern on a ScrollView: the presenter is attached when the view is
 * attached to a window and detached when it leaves it. Subclasses may install the presenter with
 * setPresenter before attachment; createPresenter is asked only when none is set.
 */
public abstract class MvpScrollView<V extends MvpView, P extends MvpPresenter<V>>
        extends ScrollView implements BaseMvpDelegateCallback<V, P>, MvpView {

    protected P presenter;
    protected ViewGroupMvpDelegate<V, P> mvpDelegate;

    public MvpScrollView(Context context) {
        super(context);
    }

    public MvpScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lazy: the first caller, usually onAttachedToWindow, creates the delegate with this view as
     * its callback. Every later attach and detach cycle reuses that same delegate.
     */
    protected ViewGroupMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new ViewGroupMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after super, so the ScrollView's own attach work is finished before the delegate
        // handles the presenter. Detach below follows the same order.
        getMvpDelegate().onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getMvpDelegate().onDetachedFromWindow();
    }

    @Override
    public abstract P createPresenter();

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // This erased cast never fails here. If a subclass does not implement V, a
        // ClassCastException appears later, where the view is used as V.
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        return false;
    }

    @Override
    public void setRetainInstance(boolean retainingInstance) {
        // Views are never retained, so both retain queries return false and this setter rejects
        // every value, even false.
        throw new UnsupportedOperationException("Retaining instance is not supported for views");
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        return false;
    }
}
