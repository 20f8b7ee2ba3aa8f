/*
 * Caches minimum price lists per calendar month, with separate caches for departure and return
 * months, and loads a missing month from MinPricesService. Keys come from getPositionForMonth, so
 * any date in a month hits the same entry. Entries are keyed by month only, so a cached list is
 * returned whatever origin, destination or oneWay values are passed, until clear() empties both
 * caches. getDepartPricesForMonth fills the depart cache, and the FromCache getters only read it.
 */
package ru.cyvatix.repositories.minprices;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.api.min_prices.object.DatePrice;
import ru.cyvatix.api.min_prices.object.MinPricesResponse;
import ru.cyvatix.utils.CalendarUtils;
import ru.cyvatix.utils.DateUtils;

@Singleton
public class MinPricesRepository {

	private final MinPricesService minPricesService;
	/**
	 * Guarded by synchronizing on the array itself, both in the getters and in the put helpers.
	 */
	private final SparseArray<List<DatePrice>> departPrices = new SparseArray<>();
	private final SparseArray<List<DatePrice>> returnPrices = new SparseArray<>();

	@Inject
	public MinPricesRepository(MinPricesService minPricesService) {
		this.minPricesService = minPricesService;
	}

	/**
	 * On a miss, returns a Single that fills the cache only when it succeeds. The lock covers only
	 * the lookup and building the Single, not the request, so two misses for the same month can
	 * both request, and the later success overwrites.
	 */
	public Single<List<DatePrice>> getDepartPricesForMonth(String origin, String destination, boolean oneWay, @NonNull Date departDate, Date tripDuration) {
		synchronized (departPrices) {
			List<DatePrice> cachedPrices = departPrices.get(getPositionForMonth(departDate));
			if (cachedPrices != null) {
				return Single.just(cachedPrices);
			} else {
				// The depart month goes in as departMonth and the exact depart date is null, so
				// the service is asked for the whole month.
				return loadPrices(origin, destination, oneWay, null, tripDuration, departDate, null)
						.doOnSuccess(prices -> putDepartPricesToCache(prices, getPositionForMonth(departDate)));
			}
		}
	}

	public Single<List<DatePrice>> getReturnPricesForMonth(String origin, String destination, boolean oneWay, Date departDate, @NonNull Date returnDate) {
		synchronized (returnPrices) {
			List<DatePrice> cachedPrices = returnPrices.get(getPositionForMonth(returnDate));
			if (cachedPrices != null) {
				return Single.just(cachedPrices);
			} else {
				// The known depart date is sent as is, while the return date is passed as the
				// return month.
				return loadPrices(origin, destination, oneWay, departDate, null, null, returnDate)
						.doOnSuccess(prices -> putReturnPricesToCache(prices, getPositionForMonth(returnDate)));
			}
		}
	}

	/**
	 * After this, the next get call for any month requests prices from the service again.
	 */
	public void clear() {
		departPrices.clear();
		returnPrices.clear();
	}

	/**
	 * Returns null when the month is not cached and never triggers a load.
	 */
	public List<DatePrice> getDepartPricesForMonthFromCache(@NonNull Date departDate) {
		return departPrices.get(getPositionForMonth(departDate));
	}

	public List<DatePrice> getReturnPricesForMonthFromCache(@NonNull Date returnDate) {
		return returnPrices.get(getPositionForMonth(returnDate));
	}

	private void putDepartPricesToCache(List<DatePrice> prices, int mainIndex) {
		synchronized (departPrices) {
			departPrices.put(mainIndex, prices);
		}
	}

	private void putReturnPricesToCache(List<DatePrice> prices, int mainIndex) {
		synchronized (returnPrices) {
			returnPrices.put(mainIndex, prices);
		}
	}

	/**
	 * Null dates stay null through convertToString. Month dates are moved to day 1 first, so a
	 * date on the 17th is sent as the 1st of the same month.
	 */
	private Single<List<DatePrice>> loadPrices(String origin, String destination,
	                                           boolean oneWay, Date departDate, Date tripDuration,
	                                           Date departMonth, Date returnMonth) {
		return minPricesService.getMinPrices(origin, destination, convertToString(departDate), convertToString(tripDuration),
				convertToString(setFirstDayOfMonth(departMonth)), convertToString(setFirstDayOfMonth(returnMonth)), oneWay)
				.map(MinPricesResponse::getPrices);
	}

	private Date setFirstDayOfMonth(Date date) {
		if (date == null) {
			return null;
		}

		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		return calendar.getTime();
	}

	/**
	 * Formats as yyyy-MM-dd through DateUtils and returns null for a null date.
	 */
	private String convertToString(Date date) {
		if (date == null) {
			return null;
		}

		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		return DateUtils.convertDateToString(date, "yyyy-MM-dd");
	}

	/**
	 * Calendar.MONTH is zero-based, so January is passed as 0 together with the year.
	 */
	private int getPositionForMonth(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		return CalendarUtils.getMonthUniqueIndex(calendar.get(GregorianCalendar.YEAR),
				calendar.get(GregorianCalendar.MONTH));
	}
}
