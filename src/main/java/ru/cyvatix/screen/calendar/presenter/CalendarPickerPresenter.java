/*
 * Drives the calendar picker screen: it holds the current calendar type, forwards configuration to
 * the interactor, tells the view what to draw, and reacts to bus events from elsewhere in the app.
 * Selecting a date posts a CalendarPickerDateSelectedEvent, stores the date in a segment, and then
 * either moves to a follow-up calendar (type 0 to 1, type 4 to 5) or closes the picker through the
 * router. Month price requests arrive as MonthPricesLoadEvent, load on an IO thread into the
 * shared CalendarPricesModel, and the view is highlighted once every outstanding load has
 * finished. The setters must run before attachView and onViewInitialized, since those read
 * calendarType and withMinPrices.
 */
package ru.cyvatix.screen.calendar.presenter;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.squareup.otto.Subscribe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import kotlin.Unit;

import ru.cyvatix.BusProvider;
import ru.cyvatix.base.R;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.CalendarDepartDateClickedEvent;
import ru.cyvatix.otto_events.CalendarReturnDateClickedEvent;
import ru.cyvatix.otto_events.CalendarReturnDateEnabledClickedEvent;
import ru.cyvatix.otto_events.InternetAvailabilityChangedEvent;
import ru.cyvatix.otto_events.MonthPricesLoadEvent;
import ru.cyvatix.otto_events.search.CalendarPickerOneWayClickedEvent;
import ru.cyvatix.screen.calendar.events.CalendarPickerDateSelectedEvent;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor;
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel;
import ru.cyvatix.screen.calendar.router.CalendarPickerRouter;
import ru.cyvatix.screen.calendar.view.CalendarPickerMvpView;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.utils.DateUtils;

public class CalendarPickerPresenter extends BasePresenter<CalendarPickerMvpView> {

    /**
     * Segment indexes passed to interactor.setDate: 0 for the first date, 1 for the second.
     */
    private static final int FIRST_SEGMENT = 0;
    private static final int SECOND_SEGMENT = 1;

    private final CalendarPickerRouter router;
    private final CalendarPickerInteractor interactor;
    private final BusProvider eventBus;
    /**
     * One model reused for the screen's lifetime; loads write into it and switchCalendar clears
     * it.
     */
    private final CalendarPricesModel calendarPricesModel = new CalendarPricesModel();
    /**
     * Number of month price loads started but not yet finished, used to delay highlighting until
     * all are done.
     */
    private AtomicInteger activeSubscriptionsCount = new AtomicInteger(0);
    private int calendarType;
    @Nullable
    private String requestCode;
    private boolean withMinPrices = false;
    private SearchFormValidatorState searchFormValidatorState;

    @Inject
    public CalendarPickerPresenter(CalendarPickerRouter router, CalendarPickerInteractor interactor,
                                   BusProvider eventBus, SearchFormValidatorState validatorState) {
        this.router = router;
        this.interactor = interactor;
        this.eventBus = eventBus;
        this.searchFormValidatorState = validatorState;
    }

