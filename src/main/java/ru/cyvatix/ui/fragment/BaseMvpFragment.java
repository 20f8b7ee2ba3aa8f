/*
 * Bridges a fragment and a Mosby presenter. Each lifecycle callback first runs the framework's own
 * handling, then forwards the same call to one lazily made FragmentMvpDelegate, which creates or
 * reuses the presenter and attaches or detaches it. The delegate calls back through the
 * BaseMvpDelegateCallback methods here to read and store the presenter, get the view and learn
 * whether the instance is retained.
 */
package ru.cyvatix.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;

/**
 * BaseFragment with a Mosby MVP presenter: the fragment's lifecycle is handed to a
 * FragmentMvpDelegate, which attaches the presenter to the view in onViewCreated and detaches it
 * in onDestroyView. A subclass may install its presenter with setPresenter (or the presenter
 * field) before that; createPresenter is asked only when none is set.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment
        implements BaseMvpDelegateCallback<V, P>, MvpView {

    protected FragmentMvpDelegate<V, P> mvpDelegate;
    protected P presenter;

    @NonNull
    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        // Created on first use, normally by onAttach, so every forwarded call reaches the same
        // delegate.
        if (mvpDelegate == null) mvpDelegate = new FragmentMvpDelegateImpl<>(this);
        return mvpDelegate;
    }

    @NonNull
    @Override
    public abstract P createPresenter();

    @NonNull
    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        // Unchecked cast: a subclass must itself implement V, because the presenter is attached to
        // this object as its view.
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        return getRetainInstance();
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        // True only with setRetainInstance(true) during a configuration change such as rotation;
        // with no activity it is false.
        Activity activity = getActivity();
        boolean changingConfigurations = activity != null && activity.isChangingConfigurations();
        return getRetainInstance() && changingConfigurations;
    }

    //region Fragments lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the view exists when the delegate attaches the presenter; subclass
        // code after its own super call runs with the presenter already attached.
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached here, after the fragment's own view teardown.
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate adds its state to the same bundle after the fragment's own.
        getMvpDelegate().onSaveInstanceState(outState);
    }
    //endregion Fragments lifecycle
}
