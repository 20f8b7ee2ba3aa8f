/*
 * Base for map screens on SupportMapFragment that run a Mosby presenter: each lifecycle callback
 * first calls the superclass and then forwards the same event to a lazily created
 * FragmentMvpDelegate, which drives the presenter. Subclasses supply the presenter through
 * createPresenter and must implement the view type V themselves, because getMvpView returns this
 * cast to V. Helpers reach the hosting BaseActivity, install a toolbar found by id, and add alert
 * fragments over the map container.
 */
package ru.cyvatix.ui.fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.google.android.gms.maps.SupportMapFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;

import ru.cyvatix.base.R;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.common.OverlayListener;
import ru.cyvatix.ui.BaseDialogFragment;
import ru.cyvatix.ui.MapErrorFragment;
import ru.cyvatix.ui.PriceMapAlertFragment;
import ru.cyvatix.ui.activity.BaseActivity;
import ru.cyvatix.ui.toolbar.AsToolbar;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.BackPressable;
import ru.cyvatix.utils.Hacks;

public abstract class BaseMapMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends SupportMapFragment
		implements BackPressable, BaseMvpDelegateCallback<V, P>, MvpView, OverlayListener {

	protected FragmentMvpDelegate<V, P> mvpDelegate;
	protected P presenter;

	public static final String ALERT_FRAGMENT = "alert closedFragment";
	private AsToolbar toolbar;

	/**
	 * These checks cast the activity to BaseActivity, so the fragment must be attached to one;
	 * when detached the call fails with a NullPointerException.
	 */
	public boolean isPhone() {
		return getBaseActivity().isPhone();
	}

	public boolean isTablet() {
		return getBaseActivity().isTablet();
	}

	public boolean isLandscapeTablet() {
		return getBaseActivity().isLandscapeTablet();
	}

	@Nullable
	public Application getApplication() {
		// Null while the fragment has no activity, and canShowMap passes that null on unchanged.
		return getActivity() == null
				? null
				: getActivity().getApplication();
	}

	protected boolean canShowMap() {
		return AndroidUtils.canShowMap(getApplication());
	}

	public BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	@NonNull
	@Override
	public P getPresenter() {
		return presenter;
	}

	@Override
	public void setPresenter(@NonNull P presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean isRetainInstance() {
		return getRetainInstance();
	}

	@Override
	public boolean shouldInstanceBeRetained() {
		Activity activity = getActivity();
		boolean changingConfigurations = activity != null && activity.isChangingConfigurations();
		return getRetainInstance() && changingConfigurations;
	}

	public void createDialogFragment(BaseDialogFragment fragment) {
		this.getBaseActivity().getDialogDelegate().createDialog(fragment);
	}

	@NonNull
	protected FragmentMvpDelegate<V, P> getMvpDelegate() {
		// Created on first use, so whichever lifecycle callback runs first still finds the same
		// delegate.
		if (mvpDelegate == null) mvpDelegate = new FragmentMvpDelegateImpl<>(this);
		return mvpDelegate;
	}

	/**
	 * Both alert helpers add into the R.id.map container under the same ALERT_FRAGMENT tag.
	 */
	protected void showMapErrorFragment() {
		getFragmentManager()
				.beginTransaction()
				.add(R.id.map, new MapErrorFragment(), ALERT_FRAGMENT)
				.commit();
	}

	protected void showNoMapsFragment() {
		getFragmentManager()
				.beginTransaction()
				.add(R.id.map, new PriceMapAlertFragment(), ALERT_FRAGMENT)
				.commit();
	}

	protected AppComponent appComponent() {
		return AppComponent.Companion.get();
	}

	public void setTitle(String title) {
		getActivity().setTitle(title);
	}

	protected void setUpToolbar(View view) {
		toolbar = (AsToolbar) view.findViewById(R.id.toolbar);
		// A layout without R.id.toolbar is allowed; the action bar is set up, with its own title
		// hidden, only when the view is found.
		if (toolbar != null) {
			getBaseActivity().setSupportActionBar(toolbar);
			ActionBar actionBar = getBaseActivity().getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayShowTitleEnabled(false);
			}
		}
	}

	//region Fragments lifecycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getMvpDelegate().onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getMvpDelegate().onViewCreated(view, savedInstanceState);
		setUpToolbar(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		getMvpDelegate().onAttach(activity);
	}

	@Override
	public void onResume() {
		// Each wrapped lifecycle call swallows any exception from the superclass, calls
		// onConfigurationChanged with null instead, and still forwards the event to the delegate.
		try {
			super.onResume();
		} catch (Exception e) {
			onConfigurationChanged(null);
		}
		// Both Hacks calls run on every resume, after the superclass and before the presenter is
		// resumed.
		Hacks.getJarCache();
		Hacks.applyJarUrlHack();
		getMvpDelegate().onResume();
	}

	@Override
	public void onStart() {
		try {
			super.onStart();
		} catch (Exception e) {
			onConfigurationChanged(null);
		}
		getMvpDelegate().onStart();
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
		} catch (Exception e) {
			onConfigurationChanged(null);
		}
		getMvpDelegate().onPause();
	}

	@Override
	public void onStop() {
		try {
			super.onStop();
		} catch (Exception e) {
			onConfigurationChanged(null);
		}
		getMvpDelegate().onStop();
	}

	@Override
	public void onDestroyView() {
		try {
			super.onDestroyView();
		} catch (Exception e) {
			onConfigurationChanged(null);
		}
		getMvpDelegate().onDestroyView();
	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
		} catch (Exception e) {
			onConfigurationChanged(null);
		}
		getMvpDelegate().onDestroy();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getMvpDelegate().onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDetach() {
		try {
			super.onDetach();
		} catch (Exception e) {
			onConfigurationChanged(null);
		}
		getMvpDelegate().onDetach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// A fixed key and value go into the bundle before the superclass and the delegate write
		// theirs, so the saved bundle is never empty.
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
		getMvpDelegate().onSaveInstanceState(outState);
	}
	//endregion Fragments lifecycle

	@NonNull
	@Override
	public abstract P createPresenter();

	@NonNull
	@Override
	public V getMvpView() {
		// Unchecked cast: a subclass that does not implement V fails only where the view is used
		// as V.
		return (V) this;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onOverlayOpened() {

	}

	@Override
	public void onOverlayClosed() {

	}
}
