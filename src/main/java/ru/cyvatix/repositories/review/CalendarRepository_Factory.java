/*
 * Dagger factory that builds a CalendarRepository around an Android ContentResolver; each get()
 * call fetches the resolver from the provider and constructs a new repository via newInstance,
 * while create() wraps a provider in a new factory.
 */
package ru.cyvatix.repositories.review;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarRepository_Factory implements Factory<CalendarRepository> {
  private final Provider<ContentResolver> contentResolverProvider;

  public CalendarRepository_Factory(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public CalendarRepository get() {
    return newInstance(contentResolverProvider.get());
  }

  public static CalendarRepository_Factory create(
      Provider<ContentResolver> contentResolverProvider) {
    return new CalendarRepository_Factory(contentResolverProvider);
  }

  public static CalendarRepository newInstance(ContentResolver contentResolver) {
    return new CalendarRepository(contentResolver);
  }
}
