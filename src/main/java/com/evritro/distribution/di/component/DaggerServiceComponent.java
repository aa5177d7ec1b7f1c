/*
 * Builds a small graph that sets fields on LocationService, whose only dependency is a
 * FridgeOrderApi drawn from a parent AppComponent. initialize creates an adapter provider over
 * AppComponent.getDataCache() and hands it to the LocationService members injector, so the adapter
 * must exist before the injector is created. The builder requires the parent component. The two
 * module setters are accepted but leave the graph unchanged.
 */
package com.evritro.distribution.di.component;

import com.evritro.distribution.data.api.FridgeOrderApi;
import com.evritro.distribution.di.modules.RxModule;
import com.evritro.distribution.di.modules.ServiceModule;
import com.evritro.distribution.ui.home.map.LocationService;
import com.evritro.distribution.ui.home.map.LocationService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
  private MembersInjector<LocationService> locationServiceInjector;

  /**
   * Not cached here: each get() asks the parent again, and a null answer throws
   * NullPointerException with the given message.
   */
  private Provider<FridgeOrderApi> configRepositoryProvider;

  private DaggerServiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);

    this.locationServiceInjector =
        LocationService_MembersInjector.create(configRepositoryProvider);
  }

  @Override
  public void inject(LocationService locationService) {
    locationServiceInjector.injectMembers(locationService);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}
    
    // The module instance is not used by this component; it is only checked for null.
    @Deprecated
    public Builder rxModule(RxModule rxModule) {
      Preconditions.checkNotNull(rxModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
    // The module instance is not used by this component; it is only checked for null.
    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return this;
    }
    
    /**
     * appComponent is the only required value; without it build() throws IllegalStateException
     * naming AppComponent.
     */
    public ServiceComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }
  }

  /**
   * Adapts AppComponent.getDataCache() to a Provider so the LocationService injector can obtain
   * the FridgeOrderApi on demand.
   */
  private static class ConfigRepositoryProvider implements Provider {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public FridgeOrderApi provideConfigRepository() {
      return Preconditions.checkNotNull(appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideConfigRepository();
    }
  }
}
