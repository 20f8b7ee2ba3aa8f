/*
 * Wires the rate-us feature for Dagger: CoreRateUsDependencies supplies the Application, which
 * feeds RateUsPreferencesImpl, which in turn feeds RateUsConditionsTrackerImpl. factory().create
 * builds the component and runs initialize once, and rateUsConditionsTracker then returns a
 * tracker built on first request and reused afterwards.
 */
package com.calbelor.core.rateus.di;

import android.app.Application;

import com.calbelor.core.rateus.preferences.RateUsPreferencesImpl;
import com.calbelor.core.rateus.preferences.RateUsPreferencesImpl_Factory;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.rateus.tracker.RateUsConditionsTrackerImpl;
import com.calbelor.core.rateus.tracker.RateUsConditionsTrackerImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreRateUsComponent implements CoreRateUsComponent {
  private Provider<Application> applicationProvider;

  private Provider<RateUsPreferencesImpl> rateUsPreferencesImplProvider;

  private Provider<RateUsConditionsTrackerImpl> rateUsConditionsTrackerImplProvider;

  private DaggerCoreRateUsComponent(CoreRateUsDependencies coreRateUsDependenciesParam) {

    initialize(coreRateUsDependenciesParam);

  }

  public static CoreRateUsComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreRateUsDependencies coreRateUsDependenciesParam) {
    this.applicationProvider = new ApplicationProvider(coreRateUsDependenciesParam);
    // DoubleCheck builds the preferences at most once per component, and this field must be
    // assigned before the next line, since the tracker factory keeps the provider reference it
    // receives and a null here would fail on first use.
    this.rateUsPreferencesImplProvider = DoubleCheck.provider(RateUsPreferencesImpl_Factory.create(applicationProvider));
    // The raw Provider cast lets a provider of the implementation type pass where
    // Provider<RateUsPreferences> is expected, because Java generic types are invariant; the
    // unchecked warning this causes is suppressed on the method.
    this.rateUsConditionsTrackerImplProvider = DoubleCheck.provider(RateUsConditionsTrackerImpl_Factory.create((Provider) rateUsPreferencesImplProvider));
  }

  @Override
  public RateUsConditionsTracker rateUsConditionsTracker() {
    return rateUsConditionsTrackerImplProvider.get();
  }

  private static final class Factory implements CoreRateUsComponent.Factory {
    @Override
    public CoreRateUsComponent create(CoreRateUsDependencies coreRateUsDependencies) {
      Preconditions.checkNotNull(coreRateUsDependencies);
      return new DaggerCoreRateUsComponent(coreRateUsDependencies);
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final CoreRateUsDependencies coreRateUsDependencies;

    ApplicationProvider(CoreRateUsDependencies coreRateUsDependencies) {
      this.coreRateUsDependencies = coreRateUsDependencies;
    }

    @Override
    public Application get() {
      // Not memoized, so each call asks the dependencies object again, and a null result throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(coreRateUsDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
