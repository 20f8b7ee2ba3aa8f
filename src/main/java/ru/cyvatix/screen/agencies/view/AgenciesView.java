package ru.cyvatix.screen.agencies.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import java.util.List;
import ru.cyvatix.screen.agencies.model.GroupedByGateTermsViewModel;
import ru.cyvatix.screen.agencies.view.adapter.simple.AgencyItemViewModel;

/**
 * The agencies screen: the agencies selling a ticket, as a plain list or grouped by gate.
 */
public interface AgenciesView extends MvpView {

    void hideToolbar();

    /**
     * This call and setUpSimpleData each hand over one of the two list forms the screen shows.
     */
    void setUpGroupedByGateData(GroupedByGateTermsViewModel viewModel);

    void setUpSimpleData(List<AgencyItemViewModel> items);

    void showNoInternetToast();

    void showTicketDatePassedToast();

    void showTicketOutdatedDialog();

    /**
     * For buy failures that have no dedicated toast or dialog.
     */
    void showUnknownBuyError(Throwable throwable);
}
