/*
 * Builds CalendarPickerPresenter for Dagger injection from four providers, one per constructor
 * argument.
 */
package ru.cyvatix.screen.calendar.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor;
import ru.cyvatix.screen.calendar.router.CalendarPickerRouter;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;

/**
 * Keeps providers rather than instances so each get() asks them again for current dependencies.
 */
public final class CalendarPickerPresenter_Factory
    implements Factory<CalendarPickerPresenter> {
  private final Provider<CalendarPickerRouter> routerProvider;

  private final Provider<CalendarPickerInteractor> interactorProvider;

  private final Provider<BusProvider> eventBusProvider;

  private final Provider<SearchFormValidatorState> searchFormValidatorStateProvider;

  public CalendarPickerPresenter_Factory(
      Provider<CalendarPickerRouter> routerProvider,
      Provider<CalendarPickerInteractor> interactorProvider,
      Provider<BusProvider> eventBusProvider,
      Provider<SearchFormValidatorState> searchFormValidatorStateProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.eventBusProvider = eventBusProvider;
    this.searchFormValidatorStateProvider = searchFormValidatorStateProvider;
  }

  /**
   * Every call constructs a new presenter; nothing is cached in this factory.
   */
  @Override
  public CalendarPickerPresenter get() {
    return newInstance(
        routerProvider.get(),
        interactorProvider.get(),
        eventBusProvider.get(),
        searchFormValidatorStateProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory without resolving any of
   * them.
   */
  public static CalendarPickerPresenter_Factory create(
      Provider<CalendarPickerRouter> routerProvider,
      Provider<CalendarPickerInteractor> interactorProvider,
      Provider<BusProvider> eventBusProvider,
      Provider<SearchFormValidatorState> searchFormValidatorStateProvider) {
    return new CalendarPickerPresenter_Factory(
        routerProvider, interactorProvider, eventBusProvider, searchFormValidatorStateProvider);
  }

  /**
   * Direct construction path that takes resolved dependencies and passes them to the constructor
   * in the same order.
   */
  public static CalendarPickerPresenter newInstance(
      CalendarPickerRouter router,
      CalendarPickerInteractor interactor,
      BusProvider eventBus,
      SearchFormValidatorState validatorState) {
    return new CalendarPickerPresenter(router, interactor, eventBus, validatorState);
  }
}
