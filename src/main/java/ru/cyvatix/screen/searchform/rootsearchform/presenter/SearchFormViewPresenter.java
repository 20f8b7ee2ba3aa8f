/*
 * Drives the root search form screen. On attach it registers on the Otto event bus, asks the view
 * to build its pages from the open-jaw segment count, and shows the remembered page without
 * animation. The current page index lives in selectedPage: pager callbacks update it, and
 * SearchViewSavedState carries it across state saving and restore. The passengers and trip class
 * screen is opened through the router after the model loads on the io scheduler and is delivered
 * on ui. A bus event closes that screen. Bus events reach this presenter between attachView and
 * detachView.
 */
package ru.cyvatix.screen.searchform.rootsearchform.presenter;

import android.os.Parcelable;

import com.ixdelia.utils.rx.RxSchedulers;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import ru.cyvatix.BusProvider;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.search.PassengersClosedEvent;
import ru.cyvatix.otto_events.search.SearchStartedSuccessfullyEvent;
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormMvpView;
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchViewSavedState;

import timber.log.Timber;

public class SearchFormViewPresenter extends BasePresenter<SearchFormMvpView> implements SearchFormPagerAdapter.Callback {

    /**
     * Defaults to page 1 until the pager reports a selection or a restored state supplies another
     * index.
     */
    private int selectedPage = 1;
    private SearchFormRouter searchFormRouter;
    private CommonSearchViewInteractor interactor;
    private RxSchedulers rxSchedulers;

    @Inject
    public SearchFormViewPresenter(SearchFormRouter searchFormRouter,
                                   CommonSearchViewInteractor interactor,
                                   RxSchedulers rxSchedulers) {
        this.searchFormRouter = searchFormRouter;
        this.interactor = interactor;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void attachView(SearchFormMvpView view) {
        super.attachView(view);
        BusProvider.getInstance().register(this);

        // Pages must be built before switchToState selects one, so the page index refers to an
        // existing page.
        loadViews();
        switchToState(false);
    }

    public void onPageSelected(int position) {
        selectedPage = position;
    }

    private void loadViews() {
        getView().loadViews(interactor.getNumberOfOpenJawSegments());
    }

    private void switchToState(boolean showAnimation) {
        getView().switchToPage(selectedPage, showAnimation);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregistering before the base detach stops the bus handlers, which call getView() and
        // the router, from running once detach begins.
        BusProvider.getInstance().unregister(this);
        super.detachView(retainInstance);
    }

    @Override
    public void onOutdatedHistoryItemSelected(int searchDirectionCount) {
        // A count of 1 opens page 2 with the open-jaw calendar. Any other count, including 0,
        // opens page 1 with the simple search calendar.
        if (searchDirectionCount == 1) {
            getView().switchToPage(2, false);
            getView().openOpenJawCalendar();
        } else {
            getView().switchToPage(1, false);
            getView().openSimpleSearchCalendar();
        }
    }

    public void openPassengersView() {
        // Loading runs on io and the router is called on ui. Errors are only logged with Timber,
        // and in that case no screen opens.
        manageSubscription(interactor.getPassengersAndTripClass()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(model -> searchFormRouter.showPassengersAndTripClassView(model),
                        Timber::e));
    }

    public Parcelable onSaveInstanceState(SearchViewSavedState savedState) {
        savedState.setSelectedPage(selectedPage);
        return savedState;
    }

    public void onRestoreInstanceState(SearchViewSavedState savedState) {
        selectedPage = savedState.getSelectedPage();
        // The restore can arrive before a view is attached. In that case selectedPage is only
        // kept, and attachView applies it later.
        if (isViewAttached()) {
            loadViews();
            switchToState(false);
        }
    }

    @Subscribe
    public void onSearchStartedSuccessfully(SearchStartedSuccessfullyEvent event) {
        getView().onSearchStarted();
    }

    @Subscribe
    public void onPassengersClosedEvent(PassengersClosedEvent passengersClosedEvent){
        searchFormRouter.closePassengersAndTripClassView();
    }
}
