/*
 * Wires the ticket bottom sheet's objects for one set of booking data. Factory.create checks its
 * three arguments for null and builds a component, whose constructor runs initialize once to chain
 * providers from the raw inputs and the Dependencies object up to the presenter. The interactor
 * and presenter providers are memoized with DoubleCheck, so each component holds at most one of
 * each, built lazily on the first getPresenter call. Repositories are fetched from Dependencies
 * only when the interactor is first created.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet;

import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;

public final class DaggerAssistedTicketBottomSheetComponent implements AssistedTicketBottomSheetComponent {
  private Provider<PlanesRepository> getPlanesRepositoryProvider;

  private Provider<AsRemoteConfigRepository> getRemoteConfigRepositoryProvider;

  private Provider<AssistedBookingInitData> assistedBookingInitDataProvider;

  private Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider;

  private Provider<AssistedTicketBottomSheetInteractor> assistedTicketBottomSheetInteractorProvider;

  private Provider<AssistedTicketBottomSheetPresenter> assistedTicketBottomSheetPresenterProvider;

  /**
   * The parameters here come in as (dependencies, data, initParams), while Factory.create takes
   * (data, initParams, dependencies) and reorders them. Keep both in step when adding an input.
   */
  private DaggerAssistedTicketBottomSheetComponent(Dependencies dependenciesParam,
      AssistedBookingInitData assistedBookingInitDataParam,
      AssistedBookingInitParams assistedBookingInitParamsParam) {

    initialize(dependenciesParam, assistedBookingInitDataParam, assistedBookingInitParamsParam);
  }

  public static AssistedTicketBottomSheetComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final Dependencies dependenciesParam,
      final AssistedBookingInitData assistedBookingInitDataParam,
      final AssistedBookingInitParams assistedBookingInitParamsParam) {
    // Assignment order matters because each create call captures the field values as they are at
    // that moment. A provider used below must be assigned above it, or a null provider would be
    // captured and would fail only when getPresenter runs.
    this.getPlanesRepositoryProvider = new DependenciesPlanesRepositoryProvider(dependenciesParam);
    this.getRemoteConfigRepositoryProvider = new DependenciesRemoteConfigRepositoryProvider(dependenciesParam);
    this.assistedBookingInitDataProvider = InstanceFactory.create(assistedBookingInitDataParam);
    this.assistedBookingInitParamsProvider = InstanceFactory.create(assistedBookingInitParamsParam);
    // With DoubleCheck, the first get() builds the interactor and later calls return that same
    // object, so the repositories and init values are read once per component.
    this.assistedTicketBottomSheetInteractorProvider = DoubleCheck.provider(AssistedTicketBottomSheetInteractor_Factory.create(getPlanesRepositoryProvider, getRemoteConfigRepositoryProvider, assistedBookingInitDataProvider, assistedBookingInitParamsProvider));
    this.assistedTicketBottomSheetPresenterProvider = DoubleCheck.provider(AssistedTicketBottomSheetPresenter_Factory.create(assistedTicketBottomSheetInteractorProvider));
  }

  @Override
  public AssistedTicketBottomSheetPresenter getPresenter() {
    // The first call builds the presenter and the interactor; later calls return the cached
    // presenter, so calling twice gives the same reference.
    return assistedTicketBottomSheetPresenterProvider.get();
  }

  private static final class Factory implements AssistedTicketBottomSheetComponent.Factory {
    @Override
    public AssistedTicketBottomSheetComponent create(AssistedBookingInitData data,
        AssistedBookingInitParams initParams, Dependencies dependencies) {
      // A null argument throws NullPointerException here, before any provider is set up.
      Preconditions.checkNotNull(data);
      Preconditions.checkNotNull(initParams);
      Preconditions.checkNotNull(dependencies);
      return new DaggerAssistedTicketBottomSheetComponent(dependencies, data, initParams);
    }
  }

  private static class DependenciesPlanesRepositoryProvider implements Provider<PlanesRepository> {
    private final Dependencies dependencies;

    DependenciesPlanesRepositoryProvider(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public PlanesRepository get() {
      // Asks Dependencies on every call. A null result throws NullPointerException with this
      // message instead of reaching the interactor.
      return Preconditions.checkNotNull(dependencies.getPlanesRepository(), "Cannot return null from a non-@Nullable component method");

    }
  }

  private static class DependenciesRemoteConfigRepositoryProvider implements Provider<AsRemoteConfigRepository> {
    private final Dependencies dependencies;

    DependenciesRemoteConfigRepositoryProvider(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AsRemoteConfigRepository get() {
      return Preconditions.checkNotNull(dependencies.getRemoteConfigRepository(), "Cannot return null from a non-@Nullable component method");

    }
  }
}
