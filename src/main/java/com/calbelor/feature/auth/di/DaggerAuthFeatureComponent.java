/*
 * Builds the auth feature's object graph from an AuthFeatureDependencies instance and exposes two
 * entry points, the login presenter and the logout processor. The factory null-checks the
 * dependencies and pairs them with a new AuthFeatureModule. initialize then wraps each dependency
 * accessor in a small Provider and chains module factories for the auth API, eight social-network
 * clients, analytics, the presenter and the processor. Providers wrapped in DoubleCheck keep their
 * first result, so within one component both entry points share the same network clients and
 * analytics object. The pass-through providers call the dependencies on every request and reject
 * null results.
 */
package com.calbelor.feature.auth.di;

import android.app.Application;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.feature.auth.analytics.AuthAnalytics;
import com.calbelor.feature.auth.analytics.AuthAnalytics_Factory;
import com.calbelor.feature.auth.api.AuthApi;
import com.calbelor.feature.auth.login.LoginPresenter;
import com.calbelor.feature.auth.login.LoginPresenter_Factory;
import com.calbelor.feature.auth.logout.LogoutProcessor;
import com.calbelor.feature.auth.logout.LogoutProcessor_Factory;
import com.ixdelia.core.socialauth.facebook.FacebookNetwork;
import com.ixdelia.core.socialauth.google.GoogleNetwork;
import com.ixdelia.core.socialauth.line.LineNetwork;
import com.ixdelia.core.socialauth.mailru.MailRuNetwork;
import com.ixdelia.core.socialauth.ok.OkNetwork;
import com.ixdelia.core.socialauth.twitter.TwitterNetwork;
import com.ixdelia.core.socialauth.vk.VkNetwork;
import com.ixdelia.core.socialauth.wechat.WeChatNetwork;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds one Provider field per binding; all of them are assigned in initialize before either entry
 * point can be called.
 */
public final class DaggerAuthFeatureComponent implements AuthFeatureComponent {
  private Provider<AppRouter> appRouterProvider;

  private Provider<Application> applicationProvider;

  private Provider<AuthAnalytics> authAnalyticsProvider;

  private Provider<AuthProcessor> authProcessorProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<ColorProvider> colorProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<LogoutProcessor> logoutProcessorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<AuthApi> provideAuthApiProvider;

  private Provider<FacebookNetwork> provideFacebookNetworkProvider;

  private Provider<GoogleNetwork> provideGoogleNetworkProvider;

  private Provider<LineNetwork> provideLineNetworkProvider;

  private Provider<MailRuNetwork> provideMailRuNetworkProvider;

  private Provider<OkNetwork> provideOkNetworkProvider;

  private Provider<TwitterNetwork> provideTwitterNetworkProvider;

  private Provider<VkNetwork> provideVkNetworkProvider;

  private Provider<WeChatNetwork> provideWeChatNetworkProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<StatisticsTracker> statisticsTrackerProvider;

  private Provider<StringProvider> stringProvider;

  /**
   * The constructor is private, so the only way in is factory().create, which has already checked
   * the dependencies for null.
   */
  private DaggerAuthFeatureComponent(AuthFeatureModule authFeatureModuleParam, AuthFeatureDependencies authFeatureDependenciesParam) {

    initialize(authFeatureModuleParam, authFeatureDependenciesParam);
  }

