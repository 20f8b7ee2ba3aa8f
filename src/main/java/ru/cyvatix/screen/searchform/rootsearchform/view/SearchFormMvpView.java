package ru.cyvatix.screen.searchform.rootsearchform.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The search form with its simple and complex route pages.
 */
public interface SearchFormMvpView extends MvpView {

    /**
     * Builds the pages, the complex route page with the given number of segments.
     */
    void loadViews(int openJawSegmentsCount);

    void onSearchStarted();

    void openOpenJawCalendar();

    void openSimpleSearchCalendar();

    void showNoInternetToast();

    void switchToPage(int selectedPage, boolean withAnim);
}
