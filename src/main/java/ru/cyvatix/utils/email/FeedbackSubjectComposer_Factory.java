/*
 * Supplies FeedbackSubjectComposer instances to Dagger from a single DeviceDataProvider provider.
 * get reads the provider on each call and hands the value to newInstance, while create builds the
 * factory itself. Nothing is cached, so instance sharing depends on the provider's scoping.
 */
package ru.cyvatix.utils.email;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;

public final class FeedbackSubjectComposer_Factory implements Factory<FeedbackSubjectComposer> {
  private final Provider<DeviceDataProvider> deviceDataProvider;

  public FeedbackSubjectComposer_Factory(Provider<DeviceDataProvider> deviceDataProvider) {
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public FeedbackSubjectComposer get() {
    return newInstance(
        deviceDataProvider.get());
  }

  public static FeedbackSubjectComposer_Factory create(
      Provider<DeviceDataProvider> deviceDataProvider) {  
    return new FeedbackSubjectComposer_Factory(deviceDataProvider);
  }

  public static FeedbackSubjectComposer newInstance(DeviceDataProvider deviceDataProvider) {
    return new FeedbackSubjectComposer(deviceDataProvider);
  }
}
