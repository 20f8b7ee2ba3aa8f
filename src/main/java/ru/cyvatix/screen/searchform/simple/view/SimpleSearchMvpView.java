/*
 * Contract the simple search form presenter drives: it registers the view's listener, pushes a
 * full form model, swaps departure and arrival places and shows error toasts.
 */
package ru.cyvatix.screen.searchform.simple.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;

/**
 * The simple (one way or round trip) search form.
 */
public interface SimpleSearchMvpView extends MvpView {

    void setSimpleSearchViewListener(SimpleSearchView.SimpleSearchViewListener listener);

    void showErrorToast(String errorMessage);

    void showNoInternetToast();

    void switchSimpleSearchDirections(PlaceAutocompleteItem departurePlace, PlaceAutocompleteItem arrivalPlace);

    void updateView(SimpleSearchFormViewModel viewModel);
}
