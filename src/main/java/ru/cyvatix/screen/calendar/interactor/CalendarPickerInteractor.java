/*
 * Holds the state and data logic behind a date picker. It keeps the list of picked dates, the
 * first selectable day, and return and current dates parsed from server-format strings. It also
 * loads minimum prices per month and sorts each day into below, near or above the month's average
 * price inside a CalendarPricesModel. Search parameters are read once in the constructor, and the
 * load methods use that object's first segment to resolve city codes. Each construction also
 * updates a shown-count in SharedPreferences that turns the FAQ flag off.
 */
package ru.cyvatix.screen.calendar.interactor;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdelia.utils.BuildInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.min_prices.object.DatePrice;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.repositories.minprices.MinPricesRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.DateUtils;

public class CalendarPickerInteractor {

	/**
	 * Preference key for the FAQ flag. It defaults to true when absent and is set to false by
	 * setFaqWasShown.
	 */
	private static final String SHOW_CALENDAR_FAQ = "show_calendar_faq";
	private static final String CALENDAR_FAQ_SHOWN_COUNT = "calendar_faq_shown_count";
	/**
	 * Once the stored shown-count reaches this value, the FAQ flag is written as false.
	 */
	private static final int CALENDAR_FAQ_MAX_SHOW_COUNT = 1;
	/**
	 * Ordered picked dates, where index 0 is departure and index 1, if present, is return. It is
	 * mutated in place and returned directly by getSelectedDates.
	 */
	private final List<Date> selectedDates = new ArrayList<>();
    private final SharedPreferences preferences;
    private final MinPricesRepository minPricesRepository;
    private final SearchParamsStorage searchParamsStorage;
    private final PlacesRepository placesRepository;
    private final SearchParams searchParams;
    private final AppBuildInfo appBuildInfo;
    private Date currentDate;
    private Date returnDate;
    private Date firstCalendarDate;
    private boolean returnEnabled;
    private boolean showMinPricesFaq = false;

    @Inject
    public CalendarPickerInteractor(SharedPreferences preferences,
    								MinPricesRepository minPricesRepository,
    								SearchParamsStorage searchParamsStorage,
    								PlacesRepository placesRepository,
									AppBuildInfo appBuildInfo) {
        this.preferences = preferences;
        this.minPricesRepository = minPricesRepository;
        this.searchParamsStorage = searchParamsStorage;
        this.placesRepository = placesRepository;
        // The search-form params are fetched once here. The later load methods and
        // getPassengersCount all read this same object.
        searchParams = searchParamsStorage.getSearchParams(SearchSource.SearchForm.INSTANCE.getSearchParamsSource(), false);
        this.appBuildInfo = appBuildInfo;

        // The flag is read before the count is incremented. So on the first construction the FAQ
        // still shows (flag true), while the increment to 1 writes false for every later instance.
        showMinPricesFaq = this.preferences.getBoolean(SHOW_CALENDAR_FAQ, true);
        incrementFaqShownCount();
    }

    public boolean needToShowFaq(boolean extensive) {
        // Returns true only when the caller asks for the extensive view and the stored flag was
        // still true at construction.
        return extensive && showMinPricesFaq;
    }

    public boolean canShowPriceCalendarButton() {
        // Reads the simple search params fresh on each call, unlike the constructor snapshot. Both
        // conditions must hold: trip class exactly "Y" and an app type other than SDK.
        return searchParamsStorage.getSimpleSearchParams(SearchSource.SearchForm.INSTANCE.getSearchParamsSource()).getTripClass().equals("Y")
				&& appBuildInfo.getAppType() != BuildInfo.AppType.SDK;
    }

