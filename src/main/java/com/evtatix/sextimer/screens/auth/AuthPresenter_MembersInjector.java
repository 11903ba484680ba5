/*
 * Sets the prefs field of an AuthPresenter, either from a held provider through injectMembers or
 * directly through the static injectPrefs, which the component calls with its cached preferences.
 */
package com.evtatix.sextimer.screens.auth;

import com.evtatix.sextimer.utils.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthPresenter_MembersInjector implements MembersInjector<AuthPresenter> {
  private final Provider<UserPreferences> prefsProvider;

  public AuthPresenter_MembersInjector(Provider<UserPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AuthPresenter> create(Provider<UserPreferences> prefsProvider) {
    return new AuthPresenter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AuthPresenter instance) {
    // Calls get() on each injection, so sharing depends on the provider passed to create.
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(AuthPresenter instance, UserPreferences prefs) {
    instance.prefs = prefs;
  }
}