  public static AuthFeatureComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The order of assignments matters: each field must be set before it is passed to a factory
   * below, because a factory keeps the Provider reference it is given. For example, the auth API
   * provider reads the client, build-info and scheduler fields set just above it; moving it higher
   * would hand it null fields. Nothing here calls get(), so no dependency is fetched and no object
   * is built yet.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AuthFeatureModule authFeatureModuleParam, final AuthFeatureDependencies authFeatureDependenciesParam) {
    this.appRouterProvider = new AppRouterProvider(authFeatureDependenciesParam);
    this.buildInfoProvider = new BuildInfoProvider(authFeatureDependenciesParam);
    this.rxSchedulersProvider = new RxSchedulersProvider(authFeatureDependenciesParam);
    this.okHttpClientProvider = new OkHttpClientProvider(authFeatureDependenciesParam);
    // The first get() builds the AuthApi from the HTTP client, build info and schedulers, and
    // every later get() returns that same object for this component.
    this.provideAuthApiProvider = DoubleCheck.provider(AuthFeatureModule_ProvideAuthApiFactory.create(authFeatureModuleParam, okHttpClientProvider, buildInfoProvider, rxSchedulersProvider));
    this.authProcessorProvider = new AuthProcessorProvider(authFeatureDependenciesParam);
    this.stringProvider = new StringProviderProvider(authFeatureDependenciesParam);
    this.colorProvider = new ColorProviderProvider(authFeatureDependenciesParam);
    this.applicationProvider = new ApplicationProvider(authFeatureDependenciesParam);
    // Only the VK, Facebook and Twitter clients take the Application; the other five are built
    // from build info alone. Each client is cached, so login and logout work on one instance per
    // network.
    this.provideVkNetworkProvider = DoubleCheck.provider(AuthFeatureModule_ProvideVkNetworkFactory.create(authFeatureModuleParam, applicationProvider, buildInfoProvider));
    this.provideGoogleNetworkProvider = DoubleCheck.provider(AuthFeatureModule_ProvideGoogleNetworkFactory.create(authFeatureModuleParam, buildInfoProvider));
    this.provideFacebookNetworkProvider = DoubleCheck.provider(AuthFeatureModule_ProvideFacebookNetworkFactory.create(authFeatureModuleParam, applicationProvider, buildInfoProvider));
    this.provideTwitterNetworkProvider = DoubleCheck.provider(AuthFeatureModule_ProvideTwitterNetworkFactory.create(authFeatureModuleParam, applicationProvider, buildInfoProvider));
    this.provideMailRuNetworkProvider = DoubleCheck.provider(AuthFeatureModule_ProvideMailRuNetworkFactory.create(authFeatureModuleParam, buildInfoProvider));
    this.provideOkNetworkProvider = DoubleCheck.provider(AuthFeatureModule_ProvideOkNetworkFactory.create(authFeatureModuleParam, buildInfoProvider));
    this.provideLineNetworkProvider = DoubleCheck.provider(AuthFeatureModule_ProvideLineNetworkFactory.create(authFeatureModuleParam, buildInfoProvider));
    this.provideWeChatNetworkProvider = DoubleCheck.provider(AuthFeatureModule_ProvideWeChatNetworkFactory.create(authFeatureModuleParam, buildInfoProvider));
    this.statisticsTrackerProvider = new StatisticsTrackerProvider(authFeatureDependenciesParam);
    // A single cached AuthAnalytics is passed to both the presenter and the logout processor, so
    // their events go through one object.
    this.authAnalyticsProvider = DoubleCheck.provider(AuthAnalytics_Factory.create(statisticsTrackerProvider));
    // The presenter is cached too, so repeated presenter() calls on one component return the same
    // instance rather than a fresh one per screen.
    this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(appRouterProvider, buildInfoProvider, rxSchedulersProvider, provideAuthApiProvider, authProcessorProvider, stringProvider, colorProvider, provideVkNetworkProvider, provideGoogleNetworkProvider, provideFacebookNetworkProvider, provideTwitterNetworkProvider, provideMailRuNetworkProvider, provideOkNetworkProvider, provideLineNetworkProvider, provideWeChatNetworkProvider, authAnalyticsProvider));
    // Takes the same eight network providers as the presenter, so sign-out acts on the client
    // objects that login used.
    this.logoutProcessorProvider = DoubleCheck.provider(LogoutProcessor_Factory.create(authAnalyticsProvider, provideVkNetworkProvider, provideGoogleNetworkProvider, provideFacebookNetworkProvider, provideTwitterNetworkProvider, provideMailRuNetworkProvider, provideOkNetworkProvider, provideLineNetworkProvider, provideWeChatNetworkProvider));
  }

  @Override
  public LoginPresenter presenter() {
    // The first call builds the presenter and everything it needs that is not yet cached, pulling
    // the pass-through dependencies on demand. Later calls return the stored presenter.
    return loginPresenterProvider.get();
  }

  @Override
  public LogoutProcessor logoutProcessor() {
    // If presenter() ran first, the analytics and network clients already exist and are reused
    // here; otherwise this call creates them.
    return logoutProcessorProvider.get();
  }

  /**
   * Implements the component's declared factory interface; factory() returns a new one on each
   * call, and it holds no state.
   */
  private static final class Factory implements AuthFeatureComponent.Factory {
    @Override
    public AuthFeatureComponent create(AuthFeatureDependencies authFeatureDependenciesParam) {
      // Rejects a null argument at creation time, rather than letting it fail later on the first
      // get() of a pass-through provider.
      Preconditions.checkNotNull(authFeatureDependenciesParam);
      // Each component gets its own module instance, so nothing the module holds is shared between
      // components.
      return new DaggerAuthFeatureComponent(new AuthFeatureModule(), authFeatureDependenciesParam);
    }
  }

  /**
   * Pass-through providers like this one cache nothing: every get() calls the dependency accessor
   * again, and a null return makes checkNotNull throw with the given message.
   */
  private static class AppRouterProvider implements Provider<AppRouter> {
    private final AuthFeatureDependencies authFeatureDependencies;

    AppRouterProvider(AuthFeatureDependencies authFeatureDependencies) {
      this.authFeatureDependencies = authFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(authFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the VK, Facebook and Twitter client factories read this, and since those are cached, it
   * is normally called once per client.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AuthFeatureDependencies authFeatureDependencies;

    ApplicationProvider(AuthFeatureDependencies authFeatureDependencies) {
      this.authFeatureDependencies = authFeatureDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(authFeatureDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the presenter, so it is read while the presenter is first built.
   */
  private static class AuthProcessorProvider implements Provider<AuthProcessor> {
    private final AuthFeatureDependencies authFeatureDependencies;

    AuthProcessorProvider(AuthFeatureDependencies authFeatureDependencies) {
      this.authFeatureDependencies = authFeatureDependencies;
    }

    @Override
    public AuthProcessor get() {
      return Preconditions.checkNotNull(authFeatureDependencies.authProcessor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Build info goes to the API, every network client and the presenter. Because this provider does
   * not cache, buildInfo() may be called once for each of those consumers.
   */
  private static class BuildInfoProvider implements Provider<BuildInfo> {
    private final AuthFeatureDependencies authFeatureDependencies;

    BuildInfoProvider(AuthFeatureDependencies authFeatureDependencies) {
      this.authFeatureDependencies = authFeatureDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(authFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the string provider, this is used only to build the presenter.
   */
  private static class ColorProviderProvider implements Provider<ColorProvider> {
    private final AuthFeatureDependencies authFeatureDependencies;

    ColorProviderProvider(AuthFeatureDependencies authFeatureDependencies) {
      this.authFeatureDependencies = authFeatureDependencies;
    }

    @Override
    public ColorProvider get() {
      return Preconditions.checkNotNull(authFeatureDependencies.colorProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The client is consumed only by the cached AuthApi provider, so okHttpClient() is normally
   * requested once per component.
   */
  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AuthFeatureDependencies authFeatureDependencies;

    OkHttpClientProvider(AuthFeatureDependencies authFeatureDependencies) {
      this.authFeatureDependencies = authFeatureDependencies;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(authFeatureDependencies.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Schedulers reach both the auth API and the presenter; each build calls rxSchedulers()
   * separately.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AuthFeatureDependencies authFeatureDependencies;

    RxSchedulersProvider(AuthFeatureDependencies authFeatureDependencies) {
      this.authFeatureDependencies = authFeatureDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(authFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the cached AuthAnalytics, so the tracker is fetched when analytics is first
   * built.
   */
  private static class StatisticsTrackerProvider implements Provider<StatisticsTracker> {
    private final AuthFeatureDependencies authFeatureDependencies;

    StatisticsTrackerProvider(AuthFeatureDependencies authFeatureDependencies) {
      this.authFeatureDependencies = authFeatureDependencies;
    }

    @Override
    public StatisticsTracker get() {
      return Preconditions.checkNotNull(authFeatureDependencies.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies strings only to the presenter; no other binding here depends on it.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AuthFeatureDependencies authFeatureDependencies;

    StringProviderProvider(AuthFeatureDependencies authFeatureDependencies) {
      this.authFeatureDependencies = authFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(authFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