    @Override
    public void attachView(CalendarPickerMvpView view) {
        super.attachView(view);
        eventBus.register(this);

        // Preloading happens only if setWithMinPrices(true) was called before the view attached.
        if (withMinPrices) {
            interactor.preloadCalendarPrices(calendarPricesModel, calendarType);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregistered before the view goes away so no bus event reaches a detached view.
        eventBus.unregister(this);
        super.detachView(retainInstance);
    }

    public void onViewInitialized() {
        final List<Date> selectedDates = interactor.getSelectedDates();

        final Date firstAvailableDate = interactor.getFirstCalendarDate();
        final Date lastAvailableDate = interactor.getLastCalendarDate();
        final Date currentDate = interactor.getCurrentDate();

        // The last argument is true here and false in switchCalendar; the price-calendar button
        // also needs interactor.canShowPriceCalendarButton on this first load.
        getView().loadCalendar(calendarType, firstAvailableDate, lastAvailableDate, currentDate, selectedDates,
                interactor.needToShowFaq(withMinPrices), withMinPrices && interactor.canShowPriceCalendarButton(),
                calendarPricesModel,
                withMinPrices, interactor.getPassengersCount(), interactor.isReturnEnabled(), true);

        getView().setHeaderTitle(buildHeaderTitle());
    }

    /**
     * A yesterday date waits for the router's alert; its callback allows yesterday in the
     * validator state and continues, returning Unit.INSTANCE because the callback is a Kotlin
     * function.
     */
    public void dateSelected(Date date) {
        if (DateUtils.isYesterday(date)) {
            router.showYesterdayAlert(() -> {
                searchFormValidatorState.setYesterdayAllowed(true);
                onDateSelected(date);
                return Unit.INSTANCE;
            });
        } else {
            onDateSelected(date);
        }
    }

    /**
     * Posts the selection first, then routes by type: type 1 writes the second segment, types 0
     * and 4 write the first, and any other type closes the picker; the view is re-marked with the
     * interactor's selected dates afterwards.
     */
    private void onDateSelected(Date date) {
        eventBus.post(new CalendarPickerDateSelectedEvent(DateUtils.dateToServerDateFormat(date), calendarType, requestCode));

        if (calendarType == 1) {
            onDateSelected(SECOND_SEGMENT, date);
        } else if (calendarType == 4) {
            onDateSelected(FIRST_SEGMENT, date);
        } else if (calendarType == 0) {
            onDateSelected(FIRST_SEGMENT, date);
        } else {
            closeCalendar();
        }

        getView().selectDates(interactor.getSelectedDates());
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    public void setMinDateString(String minDate) {
        interactor.setFirstCalendarDate(minDate);
    }

    public void setSelectedDates(List<String> selectedDates) {
        interactor.setSelectedDates(selectedDates);
    }

    public void setWithMinPrices(boolean withMinPrices) {
        this.withMinPrices = withMinPrices;
    }

    /**
     * Clears prices loaded for the old type, sets the new type and first selectable date, then
     * reloads the view with the new header and bounds.
     */
    public void switchCalendar(int type, Date newFirstAvailableDate) {
        calendarPricesModel.clear();
        calendarType = type;
        interactor.setFirstCalendarDate(newFirstAvailableDate);

        getView().setHeaderTitle(buildHeaderTitle());
        getView().loadCalendar(calendarType, interactor.getFirstCalendarDate(), interactor.getLastCalendarDate(),
                interactor.getCurrentDate(), interactor.getSelectedDates(), interactor.needToShowFaq(withMinPrices),
                withMinPrices,
                calendarPricesModel, withMinPrices, interactor.getPassengersCount(), interactor.isReturnEnabled(), false);
    }

    public void switchToReturnCalendar() {
        List<Date> selectedDates = interactor.getSelectedDates();
        // With no selected dates the new calendar gets a null first date instead of failing.
        Date firstDate = selectedDates.size() > 0 ? selectedDates.get(0) : null;
        switchCalendar(1, firstDate);
    }

    public void switchToRangeEndCalendar() {
        List<Date> selectedDates = interactor.getSelectedDates();
        Date firstDate = selectedDates.size() > 0 ? selectedDates.get(0) : null;
        switchCalendar(5, firstDate);
    }

    public void closeCalendar() {
        router.closeCalendarPicker();
    }

    public void setReturnEnabled(boolean enabled) {
        interactor.setReturnEnabled(enabled);
    }

    public void onOneWayClicked() {
        closeCalendar();
        eventBus.post(new CalendarPickerOneWayClickedEvent());
    }

    /**
     * Tells the router whether the chart is for the calendar of type 1.
     */
    public void onPriceChartClicked() {
        router.openPriceChart(calendarType == 1);
    }

    @Subscribe
    public void onCalendarDepartDateClickedEvent(CalendarDepartDateClickedEvent event) {
        switchCalendar(0, null);
    }

    /**
     * Expects at least one selected date; get(0) on an empty list throws.
     */
    @Subscribe
    public void onCalendarReturnDateClickedEvent(CalendarReturnDateClickedEvent event) {
        Date returnDate = interactor.getSelectedDates().get(0);
        switchCalendar(1, returnDate);
    }

    /**
     * Counts the load before subscribing so an early finish cannot drop the count below zero; type
     * 0 loads depart prices and every other type loads return prices.
     */
    @Subscribe
    public void onMonthPricesLoadEvent(MonthPricesLoadEvent event) {
        activeSubscriptionsCount.incrementAndGet();
        final Single<CalendarPricesModel> calendarPricesSingleSubscription;
        if (calendarType == 0) {
            calendarPricesSingleSubscription = interactor.loadDepartPricesForMonth(calendarPricesModel, event.date);
        } else {
            calendarPricesSingleSubscription = interactor.loadReturnPricesForMonth(calendarPricesModel, event.date);
        }

        // Work runs on the IO scheduler and results come back on the Android main thread, where
        // the view may be touched.
        manageSubscription(calendarPricesSingleSubscription
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMonthPricesLoaded, this::onMonthPricesLoadError));
    }

    @Subscribe
    public void onCalendarReturnDateEnabledClickedEvent(CalendarReturnDateEnabledClickedEvent event) {
        interactor.setReturnEnabled(event.enabled);

        // Enabling restores the stored return date as a selection; disabling removes it from the
        // selection.
        if (event.enabled) {
            interactor.selectDate(interactor.getReturnDate());
        } else {
            interactor.removeReturnDate();
        }
        // Already on type 0, the prices are cleared in the model and view and the selection
        // redrawn; on any other type switchCalendar(0, null) does the same reset by rebuilding the
        // calendar.
        if (calendarType == 0) {
            calendarPricesModel.clear();
            getView().clearCalendarPrices();
            getView().selectDates(interactor.getSelectedDates());
        } else {
            switchCalendar(0, null);
        }
    }

    @Subscribe
    public void onInternetAvailabilityChangedEvent(InternetAvailabilityChangedEvent event) {
        getView().updateCalendar();
    }

    public void setCurrentDate(String serverFormatDate) {
        interactor.setCurrentDate(serverFormatDate);
    }

    public void setReturnDate(String returnDate) {
        interactor.setReturnDate(returnDate);
    }

    public void setRequestCode(@Nullable String requestCode) {
        this.requestCode = requestCode;
    }

    public void onOverlayClosed() {
        getView().setHeaderTitle(buildHeaderTitle());
    }

    public void onBackPressed() {
        router.goBack();
    }

    /**
     * The emitted value is unused; highlighting reads the presenter's own model, and only when
     * this was the last pending load, e.g. three loads started and two done leaves 1, so nothing
     * is drawn yet.
     */
    private void onMonthPricesLoaded(CalendarPricesModel data) {
        activeSubscriptionsCount.decrementAndGet();
        if (activeSubscriptionsCount.get() == 0) {
            getView().highlightDates(calendarPricesModel);
        }
    }

    /**
     * An error still releases its slot but never triggers highlighting, even when it is the last
     * pending load.
     */
    private void onMonthPricesLoadError(Throwable throwable) {
        activeSubscriptionsCount.decrementAndGet();
    }

    /**
     * Type 4 goes on to type 5; otherwise, with return enabled and type 0 the picker moves to type
     * 1, and type 1 or a disabled return closes the picker.
     */
    private void onDateSelected(int segment, Date date) {
        interactor.setDate(segment, date);
        if (calendarType == 4) {
            switchToRangeEndCalendar();
        } else {
            if (interactor.isReturnEnabled() && calendarType != 1) {
                if (calendarType == 0) {
                    switchToReturnCalendar();
                }
            } else {
                closeCalendar();
            }
        }
    }

    @StringRes
    private int buildHeaderTitle() {
        if (calendarType == 0) {
            return R.string.calendar_fragment_title_departure;
        } else if (calendarType == 1) {
            return R.string.calendar_fragment_title_return;
        } else {
            return R.string.cal_header_default_title;
        }
    }
}
