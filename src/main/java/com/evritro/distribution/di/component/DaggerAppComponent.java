/*
 * Builds the application-wide object graph from four modules and exposes five of its objects
 * through getters. The application feeds the shared preferences and a cookie store, and the cookie
 * store feeds both an interceptor and a cookie jar used by the OkHttpClient. The base URL, the
 * client and Moshi produce the Retrofit instance, from which seven API interfaces are created.
 * Five of those APIs form a RemoteRepository behind the ApiService. Every provider is wrapped in
 * DoubleCheck, so each object is created on its first request and then reused for the component's
 * lifetime.
 */
package com.evritro.distribution.di.component;

import android.content.SharedPreferences;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.api.CenterService;
import com.evritro.distribution.data.api.DeliverymanApi;
import com.evritro.distribution.data.api.FridgeOrderApi;
import com.evritro.distribution.data.api.MarkerApi;
import com.evritro.distribution.data.api.RemoteRepository;
import com.evritro.distribution.data.api.RemoteRepositoryFactory;
import com.evritro.distribution.data.api.UnusualOrderApi;
import com.evritro.distribution.data.api.WalletApi;
import com.evritro.distribution.data.cookie.CookieStore;
import com.evritro.distribution.di.modules.ApiModule;
import com.evritro.distribution.di.modules.AppModule;
import com.evritro.distribution.di.modules.BaseUrlFactory;
import com.evritro.distribution.di.modules.CcApplicationFactory;
import com.evritro.distribution.di.modules.CommonApiFactory;
import com.evritro.distribution.di.modules.CookieJarFactory;
import com.evritro.distribution.di.modules.CookieStoreFactory;
import com.evritro.distribution.di.modules.DataModule;
import com.evritro.distribution.di.modules.DataSourceFactory;
import com.evritro.distribution.di.modules.EntityApiFactory;
import com.evritro.distribution.di.modules.FileApiFactory;
import com.evritro.distribution.di.modules.GoodsApiFactory;
import com.evritro.distribution.di.modules.InterceptorFactory;
import com.evritro.distribution.di.modules.MoshiFactory;
import com.evritro.distribution.di.modules.OkHttpClientFactory;
import com.evritro.distribution.di.modules.OrderApiFactory;
import com.evritro.distribution.di.modules.PrefsModule;
import com.evritro.distribution.di.modules.PrefsStringFactory;
import com.evritro.distribution.di.modules.RetrofitFactory;
import com.evritro.distribution.di.modules.RxPreferencesFactory;
import com.evritro.distribution.di.modules.SessionApiFactory;
import com.evritro.distribution.di.modules.SharedPreferencesFactory;
import com.evritro.distribution.di.modules.UtilsApiFactory;
import com.evritro.distribution.utils.helper.OssUploader;
import com.evritro.distribution.utils.helper.OssUploaderFactory;
import com.evritro.distribution.utils.helper.StsCredentialProvider;
import com.evritro.distribution.utils.helper.StsCredentialProviderFactory;
import com.evritro.distribution.utils.helper.StsTokenApi;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<CcApplication> application;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<RxSharedPreferences> rxPreferences;

  private Provider<Preference<String>> tokenPreference;

  private Provider<String> baseUrl;

  private Provider<CookieStore> cookieStore;

  private Provider<Interceptor> interceptor;

  /**
   * Holds the OkHttp CookieJar. Because cookieStore is cached, this jar and the interceptor are
   * built over the same cookie store instance.
   */
  private Provider<CookieJar> cache;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<Moshi> moshi;

  private Provider<Retrofit> retrofit;

  /**
   * Holds the DeliverymanApi that getDataStore() returns; the same instance is also passed into
   * the RemoteRepository.
   */
  private Provider<DeliverymanApi> userRepository;

  private Provider<MarkerApi> orderService;

  private Provider<CenterService> accountRepository;

  /**
   * Holds the StsTokenApi from which the StsCredentialProvider in preferencesHelper is built; that
   * credential provider in turn feeds the OssUploader.
   */
  private Provider<StsTokenApi> cacheManager;

  private Provider<StsCredentialProvider> preferencesHelper;

  private Provider<OssUploader> appUtils;

  private Provider<WalletApi> shopRepository;

  private Provider<FridgeOrderApi> configRepository;

  private Provider<UnusualOrderApi> userStore;

  private Provider<RemoteRepository> walletRepository;

  private Provider<ApiService> dataManager;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives the current value of the provider fields it
   * depends on. For example, moving the retrofit assignment above okHttpClient would hand
   * RetrofitFactory a null client provider.
   */
  private void initialize(final Builder builder) {

    // build() guarantees appModule is set and fills in defaults for the other three modules, so
    // none of the builder.*Module values read here is null.
    this.application = DoubleCheck.provider(CcApplicationFactory.create(builder.appModule));

    this.sharedPreferences =
        DoubleCheck.provider(SharedPreferencesFactory.create(builder.prefsModule, application));

    this.rxPreferences =
        DoubleCheck.provider(
            RxPreferencesFactory.create(
                builder.prefsModule, sharedPreferences));

    this.tokenPreference =
        DoubleCheck.provider(PrefsStringFactory.create(builder.prefsModule, rxPreferences));

    this.baseUrl = DoubleCheck.provider(BaseUrlFactory.create(builder.apiModule));

    this.cookieStore = DoubleCheck.provider(CookieStoreFactory.create(builder.dataModule, application));

    this.interceptor =
        DoubleCheck.provider(InterceptorFactory.create(builder.dataModule, cookieStore));

    this.cache = DoubleCheck.provider(CookieJarFactory.create(builder.dataModule, cookieStore));

    // The client depends on both interceptor and cache, and those two share one cookieStore
    // instance.
    this.okHttpClient =
            DoubleCheck.provider(OkHttpClientFactory.create(builder.apiModule, interceptor, cache));

    this.moshi = DoubleCheck.provider(MoshiFactory.create(builder.dataModule));

    this.retrofit =
            DoubleCheck.provider(RetrofitFactory.create(builder.apiModule, baseUrl, okHttpClient, moshi));

    this.userRepository = DoubleCheck.provider(SessionApiFactory.create(builder.apiModule, retrofit));

    this.orderService = DoubleCheck.provider(OrderApiFactory.create(builder.apiModule, retrofit));

    this.accountRepository =
            DoubleCheck.provider(CommonApiFactory.create(builder.apiModule, retrofit));

    this.cacheManager = DoubleCheck.provider(UtilsApiFactory.create(builder.apiModule, retrofit));

    // StsCredentialProvider gets a no-op members injector, so no fields are set on it; the
    // StsTokenApi provider is its other factory input.
    this.preferencesHelper =
            DoubleCheck.provider(StsCredentialProviderFactory.create(MembersInjectors.noOp(), cacheManager));

    // OssUploader is created from the application and the credential provider directly, without
    // passing through any module.
    this.appUtils =
            DoubleCheck.provider(OssUploaderFactory.create(application, preferencesHelper));

    this.shopRepository =
            DoubleCheck.provider(EntityApiFactory.create(builder.apiModule, retrofit));

    this.configRepository =
            DoubleCheck.provider(GoodsApiFactory.create(builder.apiModule, retrofit));

    this.userStore =
            DoubleCheck.provider(FileApiFactory.create(builder.apiModule, retrofit));

    // Combines the CenterService, UnusualOrderApi, FridgeOrderApi, DeliverymanApi and WalletApi
    // providers into one repository.
    this.walletRepository =
            DoubleCheck.provider(
                RemoteRepositoryFactory.create(
                    accountRepository, userStore, configRepository, userRepository,
                    shopRepository));

    // ApiService is the outermost layer. The first getDataService() call creates the whole chain
    // it needs, from the application and cookie store through OkHttp, Retrofit, the five APIs and
    // RemoteRepository.
    this.dataManager =
            DoubleCheck.provider(DataSourceFactory.create(builder.dataModule, walletRepository));
  }

  @Override
  public DeliverymanApi getDataStore() {
    return userRepository.get();
  }

  @Override
  public void inject(CcApplication application) {
    // Nothing is set on CcApplication, because the call applies a no-op injector.
    MembersInjectors.<CcApplication>noOp().injectMembers(application);
  }

  @Override
  public CenterService getPreferences() {
    // Returns the cached CenterService; DaggerActivityComponent reads it through this method for
    // ComplaintFragment.
    return accountRepository.get();
  }

  @Override
  public OssUploader getToolHelper() {
    // Returns the cached OssUploader. The first call also creates the StsTokenApi, Retrofit and
    // credential provider that it depends on.
    return appUtils.get();
  }

  @Override
  public FridgeOrderApi getDataCache() {
    // Returns the cached FridgeOrderApi, the object DaggerServiceComponent passes on to
    // LocationService.
    return configRepository.get();
  }

  @Override
  public ApiService getDataService() {
    return dataManager.get();
  }

  /**
   * Only appModule is mandatory: build() fills any unset PrefsModule, ApiModule or DataModule with
   * a new default instance. So builder().appModule(m).build() succeeds, while a missing appModule
   * throws IllegalStateException. Every setter rejects null with checkNotNull.
   */
  public static final class Builder {
    private AppModule appModule;

    private PrefsModule prefsModule;

    private ApiModule apiModule;

    private DataModule dataModule;

    private Builder() {}
    
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (prefsModule == null) {
        this.prefsModule = new PrefsModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerAppComponent(this);
    }
    
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
    
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
    
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
    
    public Builder prefsModule(PrefsModule prefsModule) {
      this.prefsModule = Preconditions.checkNotNull(prefsModule);
      return this;
    }
  }
}
