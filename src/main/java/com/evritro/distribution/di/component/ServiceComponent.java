/*
 * Declares the single injection entry point for LocationService, implemented by
 * DaggerServiceComponent.
 */
package com.evritro.distribution.di.component;

import com.evritro.distribution.ui.home.map.LocationService;

import dagger.Component;

@Component
public interface ServiceComponent {
    void inject(LocationService locationService);
}
