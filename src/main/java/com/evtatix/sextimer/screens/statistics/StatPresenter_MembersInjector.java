/*
 * Assigns a StatPresenter its prefs field, through injectMembers using the stored provider or
 * through static injectPrefs, the path the component takes with its single cached preferences
 * object.
 */
package com.evtatix.sextimer.screens.statistics;

import com.evtatix.sextimer.utils.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatPresenter_MembersInjector implements MembersInjector<StatPresenter> {
  private final Provider<UserPreferences> prefsProvider;

  public StatPresenter_MembersInjector(Provider<UserPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<StatPresenter> create(Provider<UserPreferences> prefsProvider) {
    return new StatPresenter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(StatPresenter instance) {
    // A fresh get() per call means instances share preferences only if the supplied provider
    // caches.
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(StatPresenter instance, UserPreferences prefs) {
    instance.prefs = prefs;
  }
}
