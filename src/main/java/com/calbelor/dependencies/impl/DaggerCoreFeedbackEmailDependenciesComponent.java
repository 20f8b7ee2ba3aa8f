/*
 * Supplies the Application, BuildInfo, feature flags and a token string. The first three come from
 * a single ApplicationApi and the token from a NetworkKeysApi. The Factory checks both inputs for
 * null before building, and each accessor forwards to its Api on every call and rejects a null
 * result.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.app.ApplicationApi;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Preconditions;

public final class DaggerCoreFeedbackEmailDependenciesComponent implements CoreFeedbackEmailDependenciesComponent {
  private final ApplicationApi applicationApi;

  private final NetworkKeysApi networkKeysApi;

  private DaggerCoreFeedbackEmailDependenciesComponent(
      ApplicationApi applicationApiParam,
      NetworkKeysApi networkKeysApiParam) {

    this.applicationApi = applicationApiParam;
    this.networkKeysApi = networkKeysApiParam;

  }

  public static CoreFeedbackEmailDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(
            applicationApi.application(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(
            applicationApi.buildInfo(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public FeatureFlagsRepository featureFlagsRepository() {
    return Preconditions.checkNotNull(
            applicationApi.featureFlagsRepository(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public String token() {
    // Only null is rejected here; the content of the string is not inspected.
    return Preconditions.checkNotNull(
            networkKeysApi.token(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  private static final class Factory implements CoreFeedbackEmailDependenciesComponent.Factory {
    @Override
    public CoreFeedbackEmailDependenciesComponent create(
        ApplicationApi applicationApi,
        NetworkKeysApi networkKeysApi) {
      // Both checks run before construction. Because applicationApi is checked first, it is the
      // one reported when both are null.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(networkKeysApi);
      return new DaggerCoreFeedbackEmailDependenciesComponent(applicationApi, networkKeysApi);
    }
  }
}
