/*
 * Lists what the airport picker's presenter can ask of its screen: hide the keyboard, show
 * progress or a loading error, and replace the shown places.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import java.util.List;
import ru.cyvatix.api.places.entity.AutocompleteItem;

/**
 * The airport picker: places found for the typed text.
 */
public interface SelectAirportMvpView extends MvpView {

    void hideKeyboard();

    void showErrorLoadingToast(Throwable throwable);

    void showProgressDialog();

    void updateItemsWithAnimation(List<AutocompleteItem> autocompleteItems, boolean appearWithMovableAnimation);

    /**
     * Takes the text to highlight together with the items, unlike the animated variant.
     */
    void updateItemsWithoutAnimation(List<AutocompleteItem> autocompleteItems, String text);
}
