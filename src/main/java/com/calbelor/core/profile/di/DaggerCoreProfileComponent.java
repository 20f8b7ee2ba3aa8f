/*
 * Implements CoreProfileComponent, exposing one ProfilePreferences built as a
 * ProfilePreferencesImpl from the Application and BuildInfo supplied by CoreProfileDependencies.
 * factory().create() checks the dependencies and constructs the component. Its initialize() wires
 * two bridging providers into a DoubleCheck-wrapped ProfilePreferencesImpl factory. The
 * implementation is built on the first profilePreferences() call, and the same object is returned
 * afterwards for this component.
 */
package com.calbelor.core.profile.di;

import android.app.Application;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl;
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl_Factory;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreProfileComponent implements CoreProfileComponent {
  private Provider<Application> applicationProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<ProfilePreferencesImpl> profilePreferencesImplProvider;

  private DaggerCoreProfileComponent(CoreProfileDependencies coreProfileDependenciesParam) {

    initialize(coreProfileDependenciesParam);

  }

  public static CoreProfileComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreProfileDependencies coreProfileDependenciesParam) {
    this.applicationProvider = new com_calbelor_core_profile_di_CoreProfileDependencies_application(coreProfileDependenciesParam);
    this.buildInfoProvider = new com_calbelor_core_profile_di_CoreProfileDependencies_buildInfo(coreProfileDependenciesParam);
    // DoubleCheck gives one ProfilePreferencesImpl per component. Both bridging providers must be
    // assigned first, because create() keeps the references it receives.
    this.profilePreferencesImplProvider = DoubleCheck.provider(ProfilePreferencesImpl_Factory.create(applicationProvider, buildInfoProvider));

  }

  @Override
  public ProfilePreferences profilePreferences() {
    // Returns the implementation through the ProfilePreferences interface. The first call triggers
    // construction; until then initialize() has only stored providers and read nothing from the
    // dependencies.
    return profilePreferencesImplProvider.get();
  }

  private static final class Factory implements CoreProfileComponent.Factory {
    @Override
    public CoreProfileComponent create(CoreProfileDependencies coreProfileDependencies) {
      // Null dependencies are rejected up front. No module is created here, unlike in the location
      // component.
      Preconditions.checkNotNull(coreProfileDependencies);
      return new DaggerCoreProfileComponent(coreProfileDependencies);
    }
  }

  private static class com_calbelor_core_profile_di_CoreProfileDependencies_buildInfo implements Provider<BuildInfo> {
    private final CoreProfileDependencies coreProfileDependencies;

    com_calbelor_core_profile_di_CoreProfileDependencies_buildInfo(CoreProfileDependencies coreProfileDependencies) {
      this.coreProfileDependencies = coreProfileDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(coreProfileDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uncached bridge: every get() calls application() on the dependencies and throws a
   * NullPointerException if it returns null.
   */
  private static class com_calbelor_core_profile_di_CoreProfileDependencies_application implements Provider<Application> {
    private final CoreProfileDependencies coreProfileDependencies;

    com_calbelor_core_profile_di_CoreProfileDependencies_application(CoreProfileDependencies coreProfileDependencies) {
      this.coreProfileDependencies = coreProfileDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(coreProfileDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
