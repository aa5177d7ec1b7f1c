/*
 * Builds RemoteRepository instances from five Provider objects, one per service. create wraps the
 * providers in a new factory; get delegates to newInstance, which asks each provider for its
 * service and passes them to the RemoteRepository constructor in the same order. The factory keeps
 * only the providers, so each get call builds a new repository.
 */
package com.evritro.distribution.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory is implemented as a raw type, so get returns Object, and create's return of
 * Factory<RemoteRepository> is an unchecked conversion.
 */
public final class RemoteRepositoryFactory implements Factory {
    private final Provider<CenterService> orderApiProvider;

    private final Provider<UnusualOrderApi> incomeApiProvider;

    private final Provider<FridgeOrderApi> productApiProvider;

    private final Provider<DeliverymanApi> accountApiProvider;

    private final Provider<WalletApi> distributionApiProvider;

    public RemoteRepositoryFactory(
            Provider<CenterService> orderApiProvider,
            Provider<UnusualOrderApi> incomeApiProvider,
            Provider<FridgeOrderApi> productApiProvider,
            Provider<DeliverymanApi> accountApiProvider,
            Provider<WalletApi> distributionApiProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails with NullPointerException when newInstance calls get on it.
        assert orderApiProvider != null;
        this.orderApiProvider = orderApiProvider;assert incomeApiProvider != null;
        this.incomeApiProvider = incomeApiProvider;assert productApiProvider != null;
        this.productApiProvider = productApiProvider;assert accountApiProvider != null;
        this.accountApiProvider = accountApiProvider;assert distributionApiProvider != null;
        this.distributionApiProvider = distributionApiProvider;
    }

    public static Factory<RemoteRepository> create(
        Provider<CenterService> orderApiProvider,
        Provider<UnusualOrderApi> incomeApiProvider,
        Provider<FridgeOrderApi> productApiProvider,
        Provider<DeliverymanApi> accountApiProvider,
        Provider<WalletApi> distributionApiProvider) {

        return new RemoteRepositoryFactory(orderApiProvider, incomeApiProvider, productApiProvider, accountApiProvider, distributionApiProvider);
    }

    public RemoteRepository newInstance() {
        return new RemoteRepository(orderApiProvider.get(), incomeApiProvider.get(), productApiProvider.get(),accountApiProvider.get(), distributionApiProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