    public void setFaqWasShown() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOW_CALENDAR_FAQ, false).apply();
    }

	@NonNull
    public List<Date> getSelectedDates() { return selectedDates; }

	/**
	 * Replaces the whole selection. A null list leaves it empty, and null entries are skipped, so
	 * the list size can be smaller than the input.
	 */
	public void setSelectedDates(List<String> dates) {
    	selectedDates.clear();
    	if (dates != null) {
    		for (final String date: dates) {
				if (date != null) {
					selectedDates.add(DateUtils.getDateFromServerFormat(date));
				}
			}
		}
	}

	/**
	 * An index at or past the end appends the date, so position 5 on a two-item list adds a third
	 * item rather than leaving gaps. Otherwise the date replaces that slot.
	 */
	public void setDate(int position, Date date) {
        if (position >= selectedDates.size()) {
            selectedDates.add(date);
        } else {
            selectedDates.set(position, date);
            // Any later date earlier than the new one is raised to it. For example, replacing
            // departure with the 10th when return is the 8th makes return the 10th, keeping the
            // dates in order.
            for (int d = position + 1; d < selectedDates.size(); d++) {
                Date returnDate = selectedDates.get(d);
                if (returnDate != null && date.after(returnDate)) {
                    selectedDates.set(d, date);
                }
            }
        }
    }

	public void setFirstCalendarDate(@Nullable String date) {
		if (date != null) {
			this.firstCalendarDate = DateUtils.getDateFromServerFormat(date);
			fixFirstCalendarDate();
		}
	}

	/**
	 * Caps the first selectable day at the last calendar day, so a server date two years ahead
	 * becomes one year ahead minus a day.
	 */
	private void fixFirstCalendarDate() {
		final Date lastCalendarDate = getLastCalendarDate();

		if (firstCalendarDate != null && firstCalendarDate.after(lastCalendarDate)) {
			firstCalendarDate = lastCalendarDate;
		}
	}

	public Date getLastCalendarDate() {
		// Computed from the device's default-time-zone clock at call time: one year ahead, then
		// back one day.
		final Calendar calendar = Calendar.getInstance();

		calendar.add(Calendar.YEAR, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);

		return calendar.getTime();
	}

	@NonNull
	public Date getFirstCalendarDate() {
		final Date currentDate = DateUtils.getCurrentDateInGMTMinus11Timezone();

		// Falls back to today as computed by the GMT-11 helper when no first date has been set or
		// parsed.
		return firstCalendarDate != null ? firstCalendarDate : currentDate;
	}

	/**
	 * Null clears the override, and fixFirstCalendarDate leaves null untouched.
	 */
	public void setFirstCalendarDate(@Nullable Date date) {
		this.firstCalendarDate = date;
		fixFirstCalendarDate();
	}

	public boolean isReturnEnabled() { return returnEnabled; }

	public void setReturnEnabled(boolean returnEnabled) { this.returnEnabled = returnEnabled; }

	public Single<CalendarPricesModel> loadDepartPricesForMonth(final CalendarPricesModel model,
																@NonNull final Date date) {
		// Assumes the snapshot has at least one segment. Origin and destination codes are mapped
		// to city codes synchronously before the request.
		final Segment segment = searchParams.getSegments().get(0);
		final String origin = placesRepository.getCityCodeForIataSync(segment.getOrigin());
		final String destination = placesRepository.getCityCodeForIataSync(segment.getDestination());

		return minPricesRepository.getDepartPricesForMonth(origin, destination, true, date, null)
				.map(list -> putToCalendarModel(model, list, date, 0));
	}

	public Single<CalendarPricesModel> loadReturnPricesForMonth(final CalendarPricesModel model,
																@NonNull final Date date) {
		final Segment segment = searchParams.getSegments().get(0);
		// The search's first-segment date acts as the fixed departure, and the requested month is
		// the return month.
		final Date firstDate = DateUtils.getDateFromServerFormat(segment.getDate());
		final String origin = placesRepository.getCityCodeForIataSync(segment.getOrigin());
		final String destination = placesRepository.getCityCodeForIataSync(segment.getDestination());

		return minPricesRepository.getReturnPricesForMonth(origin, destination, false, firstDate, date)
				.map(list -> putToCalendarModel(model, list, date, 1));
	}

	/**
	 * Fills the model synchronously from cached prices for the month of the first picked date. It
	 * does nothing when no date is picked or the cache has no entry.
	 */
	public void preloadCalendarPrices(final CalendarPricesModel model, int type) {
		if (selectedDates.isEmpty()) {
			return;
		}

		final Date firstDate = selectedDates.get(0);
		final List<DatePrice> prices;

		// type 0 is departure, otherwise return
		if (type == 0) {
			prices = minPricesRepository.getDepartPricesForMonthFromCache(firstDate);
		} else {
			prices = minPricesRepository.getReturnPricesForMonthFromCache(firstDate);
		}

		if (prices == null) {
			return;
		}

		putToCalendarModel(model, prices, firstDate, type);
	}

	public Date getReturnDate() { return returnDate; }

	public void setReturnDate(String date) {
		if (date == null) return;

		returnDate = DateUtils.getDateFromServerFormat(date);
	}

	public void selectDate(Date date) { selectedDates.add(date); }

	public void removeReturnDate() {
		// Removes the second entry only when exactly two dates are picked. With one or three
		// entries it does nothing.
		if (selectedDates.size() == 2) {
			selectedDates.remove(1);
		}
	}

	public Date getCurrentDate() { return currentDate; }

	public void setCurrentDate(String date) {
		if (date == null) return;

		currentDate = DateUtils.getDateFromServerFormat(date);
	}

	/**
	 * Writes the average and the three day lists for the year and month of the given date, and
	 * returns the same model.
	 */
	private CalendarPricesModel putToCalendarModel(final CalendarPricesModel model,
												   final List<DatePrice> prices,
												   @NonNull final Date currentMonthDate, int type) {
		final Calendar calendar = new GregorianCalendar();

		calendar.setTime(currentMonthDate);
		final int month = calendar.get(Calendar.MONTH);
		final int year = calendar.get(Calendar.YEAR);
		final List<Date> pricesBelow = new ArrayList<>();
		final List<Date> pricesAbove = new ArrayList<>();
		final List<Date> pricesEquals = new ArrayList<>();

		final int averagePrice = calculateAveragePrice(prices);
		// The tolerance shrinks as prices rise. Prices of 100, 200 and 301 average 200 and get the
		// 7% band of 14, so a day is below under 186, above over 214, and otherwise counted as
		// equal.
		float priceEqualsDelta = getPriceEqualsDeltaByAveragePrice(averagePrice);

		model.setAveragePrice(year, month, averagePrice);

		for (DatePrice datePrice: prices) {
			// Type 1 keys each price by its return date; any other type uses the depart date.
			final Date currentDate = type == 1 ? datePrice.getReturnDate() : datePrice.getDepartDate();
			if (datePrice.getPrice() < averagePrice - priceEqualsDelta * averagePrice) {
                pricesBelow.add(currentDate);
			} else if (datePrice.getPrice() > averagePrice + priceEqualsDelta * averagePrice) {
                pricesAbove.add(currentDate);
			} else {
                pricesEquals.add(currentDate);
			}
		}

        model.setDatesBelowAveragePrice(year, month, pricesBelow);
        model.setDatesAboveAveragePrice(year, month, pricesAbove);
        model.setDatesEqualsAveragePrice(year, month, pricesEquals);
		return model;
	}

	private int calculateAveragePrice(final List<DatePrice> datePrices) {
		// An empty list gives 0, which also avoids division by zero. Every day then falls in the
		// equals band.
		if (datePrices.isEmpty()) return 0;

		int sum = 0;
		for (DatePrice datePrice: datePrices) {
			sum += datePrice.getPrice();
		}

		// Integer division truncates, so 601 over 3 gives 200.
		return sum / datePrices.size();
	}

	public int getPassengersCount() {
		return searchParams.getPassengers().getPassengersCount();
	}

    /**
     * Runs on each construction and stores the incremented count. Only the construction that
     * brings the count to exactly 1 writes the flag false.
     */
    private void incrementFaqShownCount() {
        int faqShownCount = preferences.getInt(CALENDAR_FAQ_SHOWN_COUNT, 0);
        preferences.edit().putInt(CALENDAR_FAQ_SHOWN_COUNT, ++faqShownCount).apply();
        if (faqShownCount == CALENDAR_FAQ_MAX_SHOW_COUNT) {
            setFaqWasShown();
        }
    }

    private float getPriceEqualsDeltaByAveragePrice(int averagePrice) {
        final float MAX_PERCENTAGE_DELTA = 0.07F; // 7%

        // Bounds are inclusive, so an average of exactly 10000 gets 7% and 10001 gets 5%.
        if (averagePrice <= 10000) {
            return MAX_PERCENTAGE_DELTA;
        } else if (averagePrice <= 20000) {
            return 0.05F; // 5%
        } else if (averagePrice <= 40000) {
            return 0.03F; // 3%
        } else {
            return 0.01F; // 1%
        }
    }
}
