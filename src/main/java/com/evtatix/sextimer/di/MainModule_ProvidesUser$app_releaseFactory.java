/*
 * Supplies UserPreferences by asking a nested Application provider for its value and passing it to
 * the module method. Nothing is cached here: each get() calls both the Application provider and
 * the module, and the component adds caching by wrapping this factory.
 */
package com.evtatix.sextimer.di;

import android.app.Application;

import com.evtatix.sextimer.utils.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesUser$app_releaseFactory implements Factory<UserPreferences> {
  private final MainModule module;

  private final Provider<Application> contextProvider;

  public MainModule_ProvidesUser$app_releaseFactory(MainModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static UserPreferences provideInstance(MainModule module,
      Provider<Application> contextProvider) {
    // contextProvider.get() is resolved on every call; when it is the component's cached provider,
    // the module always receives the same Application.
    return proxyProvidesUser$app_release(module, contextProvider.get());
  }

  public static MainModule_ProvidesUser$app_releaseFactory create(MainModule module,
      Provider<Application> contextProvider) {
    return new MainModule_ProvidesUser$app_releaseFactory(module, contextProvider);
  }

  public static UserPreferences proxyProvidesUser$app_release(MainModule instance,
      Application context) {
    return Preconditions.checkNotNull(instance.providesUser$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
