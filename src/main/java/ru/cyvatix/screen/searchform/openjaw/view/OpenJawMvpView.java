package ru.cyvatix.screen.searchform.openjaw.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;

/**
 * The complex route (open jaw) search form: its segments, dates and passengers.
 */
public interface OpenJawMvpView extends MvpView {

    /**
     * The view reports the user's actions through this listener.
     */
    void setOpenJawSearchViewListener(OpenJawView.OpenJawSearchViewListener listener);

    void showErrorToast(String errorMessage);

    void showNoInternetToast();

    /**
     * Redraws the whole form from the view model.
     */
    void updateView(OpenJawSearchFormViewModel viewModel);
}
