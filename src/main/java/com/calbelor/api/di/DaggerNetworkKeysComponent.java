/*
 * Produces two strings, a token and a host, from a NetworkKeysModule and a NetworkKeysDependencies
 * object. The Builder checks that both inputs are set, and initialize links the providers. The
 * token is derived from the Application; the host is derived from DeviceInfo and BuildInfo. Both
 * string providers are wrapped in DoubleCheck, so each module method runs at most once per
 * component, on the first token() or host() call.
 */
package com.calbelor.api.di;

import android.app.Application;

import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * token() and host() are the only values this component exposes.
 */
public final class DaggerNetworkKeysComponent implements NetworkKeysComponent {
  private Provider<Application> applicationProvider;

  private Provider<String> provideTokenProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<String> provideHostProvider;

  private DaggerNetworkKeysComponent(NetworkKeysModule networkKeysModuleParam, NetworkKeysDependencies networkKeysDependenciesParam) {

    initialize(networkKeysModuleParam, networkKeysDependenciesParam);
  }

  public static NetworkKeysComponent.Builder builder() {
    return new DaggerNetworkKeysComponent.Builder();
  }

  /**
   * The order matters only because each create call stores the provider fields as they are at that
   * moment: applicationProvider must precede the token factory, and deviceInfo and buildInfo must
   * precede the host factory.
   */
  private void initialize(final NetworkKeysModule networkKeysModuleParam,
      final NetworkKeysDependencies networkKeysDependenciesParam) {
    this.applicationProvider = new NetworkKeysDependenciesApplicationProvider(networkKeysDependenciesParam);
    // Memoized, so NetworkKeysModule.provideToken is called once; later token() calls return the
    // cached string even if the Application's state changes.
    this.provideTokenProvider = DoubleCheck.provider(NetworkKeysModule_ProvideTokenFactory.create(networkKeysModuleParam, applicationProvider));
    this.deviceInfoProvider = new NetworkKeysDependenciesDeviceInfoProvider(networkKeysDependenciesParam);
    this.buildInfoProvider = new NetworkKeysDependenciesBuildInfoProvider(networkKeysDependenciesParam);
    // The host depends on both device and build info; it is computed on the first host() call and
    // then cached.
    this.provideHostProvider = DoubleCheck.provider(NetworkKeysModule_ProvideHostFactory.create(networkKeysModuleParam, deviceInfoProvider, buildInfoProvider));
  }

  /**
   * A null from the module never reaches the caller, because the factory's null check throws
   * first.
   */
  @Override
  public String token() {
    return provideTokenProvider.get();
  }

  @Override
  public String host() {
    return provideHostProvider.get();
  }

  /**
   * Same contract as the network builder: the setters reject null with a NullPointerException, and
   * build throws IllegalStateException if either value is missing.
   */
  private static final class Builder implements NetworkKeysComponent.Builder {
    private NetworkKeysDependencies networkKeysDependencies;

    private NetworkKeysModule networkKeysModule;

    private Builder() {
    }

    @Override
    public DaggerNetworkKeysComponent.Builder networkKeysDependencies(NetworkKeysDependencies networkKeysDependencies) {
      this.networkKeysDependencies = Preconditions.checkNotNull(networkKeysDependencies);
      return this;
    }

    @Override
    public DaggerNetworkKeysComponent.Builder networkKeysModule(NetworkKeysModule networkKeysModule) {
      this.networkKeysModule = Preconditions.checkNotNull(networkKeysModule);
      return this;
    }

    @Override
    public NetworkKeysComponent build() {
      Preconditions.checkBuilderRequirement(networkKeysDependencies, NetworkKeysDependencies.class);
      Preconditions.checkBuilderRequirement(networkKeysModule, NetworkKeysModule.class);
      return new DaggerNetworkKeysComponent(networkKeysModule, networkKeysDependencies);
    }
  }

  /**
   * Like the other two nested providers, this forwards each get() to NetworkKeysDependencies and
   * turns a null result into a NullPointerException.
   */
  private static class NetworkKeysDependenciesApplicationProvider implements Provider<Application> {
    private final NetworkKeysDependencies networkKeysDependencies;

    NetworkKeysDependenciesApplicationProvider(NetworkKeysDependencies networkKeysDependencies) {
      this.networkKeysDependencies = networkKeysDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(networkKeysDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkKeysDependenciesDeviceInfoProvider implements Provider<DeviceInfo> {
    private final NetworkKeysDependencies networkKeysDependencies;

    NetworkKeysDependenciesDeviceInfoProvider(NetworkKeysDependencies networkKeysDependencies) {
      this.networkKeysDependencies = networkKeysDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(networkKeysDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkKeysDependenciesBuildInfoProvider implements Provider<BuildInfo> {
    private final NetworkKeysDependencies networkKeysDependencies;

    NetworkKeysDependenciesBuildInfoProvider(NetworkKeysDependencies networkKeysDependencies) {
      this.networkKeysDependencies = networkKeysDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(networkKeysDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
