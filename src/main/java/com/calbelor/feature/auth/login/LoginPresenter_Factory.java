/*
 * Builds LoginPresenter objects for Dagger. The class holds one javax.inject.Provider for each
 * constructor dependency: the router, build info, Rx schedulers, the auth API and processor,
 * string and color resources, eight social network clients and auth analytics. The constructor and
 * create only store these providers, and none of them is called until get(). Then get() takes a
 * value from every provider and passes them all to newInstance, which calls the LoginPresenter
 * constructor. Each get() therefore builds a new presenter, while the way the providers are bound
 * decides whether the dependencies are shared.
 */
package com.calbelor.feature.auth.login;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.feature.auth.analytics.AuthAnalytics;
import com.calbelor.feature.auth.api.AuthApi;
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Dagger's Factory lets this object act as the Provider<LoginPresenter>. It keeps no
 * instance of its own, so it never returns an earlier presenter.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AuthApi> apiProvider;

  private final Provider<AuthProcessor> authProcessorProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ColorProvider> colorProvider;

  /**
   * The eight fields from vkNetworkProvider to weChatNetworkProvider each supply one social
   * network client. They are declared in the same order as the constructor's parameters.
   */
  private final Provider<VkNetwork> vkNetworkProvider;

  private final Provider<GoogleNetwork> googleNetworkProvider;

  private final Provider<FacebookNetwork> facebookNetworkProvider;

  private final Provider<TwitterNetwork> twitterNetworkProvider;

  private final Provider<MailRuNetwork> mailRuNetworkProvider;

  private final Provider<OkNetwork> okNetworkProvider;

  private final Provider<LineNetwork> lineNetworkProvider;

  private final Provider<WeChatNetwork> weChatNetworkProvider;

  private final Provider<AuthAnalytics> analyticsProvider;

  /**
   * Each provider is stored as given, with no call and no null check. A null provider fails with
   * NullPointerException only later, when get() dereferences it.
   */
  public LoginPresenter_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AuthApi> apiProvider,
      Provider<AuthProcessor> authProcessorProvider,
      Provider<StringProvider> stringProvider,
      Provider<ColorProvider> colorProvider,
      Provider<VkNetwork> vkNetworkProvider,
      Provider<GoogleNetwork> googleNetworkProvider,
      Provider<FacebookNetwork> facebookNetworkProvider,
      Provider<TwitterNetwork> twitterNetworkProvider,
      Provider<MailRuNetwork> mailRuNetworkProvider,
      Provider<OkNetwork> okNetworkProvider,
      Provider<LineNetwork> lineNetworkProvider,
      Provider<WeChatNetwork> weChatNetworkProvider,
      Provider<AuthAnalytics> analyticsProvider) {
    this.appRouterProvider = appRouterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.apiProvider = apiProvider;
    this.authProcessorProvider = authProcessorProvider;
    this.stringProvider = stringProvider;
    this.colorProvider = colorProvider;
    this.vkNetworkProvider = vkNetworkProvider;
    this.googleNetworkProvider = googleNetworkProvider;
    this.facebookNetworkProvider = facebookNetworkProvider;
    this.twitterNetworkProvider = twitterNetworkProvider;
    this.mailRuNetworkProvider = mailRuNetworkProvider;
    this.okNetworkProvider = okNetworkProvider;
    this.lineNetworkProvider = lineNetworkProvider;
    this.weChatNetworkProvider = weChatNetworkProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LoginPresenter get() {
    // Java evaluates these sixteen get() calls from left to right. If one provider throws, the
    // providers after it are never called and no presenter is built.
    return newInstance(appRouterProvider.get(), buildInfoProvider.get(), rxSchedulersProvider.get(), apiProvider.get(), authProcessorProvider.get(), stringProvider.get(), colorProvider.get(), vkNetworkProvider.get(), googleNetworkProvider.get(), facebookNetworkProvider.get(), twitterNetworkProvider.get(), mailRuNetworkProvider.get(), okNetworkProvider.get(), lineNetworkProvider.get(), weChatNetworkProvider.get(), analyticsProvider.get());
  }

  /**
   * Static entry point that passes its sixteen providers to the constructor in the same order and
   * does nothing else.
   */
  public static LoginPresenter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AuthApi> apiProvider, Provider<AuthProcessor> authProcessorProvider,
      Provider<StringProvider> stringProvider, Provider<ColorProvider> colorProvider,
      Provider<VkNetwork> vkNetworkProvider, Provider<GoogleNetwork> googleNetworkProvider,
      Provider<FacebookNetwork> facebookNetworkProvider,
      Provider<TwitterNetwork> twitterNetworkProvider,
      Provider<MailRuNetwork> mailRuNetworkProvider, Provider<OkNetwork> okNetworkProvider,
      Provider<LineNetwork> lineNetworkProvider, Provider<WeChatNetwork> weChatNetworkProvider,
      Provider<AuthAnalytics> analyticsProvider) {
    return new LoginPresenter_Factory(appRouterProvider, buildInfoProvider, rxSchedulersProvider, apiProvider, authProcessorProvider, stringProvider, colorProvider, vkNetworkProvider, googleNetworkProvider, facebookNetworkProvider, twitterNetworkProvider, mailRuNetworkProvider, okNetworkProvider, lineNetworkProvider, weChatNetworkProvider, analyticsProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, with no Provider wrappers.
   * Because get() also goes through this method, the constructor is called from one place only.
   */
  public static LoginPresenter newInstance(AppRouter appRouter, BuildInfo buildInfo,
      RxSchedulers rxSchedulers, AuthApi api, AuthProcessor authProcessor,
      StringProvider stringProvider, ColorProvider colorProvider, VkNetwork vkNetwork,
      GoogleNetwork googleNetwork, FacebookNetwork facebookNetwork, TwitterNetwork twitterNetwork,
      MailRuNetwork mailRuNetwork, OkNetwork okNetwork, LineNetwork lineNetwork,
      WeChatNetwork weChatNetwork, AuthAnalytics analytics) {
    // This argument order must match the LoginPresenter constructor. If one side changes, the
    // parameter lists of get(), create and this method must change to match.
    return new LoginPresenter(appRouter, buildInfo, rxSchedulers, api, authProcessor, stringProvider, colorProvider, vkNetwork, googleNetwork, facebookNetwork, twitterNetwork, mailRuNetwork, okNetwork, lineNetwork, weChatNetwork, analytics);
  }
}
