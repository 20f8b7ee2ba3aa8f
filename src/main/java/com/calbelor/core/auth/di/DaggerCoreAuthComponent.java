/*
 * Holds one AuthFeatureAvailability passed in through a builder and returns it unchanged from
 * authAvailability(). The builder rejects null when the value is set and refuses to build if it
 * was never set. Each build() call creates a new component, but repeated builds from one builder
 * share the same object.
 */
package com.calbelor.core.auth.di;

import com.calbelor.core.auth.feature.AuthFeatureAvailability;

import dagger.internal.Preconditions;

public final class DaggerCoreAuthComponent implements CoreAuthComponent {
  private final AuthFeatureAvailability bindAuthFeatureAvailability;

  private DaggerCoreAuthComponent(AuthFeatureAvailability bindAuthFeatureAvailabilityParam) {
    this.bindAuthFeatureAvailability = bindAuthFeatureAvailabilityParam;
  }

  public static CoreAuthComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public AuthFeatureAvailability authAvailability() {
    return bindAuthFeatureAvailability;
  }

  private static final class Builder implements CoreAuthComponent.Builder {
    private AuthFeatureAvailability bindAuthFeatureAvailability;

    @Override
    public Builder bindAuthFeatureAvailability(AuthFeatureAvailability authFeatureAvailability) {
      // Calling the setter again replaces the earlier value. Null throws immediately rather than
      // at build().
      this.bindAuthFeatureAvailability = Preconditions.checkNotNull(authFeatureAvailability);
      return this;
    }

    @Override
    public CoreAuthComponent build() {
      // This throws if bindAuthFeatureAvailability(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(bindAuthFeatureAvailability, AuthFeatureAvailability.class);
      return new DaggerCoreAuthComponent(bindAuthFeatureAvailability);
    }
  }
}
