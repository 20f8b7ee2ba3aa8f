package ru.cyvatix.screen.airportselector.country_selector.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem;

/**
 * The list of a country's cities to pick a destination from.
 */
public interface CountrySelectorMvpView extends MvpView {

    void showProgressBar();

    /**
     * Called when the country has no cities to show.
     */
    void showNoResults();

    /**
     * The given items replace any list shown before.
     */
    void showResults(List<CountryItem> items);
}
