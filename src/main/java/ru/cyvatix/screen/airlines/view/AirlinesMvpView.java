package ru.cyvatix.screen.airlines.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import java.util.List;
import ru.cyvatix.screen.airlines.model.AirlineViewModel;

/**
 * The list of airlines searched by name.
 */
public interface AirlinesMvpView extends MvpView {

    void showAirlines(List<AirlineViewModel> airlineInfoList);
}
