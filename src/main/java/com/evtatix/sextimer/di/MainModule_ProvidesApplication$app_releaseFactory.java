/*
 * Adapts the module's Application-providing method to a Provider so the component can wrap it in a
 * caching provider. Both get() and provideInstance route through the proxy, which calls the module
 * on every call.
 */
package com.evtatix.sextimer.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesApplication$app_releaseFactory implements Factory<Application> {
  private final MainModule module;

  public MainModule_ProvidesApplication$app_releaseFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(MainModule module) {
    return proxyProvidesApplication$app_release(module);
  }

  public static MainModule_ProvidesApplication$app_releaseFactory create(MainModule module) {
    return new MainModule_ProvidesApplication$app_releaseFactory(module);
  }

  public static Application proxyProvidesApplication$app_release(MainModule instance) {
    // A null result becomes an immediate error carrying this message, instead of a null injected
    // downstream.
    return Preconditions.checkNotNull(instance.providesApplication$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
