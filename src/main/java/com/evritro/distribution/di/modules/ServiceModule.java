/*
 * Module that stores a BaseService passed to its constructor but provides no bindings from it.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.ui.base.BaseService;

import dagger.Module;

@Module
public class ServiceModule {
    private final BaseService service;
    public ServiceModule(BaseService service) {
        this.service = service;
    }
}
