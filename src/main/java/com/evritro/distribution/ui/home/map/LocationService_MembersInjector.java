/*
 * Fills the api field of a LocationService from a Provider. injectMembers rejects a null instance
 * with NullPointerException, while the static injectApi takes the provider directly.
 */
package com.evritro.distribution.ui.home.map;

import com.evritro.distribution.data.api.FridgeOrderApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<FridgeOrderApi> apiProvider;

  public LocationService_MembersInjector(Provider<FridgeOrderApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LocationService> create(Provider<FridgeOrderApi> apiProvider) {
    return new LocationService_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(LocationService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new value is fetched from the provider on each call, replacing any earlier api.
    instance.api = apiProvider.get();
  }

  public static void injectApi(LocationService instance, Provider<FridgeOrderApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
