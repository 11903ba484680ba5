/*
 * Builds the object graph from a MainModule and injects shared UserPreferences into presenters. A
 * Builder must receive a module before build(). Construction then wires two memoizing providers,
 * with the Application one feeding the UserPreferences one, so every inject call hands each
 * presenter the same preferences instance for the lifetime of this component.
 */
package com.evtatix.sextimer.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evtatix.sextimer.screens.auth.AuthPresenter;
import com.evtatix.sextimer.screens.auth.AuthPresenter_MembersInjector;
import com.evtatix.sextimer.screens.statistics.StatPresenter;
import com.evtatix.sextimer.screens.statistics.StatPresenter_MembersInjector;
import com.evtatix.sextimer.screens.timer.TimerPresenter;
import com.evtatix.sextimer.screens.timer.TimerPresenter_MembersInjector;
import com.evtatix.sextimer.utils.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppScope_AppComponent implements AppScope.AppComponent {
  /**
   * Wrapped in DoubleCheck, so the module method runs at most once, on the first get(), and later
   * calls reuse the cached Application.
   */
  private Provider<Application> providesApplication$app_releaseProvider;

  private Provider<UserPreferences> providesUser$app_releaseProvider;

  private DaggerAppScope_AppComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.providesApplication$app_releaseProvider = DoubleCheck.provider(MainModule_ProvidesApplication$app_releaseFactory.create(builder.mainModule));
    // Order matters: the preferences factory captures the Application provider, so that field must
    // be assigned first or the factory would hold null.
    this.providesUser$app_releaseProvider = DoubleCheck.provider(MainModule_ProvidesUser$app_releaseFactory.create(builder.mainModule, providesApplication$app_releaseProvider));
  }

  @Override
  public void inject(AuthPresenter authPresenter) {
    injectAuthPresenter(authPresenter);
  }

  @Override
  public void inject(TimerPresenter timerPresenter) {
    injectTimerPresenter(timerPresenter);
  }

  @Override
  public void inject(StatPresenter statPresenter) {
    injectStatPresenter(statPresenter);
  }

  @CanIgnoreReturnValue
  private AuthPresenter injectAuthPresenter(AuthPresenter instance) {
    AuthPresenter_MembersInjector.injectPrefs(instance, providesUser$app_releaseProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TimerPresenter injectTimerPresenter(TimerPresenter instance) {
    TimerPresenter_MembersInjector.injectPrefs(instance, providesUser$app_releaseProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private StatPresenter injectStatPresenter(StatPresenter instance) {
    StatPresenter_MembersInjector.injectPrefs(instance, providesUser$app_releaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {
    }

    public AppScope.AppComponent build() {
      // Fails fast with IllegalStateException when mainModule(...) was never called, rather than
      // failing later inside a provider.
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppScope_AppComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null module is rejected here, so build() only sees null when the setter was skipped.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }
  }
}
