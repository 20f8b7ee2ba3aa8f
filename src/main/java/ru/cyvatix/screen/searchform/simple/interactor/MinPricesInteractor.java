/*
 * Fetches month-long lists of minimum prices for the search calendar from MinPricesRepository,
 * using the model's departure and arrival city codes. Dates arrive as server-format strings and
 * are parsed first. A depart date that parses to null falls back to the current time.
 */
package ru.cyvatix.screen.searchform.simple.interactor;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.min_prices.object.DatePrice;
import ru.cyvatix.repositories.minprices.MinPricesRepository;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.utils.DateUtils;

public class MinPricesInteractor {

    private final MinPricesRepository minPricesRepository;

    @Inject
    public MinPricesInteractor(MinPricesRepository minPricesRepository) {
        this.minPricesRepository = minPricesRepository;
    }

    public Single<List<DatePrice>> preloadDepartPrices(SimpleSearchFormViewModel model) {
        Date departDate = DateUtils.getDateFromServerFormat(model.departDate);
        if (departDate == null) {
            departDate = Calendar.getInstance().getTime();
        }
        // The depart query passes true and no return date. The return query below passes false
        // together with both dates.
        return minPricesRepository.getDepartPricesForMonth(model.departurePlace.getCityCode(), model.arrivalPlace.getCityCode(),
                true, departDate, null);
    }

    public Single<List<DatePrice>> preloadReturnPrices(SimpleSearchFormViewModel model) {
        Date returnDate = DateUtils.getDateFromServerFormat(model.returnDate);
        // Same fallback as for the depart date: if the return date parses to null, the current
        // time is used.
        if (returnDate == null) {
            returnDate = Calendar.getInstance().getTime();
        }
        Date departDate = DateUtils.getDateFromServerFormat(model.departDate);
        return minPricesRepository.getReturnPricesForMonth(model.departurePlace.getCityCode(), model.arrivalPlace.getCityCode(),
                false, departDate, returnDate);
    }

    public void clearMinPricesCache() {
        // Clears the repository's cache so the next preload fetches prices again.
        minPricesRepository.clear();
    }
}
