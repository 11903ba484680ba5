/*
 * Writes a TimerPresenter's prefs field, either via injectMembers pulling from the held provider
 * or via static injectPrefs, which the component invokes with its memoized preferences.
 */
package com.evtatix.sextimer.screens.timer;

import com.evtatix.sextimer.utils.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimerPresenter_MembersInjector implements MembersInjector<TimerPresenter> {
  private final Provider<UserPreferences> prefsProvider;

  public TimerPresenter_MembersInjector(Provider<UserPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TimerPresenter> create(Provider<UserPreferences> prefsProvider) {
    return new TimerPresenter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(TimerPresenter instance) {
    // Each injection calls get() again; whether presenters share one object depends on the
    // provider given to create.
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(TimerPresenter instance, UserPreferences prefs) {
    instance.prefs = prefs;
  }
}
