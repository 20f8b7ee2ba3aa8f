/*
 * Presenter for the airlines list. It queries the interactor with the current search text, shows
 * the results in the attached view, and turns click events from the Otto bus into router calls
 * such as opening a browser, calling a phone number or sending feedback. The search text is the
 * only state it keeps: search bar events update it, it is saved to and restored from a
 * BundleSavedState, and it is reused whenever a view attaches. While a view is attached the
 * presenter stays registered on the bus.
 */
package ru.cyvatix.screen.airlines.presenter;

import android.os.Bundle;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.cyvatix.BusProvider;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.information.AnimalsClickedEvent;
import ru.cyvatix.otto_events.information.BaggageClickedEvent;
import ru.cyvatix.otto_events.information.CheckInButtonClickedEvent;
import ru.cyvatix.otto_events.information.FeedbackClickedEvent;
import ru.cyvatix.otto_events.information.PhoneClickedEvent;
import ru.cyvatix.otto_events.information.SearchBarTextChangedEvent;
import ru.cyvatix.otto_events.information.SiteClickedEvent;
import ru.cyvatix.otto_events.information.TypoClickedEvent;
import ru.cyvatix.otto_events.information.WikiClickedEvent;
import ru.cyvatix.screen.airlines.interactor.AirlinesInteractor;
import ru.cyvatix.screen.airlines.model.AirlineViewModel;
import ru.cyvatix.screen.airlines.router.AirlinesRouter;
import ru.cyvatix.screen.airlines.view.AirlinesMvpView;
import ru.cyvatix.utils.data.BundleSavedState;

import timber.log.Timber;

public class AirlinesPresenter extends BasePresenter<AirlinesMvpView> {

	private static final String EXTRA_SEARCH_TEXT = "extra_search_text";
	private final BusProvider eventBus;
	/**
	 * Starts empty, so the first attach queries with an empty string unless restoreState ran
	 * before it.
	 */
	private String actualSearchText = "";
	private AirlinesInteractor airlinesInteractor;
	private AirlinesRouter airlinesRouter;

	@Inject
	public AirlinesPresenter(AirlinesInteractor airlinesInteractor, AirlinesRouter airlinesRouter, BusProvider eventBus) {
		this.airlinesInteractor = airlinesInteractor;
		this.airlinesRouter = airlinesRouter;
		this.eventBus = eventBus;
	}

	@Override
	public void attachView(AirlinesMvpView view) {
		super.attachView(view);

		// Registering here and unregistering in detachView ties bus event handling to the time a
		// view is attached.
		eventBus.register(this);

		setData(actualSearchText);
	}

	public void restoreState(@NotNull BundleSavedState savedState) {
		Bundle savedBundle = savedState.getSavedBundle();
		// Falls back to an empty string when the bundle holds no saved text. This method only sets
		// the field, so it must run before attachView for the restored text to drive the first
		// query.
		this.actualSearchText = savedBundle.getString(EXTRA_SEARCH_TEXT, "");
	}

	public void onAirlineClicked(@NotNull AirlineViewModel airline) {
		airlinesRouter.showAirlineInfo(airline);
	}

	@Override
	public void detachView(boolean retainInstance) {
		// Undoes the registration made in attachView.
		eventBus.unregister(this);

		super.detachView(retainInstance);
	}

	@Subscribe
	public void checkInClicked(CheckInButtonClickedEvent event) {
		airlinesRouter.openBrowser(event.getUrl(), event.getName());
	}

	@Subscribe
	public void phoneClicked(PhoneClickedEvent event) {
		airlinesRouter.call(event.getPhone());
	}

	@Subscribe
	public void siteClicked(SiteClickedEvent event) {
		airlinesRouter.openBrowser(event.getUrl(), event.getName());
	}

	@Subscribe
	public void feedbackClicked(FeedbackClickedEvent event) {
		airlinesRouter.sendFeedback(event.getUrl(), event.getName());
	}

	@Subscribe
	public void baggageClicked(BaggageClickedEvent event) {
		airlinesRouter.openBrowser(event.getUrl(), event.getName());
	}

	@Subscribe
	public void animalsClicked(AnimalsClickedEvent event) {
		airlinesRouter.openBrowser(event.getUrl(), event.getName());
	}

	@Subscribe
	public void wikiClicked(WikiClickedEvent event) {
		airlinesRouter.openBrowser(event.getUrl(), event.getName());
	}

	@Subscribe
	public void typoClicked(TypoClickedEvent event) {
		airlinesRouter.showTypeDialog(event.getName());
	}

	@Subscribe
	public void searchTextChanged(SearchBarTextChangedEvent event) {
		actualSearchText = event.getNewText();
		// Each change runs a new query with the new text; typing "Aer", for example, queries the
		// interactor with "Aer" and shows its result.
		setData(actualSearchText);
	}

	@Nullable
	public BundleSavedState saveState(@Nullable BundleSavedState bundleSavedState) {
		// A null state is returned unchanged and nothing is saved.
		if (bundleSavedState != null) {
			Bundle outState = new Bundle();
			outState.putString(EXTRA_SEARCH_TEXT, actualSearchText);
			bundleSavedState.setSavedBundle(outState);
		}

		return bundleSavedState;
	}

	private void setData(String searchText) {
		// Errors are only logged through Timber and leave the view as it was.
		manageSubscription(airlinesInteractor.observe(searchText)
				.subscribe(airlines -> getView().showAirlines(airlines),
						Timber::e));
	}
}
