/*
 * Assembles the developer-feature object graph. A Builder collects a DeveloperFeatureAvailability
 * and a CoreDeveloperDependencies, checks that both were set, and constructs the component. The
 * constructor keeps the availability as given and wires two providers: Application is read lazily
 * from the dependencies, and DeveloperPreferencesImpl is built from it once and then reused.
 * Callers reach both objects through developerFeatureAvailability() and developerPreferences().
 */
package com.calbelor.core.developer.di;

import android.app.Application;

import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl;
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreDeveloperComponent implements CoreDeveloperComponent {
  private Provider<Application> applicationProvider;

  private Provider<DeveloperPreferencesImpl> developerPreferencesImplProvider;

  /**
   * Held directly rather than behind a provider, so every developerFeatureAvailability() call
   * returns the very instance passed to the builder.
   */
  private final DeveloperFeatureAvailability bindDeveloperFeatureAvailability;

  private DaggerCoreDeveloperComponent(CoreDeveloperDependencies coreDeveloperDependenciesParam,
      DeveloperFeatureAvailability bindDeveloperFeatureAvailabilityParam) {
    this.bindDeveloperFeatureAvailability = bindDeveloperFeatureAvailabilityParam;
    // initialize only creates providers and calls no dependency method, so an application() that
    // returns null is not detected until preferences are first requested.
    initialize(coreDeveloperDependenciesParam, bindDeveloperFeatureAvailabilityParam);

  }

  public static CoreDeveloperComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreDeveloperDependencies coreDeveloperDependenciesParam,
      final DeveloperFeatureAvailability bindDeveloperFeatureAvailabilityParam) {
    this.applicationProvider = new ApplicationProvider(coreDeveloperDependenciesParam);
    // DoubleCheck memoizes the factory, so the first developerPreferences() call creates
    // DeveloperPreferencesImpl and later calls return that same instance.
    this.developerPreferencesImplProvider = DoubleCheck.provider(DeveloperPreferencesImpl_Factory.create(applicationProvider));

  }

  @Override
  public DeveloperFeatureAvailability developerFeatureAvailability() {
    return bindDeveloperFeatureAvailability;
  }

  @Override
  public DeveloperPreferences developerPreferences() {
    return developerPreferencesImplProvider.get();
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final CoreDeveloperDependencies coreDeveloperDependencies;

    ApplicationProvider(CoreDeveloperDependencies coreDeveloperDependencies) {
      this.coreDeveloperDependencies = coreDeveloperDependencies;
    }

    @Override
    public Application get() {
      // The dependencies are queried on each get(). A null Application raises NullPointerException
      // with this message instead of being passed on.
      return Preconditions.checkNotNull(coreDeveloperDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder implements CoreDeveloperComponent.Builder {
    private DeveloperFeatureAvailability bindDeveloperFeatureAvailability;

    private CoreDeveloperDependencies coreDeveloperDependencies;

    private Builder() {
    }

    @Override
    public Builder bindDeveloperFeatureAvailability(
        DeveloperFeatureAvailability bindDeveloperFeatureAvailability) {
      // Null is rejected in the setter, so build() only has to catch setters that were never
      // called.
      this.bindDeveloperFeatureAvailability = Preconditions.checkNotNull(bindDeveloperFeatureAvailability);
      return this;
    }

    @Override
    public Builder coreDeveloperDependencies(
        CoreDeveloperDependencies coreDeveloperDependencies) {
      this.coreDeveloperDependencies = Preconditions.checkNotNull(coreDeveloperDependencies);
      return this;
    }

    @Override
    public CoreDeveloperComponent build() {
      // If either input is missing, build() throws IllegalStateException naming the absent type,
      // before any component is constructed.
      Preconditions.checkBuilderRequirement(bindDeveloperFeatureAvailability, DeveloperFeatureAvailability.class);
      Preconditions.checkBuilderRequirement(coreDeveloperDependencies, CoreDeveloperDependencies.class);
      return new DaggerCoreDeveloperComponent(coreDeveloperDependencies, bindDeveloperFeatureAvailability);
    }
  }
}
