/*
 * Builds LogoutProcessor objects for Dagger from auth analytics and eight social network clients,
 * each held behind its own javax.inject.Provider. The constructor and create only store the
 * providers. Each get() resolves all nine in declaration order and passes them through newInstance
 * to the LogoutProcessor constructor, so every call returns a new processor. The network provider
 * types are the same ones LoginPresenter_Factory uses, so the network client set here lines up
 * with the login side.
 */
package com.calbelor.feature.auth.logout;

import com.calbelor.feature.auth.analytics.AuthAnalytics;
import com.ixdelia.core.socialauth.facebook.FacebookNetwork;
import com.ixdelia.core.socialauth.google.GoogleNetwork;
import com.ixdelia.core.socialauth.line.LineNetwork;
import com.ixdelia.core.socialauth.mailru.MailRuNetwork;
import com.ixdelia.core.socialauth.ok.OkNetwork;
import com.ixdelia.core.socialauth.twitter.TwitterNetwork;
import com.ixdelia.core.socialauth.vk.VkNetwork;
import com.ixdelia.core.socialauth.wechat.WeChatNetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory this object serves as the Provider<LogoutProcessor>. No processor is kept
 * between calls.
 */
public final class LogoutProcessor_Factory implements Factory<LogoutProcessor> {
  private final Provider<AuthAnalytics> authAnalyticsProvider;

  /**
   * From here to weChatNetworkProvider there is one field per social network client, eight in all.
   * They follow the order of the constructor's parameters.
   */
  private final Provider<VkNetwork> vkNetworkProvider;

  private final Provider<GoogleNetwork> googleNetworkProvider;

  private final Provider<FacebookNetwork> facebookNetworkProvider;

  private final Provider<TwitterNetwork> twitterNetworkProvider;

  private final Provider<MailRuNetwork> mailRuNetworkProvider;

  private final Provider<OkNetwork> okNetworkProvider;

  private final Provider<LineNetwork> lineNetworkProvider;

  private final Provider<WeChatNetwork> weChatNetworkProvider;

  /**
   * Stores each provider reference and calls none of them. A null provider therefore shows up only
   * as a NullPointerException inside get().
   */
  public LogoutProcessor_Factory(Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<VkNetwork> vkNetworkProvider, Provider<GoogleNetwork> googleNetworkProvider,
      Provider<FacebookNetwork> facebookNetworkProvider,
      Provider<TwitterNetwork> twitterNetworkProvider,
      Provider<MailRuNetwork> mailRuNetworkProvider, Provider<OkNetwork> okNetworkProvider,
      Provider<LineNetwork> lineNetworkProvider, Provider<WeChatNetwork> weChatNetworkProvider) {
    this.authAnalyticsProvider = authAnalyticsProvider;
    this.vkNetworkProvider = vkNetworkProvider;
    this.googleNetworkProvider = googleNetworkProvider;
    this.facebookNetworkProvider = facebookNetworkProvider;
    this.twitterNetworkProvider = twitterNetworkProvider;
    this.mailRuNetworkProvider = mailRuNetworkProvider;
    this.okNetworkProvider = okNetworkProvider;
    this.lineNetworkProvider = lineNetworkProvider;
    this.weChatNetworkProvider = weChatNetworkProvider;
  }

  @Override
  public LogoutProcessor get() {
    // The nine providers are called from left to right. An exception in one stops the calls after
    // it, and no processor is created.
    return newInstance(authAnalyticsProvider.get(), vkNetworkProvider.get(), googleNetworkProvider.get(), facebookNetworkProvider.get(), twitterNetworkProvider.get(), mailRuNetworkProvider.get(), okNetworkProvider.get(), lineNetworkProvider.get(), weChatNetworkProvider.get());
  }

  /**
   * Static form of the constructor that passes the nine providers through unchanged.
   */
  public static LogoutProcessor_Factory create(Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<VkNetwork> vkNetworkProvider, Provider<GoogleNetwork> googleNetworkProvider,
      Provider<FacebookNetwork> facebookNetworkProvider,
      Provider<TwitterNetwork> twitterNetworkProvider,
      Provider<MailRuNetwork> mailRuNetworkProvider, Provider<OkNetwork> okNetworkProvider,
      Provider<LineNetwork> lineNetworkProvider, Provider<WeChatNetwork> weChatNetworkProvider) {
    return new LogoutProcessor_Factory(authAnalyticsProvider, vkNetworkProvider, googleNetworkProvider, facebookNetworkProvider, twitterNetworkProvider, mailRuNetworkProvider, okNetworkProvider, lineNetworkProvider, weChatNetworkProvider);
  }

  /**
   * Builds a processor from dependencies that are already resolved. It is also the single place
   * where get() calls the constructor.
   */
  public static LogoutProcessor newInstance(AuthAnalytics authAnalytics, VkNetwork vkNetwork,
      GoogleNetwork googleNetwork, FacebookNetwork facebookNetwork, TwitterNetwork twitterNetwork,
      MailRuNetwork mailRuNetwork, OkNetwork okNetwork, LineNetwork lineNetwork,
      WeChatNetwork weChatNetwork) {
    // The argument order must stay in step with the LogoutProcessor constructor and with the order
    // of the calls in get().
    return new LogoutProcessor(authAnalytics, vkNetwork, googleNetwork, facebookNetwork, twitterNetwork, mailRuNetwork, okNetwork, lineNetwork, weChatNetwork);
  }
}
